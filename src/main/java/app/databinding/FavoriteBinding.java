/*
 * Holds the views of fragment_favorite, passed in by the caller: the root and refresh layouts, the
 * empty-state text and the list.
 */
package app.databinding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The views of fragment_favorite; its root is also the refresh layout. */
public final class FavoriteBinding {
    public final SwipeRefreshLayout root;
    public final TextView notAvailableText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Stores the arguments as given; no argument is checked for null.
     */
    public FavoriteBinding(SwipeRefreshLayout root, TextView notAvailableText, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.notAvailableText = notAvailableText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
