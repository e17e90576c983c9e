/*
 * Holds the banner row's layout and image for EventListAdapter. The adapter reference gives the
 * banner's click listener the ad URL and context.
 */
package app.playlist.ui;

import recycler.ItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import res.Id;

public final class BannerViewHolder extends ItemHolder {
    public final EventListAdapter adapter;
    public final LinearLayout bannerLayout;
    public final ImageView bannerImage;

    public BannerViewHolder(EventListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // bannerLayout is the view whose background the adapter swaps to highlight or clear the
        // selection.
        this.bannerLayout = view.findViewById(Id.banner_layout);
        this.bannerImage = view.findViewById(Id.banner_img);
    }
}
