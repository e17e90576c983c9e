package tasks;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import app.channels.ChannelAdapter;
import app.fragments.FavoriteFragment;
import app.tasks.MatchReminder;
import app.tv.events.TvFavoriteFragment;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import model.ChannelItem;
import model.EventItem;
import org.json.JSONArray;
import org.json.JSONException;

/** The app's list jobs, by kind: each hands a list to its screen or its scheduler. */
public final class ListTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public ListTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // The TV favourites, stored as JSON, become channels on the UI thread.
                TvFavoriteFragment fragment = (TvFavoriteFragment) target;
                try {
                    fragment.showChannels(ChannelItem.fromJsonArray((JSONArray) payload, "custom", true));
                } catch (JSONException e) {
                    fragment.showChannels(new ArrayList<>());
                }
                return;
            }
            case 6: {
                // The phone favourites (FavoriteFragment) become its grid, narrowed by a query
                // typed before they arrived.
                FavoriteFragment fragment = (FavoriteFragment) target;
                try {
                    fragment.allChannels = ChannelItem.fromJsonArray((JSONArray) payload, "custom", true);
                } catch (JSONException e) {
                    fragment.allChannels = new ArrayList<>();
                }
                fragment.adapter = new ChannelAdapter(fragment.requireContext(), fragment.allChannels);
                fragment.binding.recyclerView.setLayoutManager(new GridLayoutManager(fragment.requireContext(), 3));
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
                fragment.binding.refreshLayout.setRefreshing(false);
                fragment.binding.recyclerView.setVisibility(View.VISIBLE);
                fragment.binding.notAvailableText.setVisibility(View.GONE);
                if (!fragment.q.isEmpty()) {
                    fragment.filterChannels(fragment.q);
                }
                return;
            }
            case 7: {
                // The channel list's "All" tab is selected.
                ((TabLayout.Tab) payload).select();
                return;
            }
            case 8: {
                // A live reminder for each of the events handed over (the phone's today list).
                Context context = (Context) payload;
                for (Object event : (List) target) {
                    MatchReminder.scheduleNotification(context, (EventItem) event);
                }
                return;
            }
            default:
        }
    }
}
