/*
 * Looks up a playlist row's views once per holder and listens to the row's own focus. Gaining
 * focus highlights the row and records it as the adapter's selection and as the activity's focused
 * view. Losing focus only removes the highlight and leaves the selection as it was.
 */
package app.playlist.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;


import recycler.ItemHolder;
import res.Drawable;
import res.Id;

/** A stored playlist's row: name, address, edit and delete. The focused row is highlighted. */
public final class PlaylistViewHolder extends ItemHolder implements View.OnFocusChangeListener {
    public final PlaylistAdapter adapter;
    public final TextView name;
    public final TextView url;
    public final ImageButton editButton;
    public final ImageButton deleteButton;

    public PlaylistViewHolder(PlaylistAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.name = view.findViewById(Id.playlist_name);
        this.url = view.findViewById(Id.playlist_url);
        this.editButton = view.findViewById(Id.playlist_edit);
        this.deleteButton = view.findViewById(Id.playlist_delete);
        view.setOnFocusChangeListener(this);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            view.setBackground(null);
            return;
        }
        view.setBackgroundResource(Drawable.links_bg_for_tv);
        adapter.selectedHolder = this;
        // Read when focus arrives, so it follows rows that moved since they were bound; it is
        // NO_POSITION (-1) if the holder is no longer bound.
        adapter.selectedIndex = getBindingAdapterPosition();
        adapter.callback.activity.focusedView = view;
    }
}
