package app.ott.common;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tasks.ResultCallback;
import app.tv.events.EventsTask;
import app.tv.events.TvFavoriteFragment;
import app.tv.events.TvSportsFragment;
import java.util.ArrayList;
import model.ChannelItem;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Callbacks of the TV channel grids, by kind: 13 is the favourites' pull-to-refresh (a
 * TvFavoriteFragment), 14 the sports list's fetch result (a TvSportsFragment).
 */
public final class MultiCallback implements SwipeRefreshLayout.OnRefreshListener, ResultCallback {

    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // Kind 13: the favourites are read again off the main thread.
        new Thread(new EventsTask((TvFavoriteFragment) target, 0)).start();
    }

    /** Kind 14: the sports API's JSON array of channels, or the empty state when none came. */
    @Override
    public final void onResult(String value, boolean success) {
        TvSportsFragment fragment = (TvSportsFragment) target;
        if (fragment.getView() == null) return;
        fragment.binding.progress.setVisibility(View.GONE);
        ArrayList<ChannelItem> channels = new ArrayList<>();
        if (success) {
            try {
                channels = ChannelItem.fromJsonArray(new JSONArray(value), "custom", false);
            } catch (JSONException ignored) {
            }
        }
        if (channels.isEmpty()) {
            fragment.binding.recyclerView.setVisibility(View.GONE);
            fragment.binding.notAvailable.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.notAvailable.setVisibility(View.GONE);
            fragment.showChannels(channels);
        }
    }
}
