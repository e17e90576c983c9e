/*
 * Holds the events screen's views in final fields, so the screen reaches them without repeated
 * lookups.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import content.TvEventsTopBinding;

/** The TV events screen's binding (fragment_tv_events). The int is the kind a minifier added. */
public final class TvEventsBinding {
    public final RelativeLayout root;
    public final LinearLayout emptyView;
    public final RecyclerView recyclerView;
    /**
     * The top area comes as its own nested binding, not as separate views.
     */
    public final TvEventsTopBinding container;

    /**
     * kind is taken but never stored, so every value yields the same binding.
     */
    public TvEventsBinding(RelativeLayout root, LinearLayout emptyView, RecyclerView recyclerView, TvEventsTopBinding container,
            int kind) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
