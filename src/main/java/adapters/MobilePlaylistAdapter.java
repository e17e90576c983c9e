/*
 * Shows the shared list of stored playlists as item_playlist rows, each with its name and URL. The
 * edit and delete buttons are hidden, and a DispatchClickListener carrying this adapter and the
 * row's item is attached to the row.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import app.playlist.ui.DispatchClickListener;
import callbacks.ActivityCallback;
import model.PlaylistItem;
import recycler.BaseListAdapter;
import recycler.ItemHolder;
import res.Id;
import res.Layout;

/** The phone's stored playlists; a tap opens the playlist's channels in listener.host. */
public final class MobilePlaylistAdapter extends BaseListAdapter {
    /**
     * Held by reference, so the caller's changes show up after a notify.
     */
    public final ArrayList<PlaylistItem> playlists;
    public final ActivityCallback listener;

    public MobilePlaylistAdapter(ArrayList<PlaylistItem> playlists, ActivityCallback listener) {
        this.playlists = playlists;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(Layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        PlaylistItem item = playlists.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(Id.playlist_name)).setText(item.name);
        ((TextView) view.findViewById(Id.playlist_url)).setText(item.url);
        // The row layout is the TV's; its edit and delete buttons have no job on the phone.
        view.findViewById(Id.playlist_edit).setVisibility(View.GONE);
        view.findViewById(Id.playlist_delete).setVisibility(View.GONE);
        // A new listener is made on every bind, so a tap carries the item currently bound to the
        // row.
        view.setOnClickListener(new DispatchClickListener(this, 7, item));
    }
}
