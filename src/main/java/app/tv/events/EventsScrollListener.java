package app.tv.events;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The events screen's scrolls: once a D-pad move has scrolled its target row into view, the focus
 * that waited for it is applied. Kind 0 is the type row, kind 1 the grid.
 */
public final class EventsScrollListener extends RecyclerView.OnScrollListener {

    public final EventsFragment fragment;
    public final int kind;

    public EventsScrollListener(EventsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.focusHandled) return;
        if (kind == 0) {
            fragment.focusCurrentType();
        } else {
            fragment.focusCurrentCard();
        }
    }
}
