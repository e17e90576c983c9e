/*
 * Keeps favourites and playlists as JSON array strings under two keys of one private preferences
 * file, along with the content server's address under "base_url". Each change loads the whole
 * array, edits it in memory and writes the whole string back, so every write replaces the complete
 * list. Favourites are matched by url and type together, and playlists by name and url. A
 * favourites parse failure leaves the list unchanged or reads as not favourite, while a playlist
 * parse failure keeps the records read before it.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import model.PlaylistItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import res.Strings;

/**
 * The app's one preferences file: favourite channels, stored playlists, match reminder times and
 * the content server's address.
 */
public final class FavoriteStore {
    /**
     * The file is shared by every method here and by any caller of prefs, so keys stored by other
     * code must not clash with these.
     */
    private static final String FILE = "pro_prefs";
    private static final String FAVORITES = "favorites";
    private static final String PLAYLISTS = "playlists";
    /**
     * Public so other code can write the address; getBaseUrl falls back to the string resource
     * only while this key is absent.
     */
    public static final String BASE_URL = "base_url";

    private FavoriteStore() {
    }

    /**
     * Android keeps one instance per file name in a process, so an edit made through one call is
     * seen through the next.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The content server's address (setting "base_url", by default the string resource). */
    public static String getBaseUrl(Context context) {
        return prefs(context).getString(BASE_URL, context.getString(Strings.base_url));
    }

    /** Favourite records {name, url, logo, type}, oldest first. */
    public static JSONArray loadFavorites(Context context) throws JSONException {
        // An absent key parses as the empty array "[]". A stored string that is not a JSON array
        // throws JSONException to the caller.
        return new JSONArray(prefs(context).getString(FAVORITES, "[]"));
    }

    public static boolean isFavorite(Context context, String name, String key, String type) {
        // Only key and type decide the match, and a parse failure reads as not favourite.
        try {
            return indexOf(loadFavorites(context), key, type) != -1;
        } catch (JSONException e) {
            return false;
        }
    }

    public static void addFavorite(Context context, String name, String key, String logo, String type) {
        try {
            JSONArray favorites = loadFavorites(context);
            // A record with the same url and type is not added a second time, so repeating the
            // call changes nothing.
            if (indexOf(favorites, key, type) != -1) return;
            // Appending at the end keeps the array oldest first.
            favorites.put(new JSONObject().put("name", name).put("url", key).put("logo", logo).put("type", type));
            // apply writes to disk later, but the in-memory preferences already hold the new
            // string, so an immediate loadFavorites sees it.
            prefs(context).edit().putString(FAVORITES, favorites.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    public static void removeFavorite(Context context, String name, String key, String type) {
        try {
            JSONArray favorites = loadFavorites(context);
            int i = indexOf(favorites, key, type);
            // Nothing is written when no record matches.
            if (i == -1) return;
            // Only the first matching record is removed.
            favorites.remove(i);
            prefs(context).edit().putString(FAVORITES, favorites.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    /**
     * Scans linearly and returns the first index whose url and type strings equal the arguments,
     * or -1. Entries that are not objects are skipped, a missing field reads as "", and a null
     * type is compared as the text "null". For example, [{url:"a",type:"tv"}] gives 0 for
     * ("a","tv") and -1 for ("a","radio").
     */
    private static int indexOf(JSONArray records, String url, String type) {
        for (int i = 0; i < records.length(); i++) {
            JSONObject o = records.optJSONObject(i);
            if (o != null && o.optString("url").equals(url) && o.optString("type").equals(String.valueOf(type))) return i;
        }
        return -1;
    }

    /** Stored playlists {name, url}, in the order they were added. */
    public static ArrayList<PlaylistItem> loadPlaylists(Context context) {
        ArrayList<PlaylistItem> list = new ArrayList<>();
        try {
            // A record without name or url throws, which ends the loop and returns the playlists
            // read so far.
            JSONArray records = new JSONArray(prefs(context).getString(PLAYLISTS, "[]"));
            for (int i = 0; i < records.length(); i++) {
                JSONObject o = records.getJSONObject(i);
                list.add(new PlaylistItem(o.getString("name"), o.getString("url")));
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    public static void savePlaylists(Context context, ArrayList<PlaylistItem> playlists) {
        JSONArray records = new JSONArray();
        try {
            // A JSONException stops the loop, but the records put before it are still saved below.
            for (PlaylistItem p : playlists) records.put(new JSONObject().put("name", p.name).put("url", p.url));
        } catch (JSONException ignored) {
        }
        // Replaces the whole stored list, so an empty list clears every playlist.
        prefs(context).edit().putString(PLAYLISTS, records.toString()).apply();
    }

    public static void removePlaylist(Context context, String name, String url) {
        // Only the first playlist with matching name and url is removed, and the list is saved
        // back even when none matched.
        ArrayList<PlaylistItem> playlists = loadPlaylists(context);
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).name.equals(name) && playlists.get(i).url.equals(url)) {
                playlists.remove(i);
                break;
            }
        }
        savePlaylists(context, playlists);
    }
}
