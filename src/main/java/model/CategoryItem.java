/*
 * Turns the config's category array into a list of CategoryItem, one per entry that is a JSON
 * object.
 */
package model;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** A channel category of the config: its list is "custom" JSON or an "m3u" playlist. */
public class CategoryItem {
    public String name;
    public String imageUrl;
    public String url;
    public String type;

    public static ArrayList<CategoryItem> fromJsonArray(JSONArray array) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        // A null array gives an empty list rather than an exception.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Entries that are not objects are skipped.
            if (o == null) continue;
            CategoryItem c = new CategoryItem();
            c.name = o.optString("name");
            c.imageUrl = o.optString("image");
            c.url = o.optString("url");
            // A missing type becomes "custom"; the other fields become empty strings when missing.
            c.type = o.optString("type", "custom");
            list.add(c);
        }
        return list;
    }
}
