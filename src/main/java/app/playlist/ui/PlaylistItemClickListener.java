/*
 * Handles the two clicks on a PlaylistAdapter row. Action 0 opens the playlist dialog prefilled
 * with the row's name and URL, attaching an EditPlaylistListener that receives the row position.
 * Any other action deletes the playlist from FavoriteStore and from the adapter's list, and hands
 * the hosting TvPlaylistActivity a copy of the remaining list. It then corrects the selection and
 * tells the adapter which row went away.
 */
package app.playlist.ui;

import android.view.View;

import com.asha.ott.tv.TvPlaylistActivity;

import java.util.ArrayList;

import dialogs.DialogUtils;
import model.PlaylistItem;
import storage.FavoriteStore;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final int action;
    public final PlaylistItem playlist;
    public final int position;
    public final PlaylistAdapter owner;

    public PlaylistItemClickListener(PlaylistAdapter playlistAdapter, PlaylistItem playlist, int position, int action) {
        this.action = action;
        this.owner = playlistAdapter;
        this.playlist = playlist;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PlaylistAdapter playlistAdapter = this.owner;
                playlistAdapter.getClass();
                PlaylistItem playlist = this.playlist;
                String playlistName = playlist.name;
                String playlistUrl = playlist.url;
                int position = this.position;
                EditPlaylistListener listener = new EditPlaylistListener(playlistAdapter, playlistName, playlistUrl, position, 0);
                DialogUtils.showPlaylistDialog(playlistAdapter.context, "Edit Playlist", "Update", playlistName, playlistUrl, listener);
                return;
            default:
                PlaylistAdapter adapter = this.owner;
                adapter.getClass();
                PlaylistItem removed = this.playlist;
                // Storage is matched by name and URL, while the adapter list is matched by the
                // position captured when the row was bound.
                FavoriteStore.removePlaylist(adapter.context, removed.name, removed.url);
                adapter.playlists.remove(this.position);
                // The activity gets a separate copy, so later changes to adapter.playlists do not
                // reach it.
                ArrayList list = new ArrayList<>(adapter.playlists);
                ((TvPlaylistActivity) adapter.callback.activity).playlists = list;
                adapter.selectedHolder = null;
                // When the selection now points past the end, it moves back one. For example, 3
                // playlists with index 2 selected become 2 playlists with index 1.
                // A selection after the deleted row moves back one as well.
                if (this.position < adapter.selectedIndex) adapter.selectedIndex--;
                // Deleting the only playlist leaves selectedIndex at -1.
                adapter.selectedIndex = adapter.selectedIndex >= adapter.playlists.size() ? adapter.selectedIndex - 1 : adapter.selectedIndex;
                adapter.notifyPlaylistRemoved(this.position);
                return;
        }
    }
}
