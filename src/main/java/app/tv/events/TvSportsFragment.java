/*
 * Loads a channel list named by the "api" argument and shows it in a six-column RecyclerView that
 * is driven by D-pad keys. onCreate reads the argument. onCreateView checks the layout's views,
 * uses the argument directly if it is an http or https url or else passes it through
 * FileFetcher.resolveUrl, splits off an optional header part after a "|" and starts
 * FileFetcher.fetch with a MultiCallback bound to this fragment. showChannels stores the list,
 * publishes it as shownChannels and builds the adapter once. handleKey moves the selection and
 * scrolls when the target is off screen, and scrollToSelected performs the selection step that
 * those scrolling moves leave pending.
 */
package app.tv.events;

import app.ott.common.MultiCallback;

import app.ott.bridge.MultiScrollListener;

import app.ott.bridge.DeferredAction;

import app.ott.bindings.TvSportsBinding;

import okhttp3.Headers;

import app.fetch.FileFetcher;
import app.ott.net.NetUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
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

public class TvSportsFragment extends TvBaseFragment implements ChannelSelectionListener {

    public PlayerListAdapter adapter;

    /**
     * Full list of ChannelItem elements from showChannels; filterChannels always filters from this
     * list rather than from the adapter's items.
     */
    public ArrayList channels;
    public CustomLayoutManager layoutManager;
    public TvSportsBinding binding;
    /**
     * selectedPosition holds the target of the last move, including one still waiting on a scroll.
     */
    public int selectedPosition, lastVisiblePosition; // To keep track of the last focused item
    /**
     * selectionDone stays false while a move waits on a scroll; topFocused means no list item is
     * selected.
     */
    public boolean selectionDone = true, topFocused = true;
    /**
     * Either a full http or https url or a name that is passed to FileFetcher.resolveUrl; this
     * also decides adapter.keyPrefix.
     */
    public String apiUrl;
    public Handler handler;
    public boolean isDirectUrl;
    /**
     * Captured in onCreateView so that showChannels can build the adapter with it.
     */
    public Context context;
    public ProApplication app;
    /**
     * Created together with handler on the first center or enter press, so ACTION_UP removes the
     * same runnable that was posted.
     */
    public DeferredAction selectRunnable;

    public TvSportsFragment(){}

