package model;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A channel of a list (content server JSON, M3U playlist or favourites). */
public class ChannelItem {
    public String id;
    public String name;
    public String logo;
    public String group;
    public String url;
    public String links;
    public String type;

    /**
     * Channels from a JSON array of {name, logo, group, id, links, url}. links may be an object or
     * text; url defaults to the links text. Favourite records ({name, url, logo, type}) keep their
     * own type and play their url.
     */
    public static ArrayList<ChannelItem> fromJsonArray(JSONArray array, String type, boolean favorites) throws JSONException {
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ChannelItem c = new ChannelItem();
            c.name = o.getString("name");
            c.logo = o.optString("logo");
            c.group = o.optString("group");
            c.id = o.optString("id");
            Object links = o.opt("links");
            c.url = o.optString("url", links == null ? "" : links.toString());
            c.links = links == null || favorites ? c.url : links.toString();
            c.type = favorites ? o.optString("type", type) : type;
            list.add(c);
        }
        return list;
    }
}
