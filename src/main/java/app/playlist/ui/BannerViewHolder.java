package app.playlist.ui;

import P1.a0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import core.Id;

/**
 * Row for the banner ad. It keeps its adapter so the click handler can read the ad URL and the
 * context.
 */
public final class BannerViewHolder extends a0_2 {
    public final EventListAdapter adapter;
    public final LinearLayout bannerLayout;
    public final ImageView bannerImage;

    public BannerViewHolder(EventListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.bannerLayout = view.findViewById(Id.banner_layout);
        this.bannerImage = view.findViewById(Id.banner_img);
    }
}
