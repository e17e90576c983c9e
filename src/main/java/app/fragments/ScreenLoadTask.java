/*
 * Picks a load by kind and casts target to the fragment that load needs, so a kind paired with the
 * wrong fragment throws ClassCastException. Any kind other than 13 takes the notification path.
 * That path reads records on the calling thread and posts only the view changes to the main
 * looper, so views are touched on the UI thread only.
 */
package app.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import adapters.NotificationAdapter;
import dao.NotificationRecord;

/**
 * The phone screens' loads, by kind: 13 fills the "More" grid (on the UI thread), 14 reads the
 * stored notifications (on a worker thread) and shows them on the UI thread.
 */
public final class ScreenLoadTask implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenLoadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                // The channels of the last channel list opened (PlaylistFragment keeps them).
                MoreFragment f = (MoreFragment) target;
                // cachedChannels is null until a channel list has been shown; an empty list is
                // used then, so the grid code always gets a list.
                ArrayList channels = f.app.cachedChannels != null ? f.app.cachedChannels : new ArrayList();
                f.allChannels = channels;
                // The spinner is hidden before the channels are shown, even when the list is
                // empty.
                f.binding.progress.setVisibility(View.GONE);
                f.showRandomChannels(channels);
                return;
            }
            default: {
                NotificationFragment f = (NotificationFragment) target;
                // A blocking database read done on the calling thread, which is why only the view
                // work below is posted to the main thread.
                List<NotificationRecord> records = f.database.notificationDao().getAll();
                new Handler(Looper.getMainLooper()).post(() -> {
                    ((SwipeRefreshLayout) f.binding.refreshLayout).setRefreshing(false);
                    RecyclerView recycler = (RecyclerView) f.binding.recyclerView;
                    // An empty table shows the not-available text instead of an empty list.
                    if (records.isEmpty()) {
                        recycler.setVisibility(View.GONE);
                        f.binding.notAvailable.setVisibility(View.VISIBLE);
                    } else {
                        // A new layout manager and adapter are set on each load, rather than
                        // updating the previous adapter.
                        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                        recycler.setAdapter(new NotificationAdapter(records));
                        recycler.setVisibility(View.VISIBLE);
                        f.binding.notAvailable.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
