package app.playlist.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.callbacks.ImageCallback;

/** The events grid's banner image: once loaded it is set and shown. The int is the kind a minifier added. */
public final class BannerImageCallback implements ImageCallback {

    public final int kind;
    public final BannerViewHolder holder;

    public BannerImageCallback(int kind, BannerViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onBannerLoaded(Drawable drawable, boolean success) {
        if (success) {
            holder.bannerImage.setImageDrawable(drawable);
            holder.bannerImage.setVisibility(View.VISIBLE);
        }
    }
}
