/*
 * Holds the TV sports screen's views, so MultiCallback kind 14 and the sports fragment can switch
 * between the progress bar, the "not available" text and the channel grid without looking each
 * view up again.
 */
package app.ott.bindings;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

/** The TV sports screen's binding (fragment_tv_sports). */
public final class TvSportsBinding {
    public final RelativeLayout root;
    public final FragmentContainerView fragmentContainer;
    public final TextView notAvailable;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;

    /**
     * Only stores the views it is given; none is checked for null.
     */
    public TvSportsBinding(RelativeLayout root, FragmentContainerView fragmentContainer, TextView notAvailable,
            ProgressBar progress, RecyclerView recyclerView) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.notAvailable = notAvailable;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }
}
