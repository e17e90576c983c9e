package storage;

import android.content.Context;
import android.net.Uri;
import java.util.ArrayList;
import model.PlaylistItem;

/** Adds playlists to FavoriteStore's list. */
public final class PlaylistPrefs {
    private PlaylistPrefs() {
    }

    /** Stores a playlist by its address, named after the address's last path segment. */
    public static void save(Context context, String playlistUrl, String epgUrl) {
        String name = Uri.parse(playlistUrl).getLastPathSegment();
        add(context, name == null ? playlistUrl : name, playlistUrl);
    }

    public static void add(Context context, String name, String url) {
        ArrayList<PlaylistItem> playlists = FavoriteStore.loadPlaylists(context);
        playlists.add(new PlaylistItem(name, url));
        FavoriteStore.savePlaylists(context, playlists);
    }
}
