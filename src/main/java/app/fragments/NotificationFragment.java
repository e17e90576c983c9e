/*
 * Shows the stored notifications in a pull-to-refresh list. onCreateView inflates the layout and
 * checks that both required child views exist before it builds the binding. onViewCreated starts
 * the spinner, wires pull-to-refresh, opens the database and starts a background load thread.
 * onResume and onRefresh repeat that load, so the binding and database fields must be set first.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.asha.ott.room.db.AppDatabase;

import app.databinding.NotificationBinding;
import app.listeners.RefreshListener;
import res.Id;
import res.Layout;

public class NotificationFragment extends BaseFragment {

    public NotificationBinding binding;
    public AppDatabase database;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        // No parent is passed, so the container's layout params are not applied; the layout's root
        // must be a SwipeRefreshLayout because the cast below depends on it.
        View view = layoutInflater.inflate(Layout.fragment_notification, null, false);
        // id always holds the view being checked, so a failed lookup throws with that view's name,
        // e.g. a missing recycler_view reports recycler_view.
        int id = Id.not_available;
        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
            id = Id.recycler_view;
            if ((RecyclerView) ViewBindings.findChildViewById(view, id) != null) {
                SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
                NotificationBinding notificationBinding = new NotificationBinding();
                notificationBinding.root = layout;
                notificationBinding.refreshLayout = layout;
                notificationBinding.recyclerView = ViewBindings.findChildViewById(view, Id.recycler_view);
                notificationBinding.notAvailable = ViewBindings.findChildViewById(view, Id.not_available);
                binding = notificationBinding;
                return layout;
            }
        }
        // Only reached when one of the two child views is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
        ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new RefreshListener(20, this));

        ((SwipeRefreshLayout) binding.root).setOnClickListener(v -> {
        });

        // The database is set before the load task starts, and that task receives this fragment.
        database = AppDatabase.getDatabase(requireContext());

        new Thread(new ScreenLoadTask(14, this)).start();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every return to the screen reloads the list through the same path as a pull-to-refresh.
        onRefresh();
    }

    /** Pull-to-refresh, and the host showing the screen again, reload the stored notifications. */
    @Override
    public final void onRefresh() {
        ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
        new Thread(new ScreenLoadTask(14, this)).start();
    }
}
