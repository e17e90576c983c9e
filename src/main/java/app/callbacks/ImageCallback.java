package app.callbacks;

import android.graphics.drawable.Drawable;

/** Told when an image has loaded (success) or failed. */
public interface ImageCallback {
    void onBannerLoaded(Drawable drawable, boolean success);
}
