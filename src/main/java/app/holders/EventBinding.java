/*
 * Groups the event screen's views, taking each one as passed with no null checks; tabBinding
 * carries the nested tab views as a binding of their own.
 */
package app.holders;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.TabBinding;

/** The views of fragment_event; its root is also the refresh layout. */
public final class EventBinding {
    public final SwipeRefreshLayout root;
    public final ImageView bannerImage;
    public final LinearLayout noEventLayout;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout refreshLayout;
    public final TabBinding tabBinding;

    /**
     * root and refreshLayout are separate parameters but may both receive the same
     * SwipeRefreshLayout.
     */
    public EventBinding(SwipeRefreshLayout root, ImageView bannerImage, LinearLayout noEventLayout,
            RecyclerView recycler, SwipeRefreshLayout refreshLayout, TabBinding tabBinding, int kind) {
        this.root = root;
        this.bannerImage = bannerImage;
        this.noEventLayout = noEventLayout;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.tabBinding = tabBinding;
    }
}
