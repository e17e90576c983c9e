/*
 * Parses a links JSON object into LinkItem values, one for each entry of its links array. Each
 * value keeps the stream address, optional license and subtitle addresses, and a DRM kind taken
 * from the scheme text.
 */
package model;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A stream link of an event or channel: {"links":[{name, link, scheme, api, subtitle}]}. */
public class LinkItem {
    public static final int DRM_NONE = 0;
    public static final int DRM_WIDEVINE = 1;
    public static final int DRM_CLEARKEY = 2;

    public String name;
    public String url;
    public String licenseUrl;
    public String subtitleUrl;
    public int drmType;

    /** The links of a links JSON object. */
    public static ArrayList<LinkItem> parse(String json) throws JSONException {
        // Throws JSONException if the text is not an object or has no links array; getJSONObject
        // below also throws on an entry that is not an object.
        JSONArray array = new JSONObject(json).getJSONArray("links");
        ArrayList<LinkItem> links = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            LinkItem link = new LinkItem();
            // A link without a name is named by its 1-based position, so the third entry becomes
            // "Link 3".
            link.name = o.optString("name", "Link " + (i + 1));
            link.url = o.optString("link");
            // Empty api or subtitle values become null, so callers only have to test for null.
            link.licenseUrl = emptyToNull(o.optString("api"));
            link.subtitleUrl = emptyToNull(o.optString("subtitle"));
            String scheme = o.optString("scheme");
            // The scheme is matched ignoring case, so "WideVine" gives DRM_WIDEVINE, while a
            // missing or unknown scheme gives DRM_NONE.
            link.drmType = scheme.equalsIgnoreCase("widevine") ? DRM_WIDEVINE
                    : scheme.equalsIgnoreCase("clearkey") ? DRM_CLEARKEY : DRM_NONE;
            links.add(link);
        }
        return links;
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
