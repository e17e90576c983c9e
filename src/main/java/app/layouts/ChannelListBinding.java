/*
 * Holds the channel list screen's views. PlaylistFragment builds it from findViewById results, so
 * a missing id leaves the matching field null.
 */
package app.layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

/** The views of fragment_playlist: group tabs over a refreshable channel grid. */
public final class ChannelListBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * Shown in place of the grid when a load fails or yields no channels.
     */
    public final TextView notAvailable;

    public ChannelListBinding(LinearLayout root, TabLayout tabLayout, SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView, TextView notAvailable) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.notAvailable = notAvailable;
    }
}
