/*
 * Inflates the list screen, then loadPlaylist resolves the address against the content server and
 * fetches it off the main thread. The text goes to a PlaylistLoadCallback, which parses it and
 * calls back into showChannels and the tab setup. url and type are kept so a pull-to-refresh or
 * reload repeats the same load. allChannels holds the full list so showGroup can filter it without
 * fetching again.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.asha.ott.app.ProApplication;

import java.util.ArrayList;

import app.channels.ChannelAdapter;
import app.fetch.FileFetcher;
import app.layouts.ChannelListBinding;
import model.ChannelItem;
import res.Id;
import res.Layout;

/**
 * A channel list loaded from an address, as "custom" JSON or as an M3U playlist ("m3u"), shown as a
 * grid with a tab per group. PlaylistLoadCallback fills it.
 */
public class PlaylistFragment extends BaseFragment {
    public ChannelListBinding binding;
    public ProApplication app;
    public ChannelAdapter adapter;
    public ArrayList<ChannelItem> allChannels = new ArrayList<>();
    public String url;
    public String type;
    public boolean m3u;

    public PlaylistFragment() {
    }

    /**
     * url and type go into the arguments bundle, not into fields, so they survive the fragment
     * being recreated through the no-argument constructor.
     */
    public PlaylistFragment(String url, String type) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(Layout.fragment_playlist, container, false);
        binding = new ChannelListBinding(root, root.findViewById(Id.tab_layout), root.findViewById(Id.refresh_layout),
                root.findViewById(Id.recycler_view), root.findViewById(Id.not_available));
        app = (ProApplication) requireActivity().getApplication();
        // Each swipe builds a new callback, whose onRetry reloads with the url and type last
        // loaded.
        binding.refreshLayout.setOnRefreshListener(new PlaylistLoadCallback(this)::onRetry);
        // requireArguments throws IllegalStateException if the fragment was made by the empty
        // constructor with no arguments set.
        loadPlaylist(requireArguments().getString("url"), requireArguments().getString("type"));
        return root;
    }

    /** Loads the list at url (relative to the content server, or absolute) as JSON or M3U. */
    public final void loadPlaylist(String url, String type) {
        this.url = url;
        this.type = type;
        // Any type other than exactly "m3u", including null, is parsed as JSON.
        m3u = "m3u".equals(type);
        // The spinner stays on until the callback turns it off, on success or on failure.
        binding.refreshLayout.setRefreshing(true);
        FileFetcher.fetch(requireContext(), FileFetcher.resolveUrl(requireContext(), url), null,
                new PlaylistLoadCallback(this), false);
    }

    public final void reload() {
        loadPlaylist(url, type);
    }

    /** Shows the channels; the player lists them too (ProApplication.cachedChannels). */
    public final void showChannels(ArrayList<ChannelItem> channels) {
        allChannels = channels;
        app.cachedChannels = channels;
        // The adapter and the 3-column grid are created on the first load only; later loads just
        // swap the data through update.
        if (adapter == null) {
            adapter = new ChannelAdapter(requireContext(), channels);
            adapter.gridMode = true;
            binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.update(channels);
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.notAvailable.setVisibility(View.GONE);
    }

    /** Shows the channels of one group; "All" shows every channel. */
    public final void showGroup(String group) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (ChannelItem channel : allChannels) {
            // A channel with a null group appears only under "All", because group.equals(null) is
            // false.
            if (group.equals("All") || group.equals(channel.group)) {
                list.add(channel);
            }
        }
        // Needs showChannels to have run first, since adapter is null until then.
        adapter.update(list);
    }
}
