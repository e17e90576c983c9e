/*
 * Keeps the TV playlist screen's stored playlists in memory and binds each one to a
 * PlaylistViewHolder row. Each bind attaches a click dispatcher that opens the playlist. It also
 * attaches two PlaylistItemClickListeners, kind 0 to edit and kind 1 to delete, and each carries
 * the row's position at bind time. The holders' focus handler writes selectedHolder and
 * selectedIndex, and setItems resets them.
 */
package app.playlist.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import model.PlaylistItem;
import recycler.BaseListAdapter;
import recycler.ItemHolder;
import res.Layout;

/** The TV playlist screen's stored playlists: a row opens its channels, its buttons edit or delete it. */
public final class PlaylistAdapter extends BaseListAdapter {
    public final Context context;
    public final PlaylistManager callback;
    public final ArrayList<PlaylistItem> playlists = new ArrayList<>();
    public PlaylistViewHolder selectedHolder;
    public int selectedIndex;

    public PlaylistAdapter(Context context, PlaylistManager callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return playlists.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int position) {
        PlaylistViewHolder holder = (PlaylistViewHolder) itemHolder;
        PlaylistItem item = playlists.get(position);
        holder.name.setText(item.name);
        holder.url.setText(item.url);
        // Positions are captured at bind time, so rows that move must be bound again, or their
        // listeners keep the old index.
        holder.itemView.setOnClickListener(new DispatchClickListener(this, 3, item));
        holder.editButton.setOnClickListener(new PlaylistItemClickListener(this, item, position, 0));
        holder.deleteButton.setOnClickListener(new PlaylistItemClickListener(this, item, position, 1));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout.item_playlist, parent, false);
        return new PlaylistViewHolder(this, view);
    }

    public final void setItems(List<PlaylistItem> items) {
        playlists.clear();
        playlists.addAll(items);
        // The old holder may now show a different playlist, so the selection goes back to the
        // first row.
        selectedHolder = null;
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    /** A deleted row: the rows after it move up and are bound again with their new positions. */
    public final void notifyPlaylistRemoved(int position) {
        notifyItemRemoved(position);
        // The playlists list must already have lost the row. Removing position 1 and leaving 4
        // rows rebinds positions 1 to 3, a count of 4 − 1 = 3.
        notifyItemRangeChanged(position, playlists.size() - position);
    }

    public final void addItems(List<PlaylistItem> items) {
        // Appends without touching the selection and announces only the new range.
        int start = playlists.size();
        playlists.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }
}