    @Override
    public final void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);

        // apiUrl is required. onCreateView() calls contains on it, so a fragment created without an "api"
        // string fails there.
        if(getArguments() != null) apiUrl = getArguments().getString("api");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stays null unless the url carries a "|" header part.
        Headers headers = null;
        View view = inflater.inflate(Layout.fragment_tv_sports, null, false);
        // missingId follows each lookup in turn, so the exception names the first view that is
        // absent.
        int missingId = Id.fragment_container_sp;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, missingId);
        if (fragmentContainer != null) {
            missingId = Id.not_available;
            TextView notAvailable = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (notAvailable != null) {
                missingId = Id.progress;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
                if (progress != null) {
                    missingId = Id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
                    if (recyclerView != null) {
                        binding = new TvSportsBinding((RelativeLayout) view, fragmentContainer, notAvailable, progress, recyclerView);

                        // app and context are assigned before the fetch starts, and showChannels
                        // reads both of them.
                        app = (ProApplication) requireActivity().getApplication();
                        context = getContext();

                        // Either scheme prefix anywhere in the string counts as a direct url.
                        isDirectUrl = apiUrl.contains("http://") || apiUrl.contains("https://");

                        String url = isDirectUrl ? apiUrl : FileFetcher.resolveUrl(getContext(), apiUrl);

                        // Headers may follow the url after a "|"
                        if (url.contains("|") ) {
                            // The pipe is escaped because split takes a regex. For "a|b|c", "a" is
                            // fetched, only "b" is parsed as headers, and "c" is dropped.
                            String[] h = url.split("\\|");
                            url = h[0];
                            headers = Headers.of(NetUtils.parseHeaders(h[1]));
                        }

                        // Called on every view creation, so a recreated view loads the list again.
                        FileFetcher.fetch(getContext(), url, headers, new MultiCallback(14, this), false);

                        return (RelativeLayout) binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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

        // Reset on every call; only the direct-selection branches set it back to true.
        selectionDone = false;

        if (action == KeyEvent.ACTION_DOWN) {

            int selPos = adapter.selectedPosition;
            int size = adapter.channels.size();
            int last = size - 1;

            // Read on each key, whereas hasNextPage uses the stored lastVisiblePosition.
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            // showChannels ran before the first layout, which left -1; the first key reads the first
            // screen's last item instead.
            if (lastVisiblePosition == -1) lastVisiblePosition = lastVisible;

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {

                    // When the list is longer than one screen, LEFT on item 0 scrolls to the last
                    // item; with 30 items, selectedPosition becomes 29.
                    if (selPos == 0 && hasNextPage()) {
                        selectedPosition = last;
                        ((RecyclerView) binding.recyclerView).scrollToPosition(selectedPosition);
                        break;
                    }

                    // At the first visible item, LEFT scrolls one item back and leaves the
                    // selection pending.
                    if (selPos != 0 && selPos == firstVisible) {

                        selectedPosition = selPos - 1;
                        ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedPosition);

                        break;
                    }

                    // Here selPos 0 means there is no next page, so the move wraps to last within
                    // the screen.
                    selectedPosition = selPos == 0 ? last : selPos - 1;

                    adapter.selectChannel(selectedPosition);
                    selectionDone = true;

                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {

                    // RIGHT on the last item of a list longer than one screen scrolls back to item
                    // 0.
                    if (selPos == last && hasNextPage()) {
                        selectedPosition = 0;
                        ((RecyclerView) binding.recyclerView).scrollToPosition(selectedPosition);
                        break;
                    }

                    // At the last visible item, RIGHT scrolls one item ahead and leaves the
                    // selection pending.
                    if (selPos != last && selPos == lastVisible) {

                        selectedPosition = selPos + 1;
                        ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedPosition);

                        break;
                    }


                    selectedPosition = selPos == last ? 0 : selPos + 1;

                    adapter.selectChannel(selectedPosition);
                    selectionDone = true;

                    break;

                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    if (topFocused) {
                        topFocused = false;
                        // Entering from the top always selects item 0, whatever selectedPosition
                        // holds.
                        adapter.selectChannel(0);
                        return true;
                    }

                    // Calculate the next position
                    selectedPosition = Math.min(last, selPos + 6);

                    // Check if we're moving to the next page
                    if (selPos > size - 7 && hasNextPage()) {
                        // selPos > size - 7 means one row down would pass the end; with 30 items,
                        // selPos 24 gives 30 > 29, so the move wraps to 0 when there are more
                        // pages.
                        selectedPosition = 0;
                        ((RecyclerView) binding.recyclerView).scrollToPosition(selectedPosition);
                        break;
                    }

                    // With lastVisible 17, any selPos above 11 has its target off screen, so the
                    // view scrolls instead of selecting.
                    if (selPos > lastVisible - 6) {

                        ((RecyclerView) binding.recyclerView).smoothScrollToPosition(selectedPosition);

                        break;
                    }

                    adapter.selectChannel(selectedPosition);
                    selectionDone = true;

                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // Any item in the first row (0 to 5) moves focus to the top and clears the
                    // selection instead of moving up.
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

                    // From the first visible row, one row up is above the screen; for example,
                    // firstVisible 18 and selPos 20 scroll toward 14.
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
                    // otherwise the key is not consumed.
                    if (app.tvPlayerActivity == null) {

                        if (handler == null) {
                            handler = new Handler(Looper.getMainLooper());
                            selectRunnable = new DeferredAction(8, this);
                        }

                        // A hold of 500 ms runs selectRunnable, and a release before that removes
                        // it in the ACTION_UP branch.
                        handler.postDelayed(selectRunnable, 500);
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
                handler.removeCallbacks(selectRunnable);
            }
            // Runs on release even if selectRunnable already fired; only dialogOpen suppresses the
            // pick notification.
            if (!adapter.dialogOpen) {
                adapter.notifyChannelPicked();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void filterChannels(String query) {
        // showChannels sets channels and creates the adapter in the same call, so a non-null list
        // also means adapter exists. Unlike in TvFavoriteFragment, selectedPosition is kept here.
        if (channels == null) return;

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

                // Unnamed channels never match; the match is a case-insensitive substring test, so
                // "cup" matches "World Cup Live".
                if (item.name != null) {
                    if (item.name.toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
            }

            // With no match, the adapter keeps its previous items and only the RecyclerView is
            // hidden.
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
     * True when items lie past lastVisiblePosition; for example, 30 items with 17 give 17 < 29.
     * While the value is still -1, it is true for any non-empty list.
     */
    public final boolean hasNextPage() {
        return lastVisiblePosition < adapter.channels.size() - 1;
    }

    /**
     * Performs the same selectChannel step that the scrolling branches of handleKey skip, and
     * marks the move done.
     */
    public final void scrollToSelected() {
        adapter.selectChannel(selectedPosition);
        selectionDone = true;
    }

    /**
     * keepsFocus, inherited from TvBaseFragment, is true only for targets at index 6 or beyond,
     * outside the first row.
     */
    public final void updateScrollFlag() {
        if (selectedPosition >= 6) keepsFocus = true;
        else keepsFocus = false;
    }

    /**
     * The first call builds the adapter, the six-column layout manager and the scroll listener;
     * later calls replace the items and scroll back to the top.
     */
    public final void showChannels(ArrayList items) {

        channels = items;
        app.shownChannels = items;

        if(adapter == null) {
            adapter = new PlayerListAdapter(context, channels, this);
            ((RecyclerView) binding.recyclerView).setHasFixedSize(true);
            ((RecyclerView) binding.recyclerView).setAdapter(adapter);

            layoutManager = new CustomLayoutManager(6);
            ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);

            ((RecyclerView) binding.recyclerView).addOnScrollListener(new MultiScrollListener(5 , this));

            // Read only on the first call, so later lists keep this value.
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        } else {
            app.shownChannels = items;
            // selectedPosition is not reset here, even though the view returns to item 0.
            adapter.setItems(channels);
            ((RecyclerView) binding.recyclerView).smoothScrollToPosition(0);
        }

        // Only a direct http or https api string is handed to the adapter as keyPrefix; a resolved
        // name sets it to null.
        adapter.keyPrefix = isDirectUrl ? apiUrl : null;

        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
    }

    /**
     * channel.type must not be null, since equals is called on it. isEncoded is true only for the
     * type "custom", and the position is passed along as an extra.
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
}
