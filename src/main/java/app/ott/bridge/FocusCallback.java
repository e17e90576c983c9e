package app.ott.bridge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.playlist.ui.EventListAdapter;
import recycler.ItemHolder;

/**
 * The events grid's layout hook (CustomLayoutManager.focusCallback): after each layout the
 * adapter's selectedHolder is the holder that shows selectedIndex, because a data change rebinds
 * rows into other holders.
 */
public final class FocusCallback {

    public final EventListAdapter adapter;

    public FocusCallback(EventListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onLayoutCompleted(RecyclerView.LayoutManager layoutManager) {
        View view = layoutManager.findViewByPosition(adapter.selectedIndex);
        if (view != null && adapter.selectedHolder != null && adapter.selectedHolder.itemView != view) {
            adapter.selectedHolder = (ItemHolder) ((RecyclerView) view.getParent()).getChildViewHolder(view);
        }
    }
}
