package app.ott.bridge;

import app.playlist.ui.ChannelViewHolder;
import app.playlist.ui.LinkViewHolder;

import app.tv.events.CategoriesFragment;
import app.tv.events.TvFavoriteFragment;
import app.tv.events.TvRecentFragment;
import app.tv.events.TvSportsFragment;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import androidx.recyclerview.widget.RecyclerView;

import com.asha.ott.tv.TvPlayerActivity;
import com.asha.ott.tv.TvPlaylistActivity;

/** Scroll listener shared by several screens; {@code kind} selects which target it serves. */
public final class MultiScrollListener extends OnScrollListener {

    /**
     * Valid kinds are 0 to 5, and any other value has no default branch. Each kind casts target
     * to its own type, so a mismatched target throws ClassCastException on the first scroll.
     */
    private final int kind;
    private final Object target;

    public MultiScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0: {
                TvPlayerActivity a = (TvPlayerActivity) target;
                // Focus is applied once only, when the holder at focusIndex is non-null. Setting
                // focusApplied then makes every later scroll callback skip this block.
                if (!a.focusApplied) {
                    LinkViewHolder holder = (LinkViewHolder) a.linkRecyclerView.findViewHolderForAdapterPosition(a.focusIndex);
                    if (holder != null) { a.linkAdapter.setFocused(a.focusIndex); a.focusApplied = true; }
                }
                return;
            }
            case 1: {
                TvPlaylistActivity a = (TvPlaylistActivity) target;
                if (!a.loading) a.loadMore();
                return;
            }
            case 2: {
                CategoriesFragment f = (CategoriesFragment) target;
                if (!f.selectionDone) f.scrollToSelected();
                return;
            }
            case 3: {
                TvRecentFragment f = (TvRecentFragment) target;
                // Same one-shot rule as kind 0: select, then set scrollDone, so later scrolls
                // do nothing.
                if (!f.scrollDone) {
                    ChannelViewHolder holder = (ChannelViewHolder) ((RecyclerView) f.binding.recyclerView).findViewHolderForAdapterPosition(f.selectedIndex);
                    if (holder != null) { f.adapter.selectChannel(f.selectedIndex); f.scrollDone = true; }
                }
                return;
            }
            case 4: {
                TvFavoriteFragment f = (TvFavoriteFragment) target;
                if (!f.selectionDone) {
                    if (((RecyclerView) f.binding.recyclerView).findViewHolderForAdapterPosition(f.selectedPosition) != null) {
                        f.adapter.selectChannel(f.selectedPosition);
                        f.selectionDone = true;
                    }
                }
                return;
            }
            case 5: {
                TvSportsFragment f = (TvSportsFragment) target;
                if (!f.selectionDone) f.scrollToSelected();
                return;
            }
        }
    }
}
