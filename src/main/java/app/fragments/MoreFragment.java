/*
 * Shows up to 15 channels picked at random in a grid of three columns, with a progress bar and a
 * not-available message as the other two states. onCreateView only binds the views; onViewCreated
 * resets the lists and calls showLoading, which hides the content and posts a ScreenLoadTask after
 * a delay. showRandomChannels draws distinct indexes with pickRandom, fills randomChannels, and
 * creates the grid adapter on first use or updates it afterwards.
 */
package app.fragments;

import app.layouts.MoreBinding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.asha.ott.app.ProApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

import app.eventlist.EventAdapter;
import app.channels.ChannelAdapter;
import model.ChannelItem;
import res.Id;
import res.Layout;

public class MoreFragment extends Fragment {
    public ArrayList allChannels;
    public MoreBinding binding;
    public ProApplication app;
    public EventAdapter adapter;
    public ArrayList randomChannels;
    public ChannelAdapter gridAdapter;

    /**
     * Returns min(total, count) distinct indexes in [0, total), drawing until the set is large
     * enough; the set drops duplicates, so draws repeat as needed. With total 40 and count 15 it
     * gives 15 indexes; with total 4 it gives exactly {0, 1, 2, 3}; with total 0 it returns an
     * empty set without calling nextInt(0), which would throw.
     */
    public static HashSet pickRandom(int total, int count) {
        Random random = new Random();
        HashSet set = new HashSet();
        while (set.size() < (total > count ? count : total)) {
            set.add(random.nextInt(total));
        }

        return set;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        app = (ProApplication) getActivity().getApplication();
        allChannels = new ArrayList();
        randomChannels = new ArrayList();
        showLoading();
    }

    /**
     * Hides content and shows progress, then runs a delayed task after 1000 ms. It reads binding,
     * so onCreateView must have run first.
     */
    public final void showLoading() {
        ((TextView) binding.notAvailable).setVisibility(View.GONE);
        ((RecyclerView) binding.recycler).setVisibility(View.GONE);
        ((ProgressBar) binding.progress).setVisibility(View.VISIBLE);

        new Handler(Looper.getMainLooper()).postDelayed(
                new ScreenLoadTask(13, this),
                1000
        );
    }

    public final void showRandomChannels(ArrayList channels) {
        // randomChannels stays the same instance across calls; it is the list the adapter was
        // built with.
        randomChannels.clear();

        // Channels are added in the iteration order of the HashSet, not in the order they were
        // drawn.
        Iterator iterator = pickRandom(channels.size(), 15).iterator();
        while (iterator.hasNext()) {
            ChannelItem channel = (ChannelItem) channels.get((Integer) iterator.next());
            randomChannels.add(channel);
        }

        // Happens when channels is empty, since pickRandom then returns no indexes.
        if (randomChannels.isEmpty()) {
            ((RecyclerView) binding.recycler).setVisibility(View.GONE);
            ((TextView) binding.notAvailable).setVisibility(View.VISIBLE);
            return;
        }

        // The first call builds the adapter over randomChannels in grid mode with three columns;
        // later calls hand it the refilled list.
        if (gridAdapter == null) {
            gridAdapter = new ChannelAdapter(requireContext(), randomChannels);
            gridAdapter.gridMode = true;
            ((RecyclerView) binding.recycler).setAdapter(gridAdapter);
            binding.recycler.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        } else {
            gridAdapter.update(randomChannels);
        }

        ((RecyclerView) binding.recycler).setVisibility(View.VISIBLE);
        ((TextView) binding.notAvailable).setVisibility(View.GONE);
    }

    /**
     * Only binds the views, throwing NullPointerException that names the first missing one; the
     * root must be a LinearLayout. Loading starts later, in onViewCreated, once binding is set.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.fragment_more, null, false);
        int id = Id.not_available;
        TextView notAvailableText = (TextView) ViewBindings.findChildViewById(view, id);

        if (notAvailableText != null) {
            id = Id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, id);

            if (progress != null) {
                id = Id.recycler_view;
                RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, id);

                if (recycler != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new MoreBinding(root, notAvailableText, progress, recycler, 27);
                    return root;
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
