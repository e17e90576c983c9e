package app.ott.common;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tasks.ResultCallback;
import app.tv.events.ChannelsFragment;
import app.tv.events.TvFavoriteTask;
import app.tv.events.TvFavoriteFragment;
import app.tv.events.TvSportsFragment;
import java.util.ArrayList;
import model.ChannelItem;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Callbacks of the TV channel grids, by kind: 13 is the favourites' pull-to-refresh (a
 * TvFavoriteFragment), 14 the sports list's fetch result (a TvSportsFragment), 15 a channel
 * list's (a ChannelsFragment).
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
        new Thread(new TvFavoriteTask((TvFavoriteFragment) target, 0)).start();
    }

    /**
     * The fetched channels of kind 14, the sports API (a TvSportsFragment: a JSON array), or of kind
     * 15, a category's or playlist's list (a ChannelsFragment: JSON, or M3U by its type); none show
     * the empty state.
     */
    @Override
    public final void onResult(String value, boolean success) {
        if (((Fragment) target).getView() == null) return;
        ChannelsFragment channelsFragment = kind == 15 ? (ChannelsFragment) target : null;
        ArrayList<ChannelItem> channels = new ArrayList<>();
        if (success && channelsFragment != null && "m3u".equals(channelsFragment.type)) {
            channels = ChannelsFragment.fromPlaylist(value);
        } else if (success) {
            try {
                channels = ChannelItem.fromJsonArray(new JSONArray(value), "custom", false);
            } catch (JSONException ignored) {
            }
        }
        if (channelsFragment != null) {
            channelsFragment.binding.progress.setVisibility(View.GONE);
            if (!channels.isEmpty()) {
                channelsFragment.showChannels(channels);
                return;
            }
            channelsFragment.binding.recyclerView.setVisibility(View.GONE);
            channelsFragment.binding.notAvailable.setText("Channels not available!");
            channelsFragment.binding.notAvailable.setVisibility(View.VISIBLE);
            return;
        }
        TvSportsFragment fragment = (TvSportsFragment) target;
        fragment.binding.progress.setVisibility(View.GONE);
        if (channels.isEmpty()) {
            fragment.binding.recyclerView.setVisibility(View.GONE);
            fragment.binding.notAvailable.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.notAvailable.setVisibility(View.GONE);
            fragment.showChannels(channels);
        }
    }
}
