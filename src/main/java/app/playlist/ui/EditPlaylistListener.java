package app.playlist.ui;

import java.util.ArrayList;

import callbacks.PlaylistEntryListener;
import model.PlaylistItem;
import storage.FavoriteStore;

/**
 * The edit dialog's "Update": the stored playlist (name, url) at position gets the new name and
 * address, in the store and in the list. The int is the kind (0).
 */
public final class EditPlaylistListener implements PlaylistEntryListener {
    public final PlaylistAdapter adapter;
    public final String name;
    public final String url;
    public final int position;
    public final int kind;

    public EditPlaylistListener(PlaylistAdapter adapter, String name, String url, int position, int kind) {
        this.adapter = adapter;
        this.name = name;
        this.url = url;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onPlaylistEntered(String newName, String newUrl) {
        if (newName.isEmpty() || newUrl.isEmpty()) return;
        ArrayList<PlaylistItem> stored = FavoriteStore.loadPlaylists(adapter.context);
        for (PlaylistItem p : stored) {
            if (p.name.equals(name) && p.url.equals(url)) {
                p.name = newName;
                p.url = newUrl;
                break;
            }
        }
        FavoriteStore.savePlaylists(adapter.context, stored);
        adapter.playlists.set(position, new PlaylistItem(newName, newUrl));
        adapter.callback.activity.playlists = new ArrayList<>(adapter.playlists);
        adapter.notifyItemChanged(position);
    }
}
