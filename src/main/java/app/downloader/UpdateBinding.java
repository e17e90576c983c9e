/*
 * Holds the update screen's views so code can reach each one by field instead of looking it up.
 * The constructor only stores its arguments, so each field is whatever the caller passed, and none
 * is checked for null.
 */
package app.downloader;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** The views of fragment_update. */
public final class UpdateBinding {
    public final LinearLayout root;
    public final LottieAnimationView anim;
    public final TextView msg;
    public final ProgressBar progress;
    public final TextView progressTxt;
    public final TextView subTitle;
    public final TextView title;
    public final Button update;
    public final Button web;

    /**
     * Arguments map to fields by position. Several share a type (TextView, Button), so swapping
     * two of them would still compile and would bind the wrong view.
     */
    public UpdateBinding(LinearLayout root, LottieAnimationView anim, TextView msg, ProgressBar progress,
            TextView progressTxt, TextView subTitle, TextView title, Button update, Button web) {
        this.root = root;
        this.anim = anim;
        this.msg = msg;
        this.progress = progress;
        this.progressTxt = progressTxt;
        this.subTitle = subTitle;
        this.title = title;
        this.update = update;
        this.web = web;
    }
}
