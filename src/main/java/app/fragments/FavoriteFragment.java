/*
 * Shows the favorite channels in a grid that can be refreshed and searched by name. Loading runs
 * on a background thread through FavoriteTask, which posts its result back to the UI thread.
 * filterChannels narrows allChannels by a case-insensitive match on the name and switches between
 * the list and a not-available message, and q keeps the last query so that clearing a search
 * restores the full list.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.asha.ott.app.ProApplication;

import java.util.ArrayList;

import app.listeners.RefreshListener;
import app.channels.ChannelAdapter;
import app.databinding.FavoriteBinding;
import model.ChannelItem;
import res.Id;
import res.Layout;

public class FavoriteFragment extends BaseFragment {
    public ProApplication app;
    public ChannelAdapter adapter;
    public FavoriteBinding binding;
    /**
     * filterChannels treats null as nothing loaded yet and only stores the query.
     */
    public ArrayList allChannels;
    public Context context;
    // default empty
    public String q = "";

    /**
     * Replaces the layout manager with a new grid of spanCount columns; the adapter stays as it
     * is.
     */
    @Override
    public final void setSpanCount(int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public final void onRefresh() {
        binding.refreshLayout.setRefreshing(true);
        loadFavorites();
    }

    /**
     * Reads the favorites off the UI thread; FavoriteTask posts any change to the views back with
     * runOnUiThread.
     */
    public final void loadFavorites() {
        new Thread(new FavoriteTask(this, 0)).start();
    }

    /**
     * Keeps channels whose name contains query, ignoring case, e.g. "sp" keeps "Sports One"; a
     * channel with a null name never matches.
     */
    public final void filterChannels(String query) {
        if (allChannels == null) {
            q = query;
            return;
        }

        // Clearing a non-empty search restores the full list and puts back the default empty-state
        // text that a search with no matches replaced. An empty query while q is already empty
        // falls through to the loop, where every non-null name contains "" and matches.
        if (query.isEmpty() && !q.isEmpty()) {
            q = "";
            adapter.update(allChannels);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.notAvailableText.setVisibility(View.GONE);
            binding.notAvailableText.setText("Not any channel is favorite!");
            return;
        }

        ArrayList list = new ArrayList();
        for (Object obj : allChannels) {
            ChannelItem item = (ChannelItem) obj;
            String name = item.name;
            if (name != null && name.toLowerCase().contains(query.toLowerCase())) {
                list.add(item);
            }
        }

        if (list.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.notAvailableText.setVisibility(View.VISIBLE);
            binding.notAvailableText.setText("No Channel Found.");
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.notAvailableText.setVisibility(View.GONE);
            adapter.update(list);
        }

        // Stored after filtering so the next call can tell when a search is being cleared.
        q = query;
    }

    /**
     * Throws NullPointerException naming the first missing view; otherwise builds the binding,
     * starts the spinner and the first load, and attaches the swipe-to-refresh listener.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.fragment_favorite, null, false);
        int id = Id.not_available;
        TextView notAvailableText = (TextView) ViewBindings.findChildViewById(view, id);
        if (notAvailableText != null) {
            id = Id.recycler_view;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recycler != null) {
                // The inflated root itself must be a SwipeRefreshLayout; it fills both the root
                // and the refresh-layout slots of the binding.
                SwipeRefreshLayout root = (SwipeRefreshLayout) view;
                binding = new FavoriteBinding(root, notAvailableText, recycler, root);
                root.setRefreshing(true);
                app = (ProApplication) getActivity().getApplication();
                context = requireContext();
                loadFavorites();
                binding.refreshLayout.setOnRefreshListener(new RefreshListener(19, this));
                return binding.root;
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
