package app.ott.views;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The TV favourites screen's binding (fragment_tv_favorite): the root is the pull-to-refresh
 * layout, passed twice. The int is the kind a minifier added.
 */
public final class TvFavoriteBinding {
    public final SwipeRefreshLayout root;
    public final TextView notAvailable;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public TvFavoriteBinding(SwipeRefreshLayout root, TextView notAvailable, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, int kind) {
        this.root = root;
        this.notAvailable = notAvailable;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
