/*
 * Checks FavoriteStore and PlaylistPrefs against real SharedPreferences in a Robolectric
 * application. Favorites are keyed on name, URL and type together, while playlists keep insertion
 * order and are removed by name plus URL.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {
    /**
     * Robolectric gives each test a fresh application, so both tests start with empty preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void favoritesAreKeptByKeyAndType() throws Exception {
        FavoriteStore.addFavorite(context, "News", "http://a/news", "http://a/logo.png", "custom");
        // The second identical add leaves one stored entry, which the length check below confirms.
        FavoriteStore.addFavorite(context, "News", "http://a/news", "http://a/logo.png", "custom");

        assertTrue(FavoriteStore.isFavorite(context, "News", "http://a/news", "custom"));
        // The same name and URL under another type does not count as a favorite, so type is part
        // of the key.
        assertFalse(FavoriteStore.isFavorite(context, "News", "http://a/news", "m3u"));
        assertEquals(1, FavoriteStore.loadFavorites(context).length());
        assertEquals("http://a/logo.png", FavoriteStore.loadFavorites(context).getJSONObject(0).getString("logo"));

        // Removal needs the same name, URL and type that were used to add the entry.
        FavoriteStore.removeFavorite(context, "News", "http://a/news", "custom");
        assertFalse(FavoriteStore.isFavorite(context, "News", "http://a/news", "custom"));
        assertEquals(0, FavoriteStore.loadFavorites(context).length());
    }

    @Test
    public void playlistsAreStoredInOrderAndRemovedByNameAndUrl() {
        PlaylistPrefs.save(context, "http://h/lists/sports.m3u", "");
        PlaylistPrefs.add(context, "Mine", "file:///data/mine.m3u");

        assertEquals("sports.m3u", FavoriteStore.loadPlaylists(context).get(0).name);
        assertEquals("Mine", FavoriteStore.loadPlaylists(context).get(1).name);

        FavoriteStore.removePlaylist(context, "sports.m3u", "http://h/lists/sports.m3u");
        assertEquals(1, FavoriteStore.loadPlaylists(context).size());
        assertEquals("file:///data/mine.m3u", FavoriteStore.loadPlaylists(context).get(0).url);
    }
}
