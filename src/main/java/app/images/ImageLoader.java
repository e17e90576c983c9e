/*
 * Loads an image through Glide into a bare target and reports it to an ImageCallback through a
 * single method, onBannerLoaded, whose flag separates success from failure.
 */
package app.images;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import app.callbacks.ImageCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Loads an image by Glide and hands it to the callback. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Activity activity, String url, ImageCallback callback) {
        // The request is tied to the activity's lifecycle, so it is cancelled when the activity is
        // destroyed, and no callback arrives then.
        Glide.with(activity).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                callback.onBannerLoaded(resource, true);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // errorDrawable may be null when no error image was set; the false flag, not the
                // drawable, is what signals the failure.
                callback.onBannerLoaded(errorDrawable, false);
            }

            // Nothing keeps a reference to the drawable, so there is nothing to release when Glide
            // clears it.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
