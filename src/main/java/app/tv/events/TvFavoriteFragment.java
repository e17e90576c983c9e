/*
 * Shows a list of channels in a six-column RecyclerView inside a swipe-to-refresh layout, and
 * moves the selection with D-pad keys. onViewCreated starts the spinner, then either runs
 * TvFavoriteTask on a new thread or shows the list the fragment already holds. showChannels builds
 * the adapter and layout manager once, records the last visible item and stops the spinner.
 * handleKey turns each key into a new selectedPosition and either selects it at once or scrolls
 * the RecyclerView toward it. filterChannels narrows the shown items by name, and the list stays
 * published on the application as shownChannels until the view or the fragment is destroyed.
 */
package app.tv.events;

import app.ott.common.MultiCallback;

import app.ott.bridge.MultiScrollListener;

import app.ott.views.TvFavoriteBinding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.playlist.ui.ChannelSelectionListener;
import app.playlist.ui.PlayerListAdapter;

import com.asha.ott.app.ProApplication;
import com.asha.ott.tv.CustomLayoutManager;
import com.asha.ott.tv.TvPlayerActivity;

import java.util.ArrayList;

import res.Id;
import res.Layout;

import model.ChannelItem;

public class TvFavoriteFragment extends TvBaseFragment implements ChannelSelectionListener {

    public PlayerListAdapter adapter;

    public ProApplication app;
    /**
     * Full list of ChannelItem elements as given to showChannels; filterChannels always filters
     * from this list, never from the adapter's current items.
     */
    public ArrayList channels;
    public CustomLayoutManager layoutManager;
    public TvFavoriteBinding binding;
    /**
     * selectedPosition is the target of the last move; when a move scrolls instead of selecting,
     * it holds where the selection should land.
     */
    public int selectedPosition, lastVisiblePosition; // To keep track of the last focused item
    /**
     * topFocused is true while no list item is selected, which is both the start state and the
     * state after UP from the first row.
     */
    public boolean selectionDone = true, topFocused = true;
    /**
     * handler and delayedSelect are created together on the first center or enter press and then
     * reused, so ACTION_UP can cancel the same runnable that was posted.
     */
    public Handler handler;
    public TvFavoriteTask delayedSelect;

