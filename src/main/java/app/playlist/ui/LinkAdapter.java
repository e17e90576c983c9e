/*
 * Lists a player's stream links and plays the one the user has moved to. setFocused marks a row as
 * focused. When a row is focused, playSelected cleans its URL, copies its license, subtitle and
 * DRM values onto the player activity and starts playback, then makes that row the selected one.
 * onBindViewHolder derives each row's background from selectedIndex and focusedIndex, so every
 * change notifies the affected rows to rebind.
 */
package app.playlist.ui;

import recycler.BaseListAdapter;
import recycler.ItemHolder;

import app.ott.bridge.PlaybackCallback;
import res.Drawable;
import res.Id;
import res.Layout;
import model.LinkItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asha.ott.tv.TvPlayerActivity;

import java.util.ArrayList;

public final class LinkAdapter extends BaseListAdapter {
    public final PlaybackCallback listener;
    public final ArrayList links;
    /**
     * -1 means no row is focused, and playSelected then does nothing. selectedIndex starts at 0,
     * so row 0 is styled as playing before any choice.
     */
    public int focusedIndex = -1;
    public int selectedIndex;

    public LinkAdapter(ArrayList links, PlaybackCallback listener) {
        this.links = links;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.links.size();
    }
    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getItemViewType(int i) {
        return i;
    }
    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int position) {
        LinkViewHolder linkViewHolder = (LinkViewHolder) itemHolder;
        LinkItem linkItem = (LinkItem) this.links.get(position);
        linkViewHolder.linkText.setText(linkItem.name);
        // When a row is both selected and focused, the selected style wins.
        if (position == this.selectedIndex) {
            linkViewHolder.linkButton.setBackgroundResource(Drawable.links_bg_stroke);
        } else if (position == this.focusedIndex) {
            linkViewHolder.linkButton.setBackgroundResource(Drawable.links_bg_for_tv);
        } else {
            linkViewHolder.linkButton.setBackgroundResource(Drawable.links_bg);
        }
        linkViewHolder.linkButton.setOnClickListener(new DispatchClickListener(this, 2, linkViewHolder));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout.item_link, parent, false);
        LinkViewHolder linkViewHolder = new LinkViewHolder(view);
        linkViewHolder.linkButton = (LinearLayout) view.findViewById(Id.player_links_layout_btn);
        linkViewHolder.linkText = (TextView) view.findViewById(Id.player_links_text_view);
        return linkViewHolder;
    }

    public final void playSelected() {
        if (this.focusedIndex != -1) {
            LinkItem item = (LinkItem) this.links.get(this.focusedIndex);
            String url = item.url.replaceAll("\\\\", "").replaceAll("]", "").replaceAll("\\\"", "");
            String licenseUrl = item.licenseUrl;
            String subtitleUrl = item.subtitleUrl;
            int drmType = item.drmType;

            TvPlayerActivity activity = this.listener.activity;
            // The values are stored on the activity and also passed to startPlayback, with null as
            // its last argument.
            activity.url = url;
            activity.licenseUrl = licenseUrl;
            activity.subtitleUrl = subtitleUrl;
            activity.drmType = drmType;

            activity.startPlayback(url, licenseUrl, subtitleUrl, null);

            int old = this.selectedIndex;
            this.selectedIndex = this.focusedIndex;

            // The old and the new selected rows both rebind, so the old row loses the selected
            // background and the new row gains it.
            notifyItemChanged(old);
            notifyItemChanged(selectedIndex);
        }
    }

    /**
     * Nothing happens when index is already focused. Otherwise the previous focused row and the
     * new one both rebind with their backgrounds.
     */
    public final void setFocused(int index) {
        int previous = this.focusedIndex;
        if (previous != index) {
            if (previous != -1) {
                this.focusedIndex = -1;
                notifyItemChanged(previous);
            }
            this.focusedIndex = index;
            notifyItemChanged(index);
        }
    }
}
