/*
 * Holds the More screen's views, each as passed. ScreenLoadTask kind 13 hides progress once the
 * cached channels are read.
 */
package app.layouts;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of fragment_more. */
public final class MoreBinding {
    public final LinearLayout root;
    public final TextView notAvailable;
    public final ProgressBar progress;
    public final RecyclerView recycler;

    public MoreBinding(LinearLayout root, TextView notAvailable, ProgressBar progress, RecyclerView recycler, int kind) {
        this.root = root;
        this.notAvailable = notAvailable;
        this.progress = progress;
        this.recycler = recycler;
    }
}