    public TvFavoriteFragment(){}

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.fragment_tv_favorite, null, false);
        // missingId always holds the ID being looked up, so when a lookup fails the exception
        // names the absent view.
        int missingId = Id.not_available;
        TextView notAvailable = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (notAvailable != null) {
            missingId = Id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (recyclerView != null) {
                // The inflated root is itself the SwipeRefreshLayout, so it is passed to the
                // binding both as the root and as the refresh view.
                SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
                binding = new TvFavoriteBinding(layout, notAvailable, recyclerView, layout, 29);
                return layout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // app must be set before showChannels or handleKey run, since both read from it.
        app = (ProApplication) requireActivity().getApplication();

        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(true);
        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(new MultiCallback(13, this));

        // channels is a field that survives view recreation, so a list loaded earlier is shown
        // again without starting another load.
        if (channels == null) {

            new Thread(new TvFavoriteTask(this, 0)).start();

        } else showChannels(channels);
    }

    /**
     * Returns true when the key was consumed. Arrow moves step by 1 across a row and by 6 between
     * rows, matching the 6 given to CustomLayoutManager.
     */
    @Override
    public final boolean handleKey(int action, int keyCode) {

        if (adapter == null) {
            return false;
        }

        // Reset on every call; only the branches that select an item directly set it back to true.
        selectionDone = false;

        if (action == KeyEvent.ACTION_DOWN) {

            int selPos = adapter.selectedPosition;
            int size = adapter.channels.size();
            int last = size - 1;

            // Read fresh on each key, whereas hasNextPage uses the lastVisiblePosition recorded
            // earlier.
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            // showChannels ran before the first layout, which left -1; the first key reads the first
            // screen's last item instead.
            if (lastVisiblePosition == -1) lastVisiblePosition = lastVisible;

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {

                    // When the list is longer than one screen, LEFT on item 0 jumps to the last
                    // item by scrolling; for example, 20 items with lastVisiblePosition 11 give
                    // selectedPosition 19.
                    if (selPos == 0 && hasNextPage()) {
                        selectedPosition = last;
                        ((RecyclerView) binding.recyclerView).scrollToPosition(selectedPosition);
                        break;
                    }

                    // At the edge of the visible range the move goes through the RecyclerView
                    // instead of selecting directly, so selectionDone stays false.
                    if (selPos != 0 && selPos == firstVisible) {

                        selectedPosition = selPos - 1;
                        ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedPosition);

                        break;
                    }

                    // Here selPos 0 means there is no next page, so LEFT wraps to last within the
                    // screen by selecting it directly.
                    selectedPosition = selPos == 0 ? last : selPos - 1;

                    adapter.selectChannel(selectedPosition);
                    selectionDone = true;

                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {

                    // RIGHT on the last item of a list longer than one screen jumps back to item 0
                    // by scrolling.
                    if (selPos == last && hasNextPage()) {
                        selectedPosition = 0;
                        ((RecyclerView) binding.recyclerView).scrollToPosition(selectedPosition);
                        break;
                    }

                    if (selPos != last && selPos == lastVisible) {

                        selectedPosition = selPos + 1;
                        ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedPosition);

                        break;
                    }


                    // Within a single screen, RIGHT wraps from last to 0 by a direct selection.
                    selectedPosition = selPos == last ? 0 : selPos + 1;

                    adapter.selectChannel(selectedPosition);
                    selectionDone = true;

                    break;

                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    // The first DOWN from the top only re-enters the list at selectedPosition,
                    // which showChannels and filterChannels reset to 0.
                    if (topFocused) {
                        topFocused = false;
                        adapter.selectChannel(selectedPosition);
                        return true;
                    }

                    // Calculate the next position
                    selectedPosition = Math.min(last, selPos + 6);

                    // Check if we're moving to the next page
                    if (selPos > size - 7 && hasNextPage()) {
                        // selPos > size - 7 means selPos + 6 would pass the last item; with 20
                        // items, selPos 14 gives 20 > 19, so the move wraps to 0 when there are
                        // more pages.
                        selectedPosition = 0;
                        ((RecyclerView) binding.recyclerView).scrollToPosition(selectedPosition);
                        break;
                    }

                    // Reached when no wrap applies; for example, 20 items, selPos 15 and no next
                    // page give the clamped target min(19, 21) = 19. With lastVisible 11, selPos 7
                    // is past 5, so the view scrolls toward 13 instead of selecting.
                    if (selPos > lastVisible - 6) {

                        ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedPosition);

                        break;
                    }

                    adapter.selectChannel(selectedPosition);
                    selectionDone = true;

                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // Any item in the first row (0 to 5) sends focus back to the top instead of
                    // moving up.
                    if (selPos < 6) {

                        topFocused = true;
                        // Clear the selection and redraw the previously selected item
                        int previous = adapter.selectedPosition;
                        adapter.selectedPosition = -1;
                        adapter.notifyItemChanged(previous);
                        return true;
                    }

                    // Calculate the previous position
                    selectedPosition = Math.max(0, selPos - 6);

                    // Check if we're moving to the previous page
                    if (selPos < 6 && hasNextPage()) {
                        selectedPosition = last;
                        ((RecyclerView) binding.recyclerView).scrollToPosition(selectedPosition);
                        break;
                    }

                    // From the first visible row, a move up by 6 lands above the screen; for
                    // example, firstVisible 12 and selPos 14 scroll toward 8.
                    if (selPos < (firstVisible + 6)) {

                        ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedPosition);

                        break;
                    }

                    adapter.selectChannel(selectedPosition);
                    selectionDone = true;

                    break;
                }
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER: {
                    // Center and enter act only while the application has no tvPlayerActivity;
                    // otherwise the key is left unconsumed.
                    if (app.tvPlayerActivity == null) {

                        if (handler == null) {
                            handler = new Handler(Looper.getMainLooper());
                            delayedSelect = new TvFavoriteTask(this, 1);
                        }

                        // Holding the key for 500 ms runs delayedSelect, and releasing it sooner
                        // cancels the run in the ACTION_UP branch.
                        handler.postDelayed(delayedSelect, 500);
                        return true;
                    }
                    return false;
                }
                default:
                    return false;
            }

            // Reached after every arrow move that did not return early.
            updateScrollFlag();
            return true;
        } else if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (handler != null) {
                // removeCallbacks drops every pending post of delayedSelect, including posts made
                // by key repeats.
                handler.removeCallbacks(delayedSelect);
            }
            // This runs on release whether or not the delayed task has already fired; only
            // dialogOpen stops the pick notification.
            if (!adapter.dialogOpen) {
                adapter.notifyChannelPicked();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void filterChannels(String query) {
        // showChannels sets channels and creates the adapter together, so a non-null list here
        // also means adapter is set.
        if (channels == null) return;
        // The list shown changes, so the selection starts again at its first channel.
        selectedPosition = 0;

        // An empty query restores the full list and sets the empty-state text back from the search
        // message.
        if (query.isEmpty()) {
            adapter.setItems(channels);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((TextView) binding.notAvailable).setVisibility(View.GONE);
            ((TextView) binding.notAvailable).setText("Channels not available!");
        } else {

            ArrayList<ChannelItem> filteredList = new ArrayList<>();

            for (ChannelItem item : (ArrayList<ChannelItem>)channels) {

                // Channels without a name never match. The test is a case-insensitive substring
                // check, so "news" matches "World News HD".
                if (item.name != null) {
                    if (item.name.toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
            }

            // With no match, the adapter keeps its previous items and is only hidden.
            if (filteredList.isEmpty()) {
                ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
                ((TextView) binding.notAvailable).setVisibility(View.VISIBLE);
                ((TextView) binding.notAvailable).setText("No Channel Found.");
            } else {

                ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
                ((TextView) binding.notAvailable).setVisibility(View.GONE);
                adapter.setItems(filteredList);
            }
        }
    }

    /**
     * True when the list extends past lastVisiblePosition as last recorded. For example, 20 items
     * with 11 give 11 < 19, which is true, and 8 items all visible give 7 < 7, which is false;
     * while the value is -1 it is true for any non-empty list.
     */
    public final boolean hasNextPage() {
        return lastVisiblePosition < adapter.channels.size() - 1;
    }

    /**
     * keepsFocus, inherited from TvBaseFragment, is true only when the target lies beyond the
     * first row, at index 6 or more.
     */
    public final void updateScrollFlag() {
        if (selectedPosition >= 6) keepsFocus = true;
        else keepsFocus = false;
    }

    /**
     * On the first call this builds the adapter, the six-column layout manager and the scroll
     * listener; later calls only swap the items.
     */
    public final void showChannels(ArrayList items) {

        channels = items;
        // The shared copy on the application is cleared again in onDestroy() and onDestroyView().
        app.shownChannels = items;

        if(adapter == null) {
            adapter = new PlayerListAdapter(getContext(), channels, this);
            ((RecyclerView) binding.recyclerView).setHasFixedSize(true);
            ((RecyclerView) binding.recyclerView).setAdapter(adapter);

            layoutManager = new CustomLayoutManager(6);
            ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);

            ((RecyclerView) binding.recyclerView).addOnScrollListener(new MultiScrollListener(4, this));
        } else adapter.setItems(channels);
        // A new list starts at its first channel, where the next DOWN from the top buttons goes.
        selectedPosition = 0;

        // Recorded once per list, and hasNextPage depends on it.
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
    }

    /**
     * channel.type must not be null, since equals is called on it. isEncoded is true only for the
     * type "custom", and the adapter position is passed along as an extra.
     */
    @Override
    public final void onChannelSelected(ChannelItem channel, int position) {

        String url = channel.links;
        boolean isCustom = channel.type.equals("custom");

        Intent intent = new Intent(getContext(), TvPlayerActivity.class);
        intent.putExtra("links", url);
        intent.putExtra("isEncoded", isCustom);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        app.shownChannels = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Cleared together with the view, so the application stops pointing at this list while the
        // fragment has no view; onViewCreated publishes it again through showChannels.
        app.shownChannels = null;
        super.onDestroyView();
    }
}
