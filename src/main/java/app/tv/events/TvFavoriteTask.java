/*
 * Runs one of three favourites jobs for a TvFavoriteFragment, chosen by taskType. Type 0 loads the
 * stored favourites, then posts either a ListTask carrying the array or a type-2 task to the UI
 * thread. Type 1 opens the favourite dialog for the adapter's selected row. Any other value stops
 * the refresh spinner, hides the list and shows the not-available text, so it touches views and
 * must run on the UI thread.
 */
package app.tv.events;

import app.playlist.ui.PlayerListAdapter;

import tasks.ListTask;

import storage.FavoriteStore;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;

public final class TvFavoriteTask implements Runnable {
    public final TvFavoriteFragment fragment;
    /**
     * 0 loads favourites, 1 opens the favourite dialog, and any other value shows the empty state.
     */
    public final int taskType;
    public TvFavoriteTask(TvFavoriteFragment fragment, int taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (taskType)
        {
            case 0:
                // Load favourites and hand them to the UI thread, or show the empty state
                fragment.getClass();
                try {
                    JSONArray jsonArray = FavoriteStore.loadFavorites(fragment.getContext());
                    // An empty array and a JSONException both lead to the same empty state.
                    if (jsonArray.length() > 0) {
                        fragment.requireActivity().runOnUiThread(new ListTask(fragment,5, jsonArray));
                    } else {
                        fragment.requireActivity().runOnUiThread(new TvFavoriteTask(fragment,2));
                    }
                } catch (JSONException e) {
                    fragment.requireActivity().runOnUiThread(new TvFavoriteTask(fragment,2));
                }
               return;
            case 1:
                PlayerListAdapter adapter = fragment.adapter;
                int position = adapter.selectedPosition;
                // -1 means no row is selected, so no dialog opens.
                if (position != -1) {
                    adapter.showFavoriteDialog(position);
                }
                return;
            default:
                ((SwipeRefreshLayout)fragment.binding.swipeRefresh).setRefreshing(false);
                ((RecyclerView)fragment.binding.recyclerView).setVisibility(View.GONE);
                ((TextView)fragment.binding.notAvailable).setVisibility(View.VISIBLE);
        }
    }
}
