package app.ott.bridge;

import app.playlist.ui.ChannelViewHolder;
import app.playlist.ui.LinkViewHolder;

import app.tv.events.TvCategoryFragment;
import app.tv.events.TvFavoriteFragment;
import app.tv.events.TvRecentFragment;
import app.tv.events.TvSportsFragment;

import P1.M_2;
import P1.j_2;

import androidx.recyclerview.widget.RecyclerView;

import com.asha.ott.tv.TvPlayerActivity;
import com.asha.ott.tv.TvPlaylistActivity;

/** Scroll listener shared by several screens; {@code kind} selects which target it serves. */
public final class MultiScrollListener extends M_2 {

    /**
     * Valid kinds are 0 to 5, and any other value takes the default branch. Each kind casts target
     * to its own type, so a mismatched target throws ClassCastException on the first scroll.
     */
    private final int kind;
    private final Object target;

    public MultiScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0: {
                TvPlayerActivity a = (TvPlayerActivity) target;
                // Focus is applied once only, when the holder at focusIndex is non-null. Setting
                // scrolling then makes every later scroll callback skip this block.
                if (!a.scrolling) {
                    LinkViewHolder holder = (LinkViewHolder) a.linkRecyclerView.H(a.focusIndex);
                    if (holder != null) { a.linkAdapter.setFocused(a.focusIndex); a.scrolling = true; }
                }
                return;
            }
            case 1: {
                TvPlaylistActivity a = (TvPlaylistActivity) target;
                if (!a.loading) a.loadMore();
                return;
            }
            case 2: {
                TvCategoryFragment f = (TvCategoryFragment) target;
                if (!f.selectionPending) f.scrollToSelected();
                return;
            }
            case 3: {
                TvRecentFragment f = (TvRecentFragment) target;
                // Same one-shot rule as kind 0: select, then set scrollPending, so later scrolls
                // do nothing.
                if (!f.scrollPending) {
                    ChannelViewHolder holder = (ChannelViewHolder) ((RecyclerView) f.binding.recyclerView).H(f.selectedIndex);
                    if (holder != null) { f.adapter.select(f.selectedIndex); f.scrollPending = true; }
                }
                return;
            }
            case 4: {
                TvFavoriteFragment f = (TvFavoriteFragment) target;
                if (!f.selectionPending) {
                    if (((RecyclerView) f.binding.favoritesRecyclerView).H(f.selectedPosition) != null) {
                        f.adapter.select(f.selectedPosition);
                        f.selectionPending = true;
                    }
                }
                return;
            }
            case 5: {
                TvSportsFragment f = (TvSportsFragment) target;
                if (!f.selectionPending) f.scrollToSelected();
                return;
            }
            default: {
                // Recompute scrollbar visibility and thumb geometry after a scroll.
                int hO = recyclerView.computeHorizontalScrollOffset();
                int vO = recyclerView.computeVerticalScrollOffset();
                j_2 fs = (j_2) target;
                int vE = fs.s.computeVerticalScrollRange();
                int vR = fs.r;
                // A track is shown only when content is longer than the viewport and the viewport
                // is at least fs.a long.
                fs.t = vE - vR > 0 && vR >= fs.a;
                int hE = fs.s.computeHorizontalScrollRange();
                int hR = fs.q;
                fs.u = hE - hR > 0 && hR >= fs.a;
                if (fs.t || fs.u) {
                    if (fs.t) {
                        float ratio = vR;
                        // Example: vR=1000, vE=4000, vO=1500 gives l=(500+1500)*1000/4000=500.
                        fs.l = (int)((ratio / 2f + vO) * ratio / vE);
                        // Integer division: 1000*1000/4000 gives a thumb length of 250, capped at
                        // the viewport length.
                        fs.k = Math.min(vR, vR * vR / vE);
                    }
                    if (fs.u) {
                        float ratio = hR;
                        fs.o = (int)((ratio / 2f + hO) * ratio / hE);
                        fs.n = Math.min(hR, hR * hR / hE);
                    }
                    // f(1) is called only from state 0 or 1; any other state is left as it is.
                    if (fs.v == 0 || fs.v == 1) {
                        fs.f(1);
                    }
                } else if (fs.v != 0) {
                    fs.f(0);
                }
                return;
            }
        }
    }
}
