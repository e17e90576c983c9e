/*
 * Loads one channel list and shows it as a six-column grid driven by the D-pad. loadChannels
 * resets the screen and starts a fetch whose result comes back to MultiCallback kind 15. That
 * callback parses JSON, or calls fromPlaylist when type is "m3u", and then calls showChannels or
 * shows the empty text. showChannels keeps the full list, and filterChannels narrows the adapter
 * from it. Key handling reads and moves the adapter's selectedPosition, and a long Enter press is
 * timed by handler with showFavoriteDialog.
 */
package app.tv.events;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.asha.ott.app.ProApplication;
import com.asha.ott.tv.CustomLayoutManager;

import java.util.ArrayList;

import app.fetch.FileFetcher;
import app.models.RawItem;
import app.ott.common.MultiCallback;
import app.ott.net.NetUtils;
import app.parser.M3uParser;
import app.parser.ParseResult;
import app.playlist.ui.ChannelSelectionListener;
import app.playlist.ui.PlayerListAdapter;
import app.util.UrlBuilder;
import model.ChannelItem;
import okhttp3.Headers;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import res.Id;
import res.Layout;
import viewmodels.ChannelsViewModel;

/**
 * The channels of one list: a category's (from TvActivity's categories) or a playlist's (from
 * TvPlaylistActivity). "custom" lists are JSON, "m3u" lists are playlists; both come from their
 * address (an address after '|' carries request headers). Rows of six; Enter opens the player,
 * Enter held opens the favourites dialog.
 */
public class ChannelsFragment extends TvBaseFragment implements ChannelSelectionListener {

    /** The screen (fragment_tv_channels). */
    public static final class ChannelsBinding {
        public View root;
        public TextView titleView;
        public ProgressBar progress;
        public TextView notAvailable;
        public RecyclerView recyclerView;
    }

    public ChannelsBinding binding;
    public ChannelsViewModel viewModel;
    public ProApplication app;
    public PlayerListAdapter adapter;
    public CustomLayoutManager layoutManager;
    /**
     * The unfiltered list last shown. filterChannels always starts from it, so one query never
     * narrows the result of an earlier one.
     */
    public ArrayList<ChannelItem> channels;
    public String title;
    public String url;
    public String type;
    /**
     * Bound to the main looper, so the long-press timer runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 500 ms after an Enter press that moved nothing and cancelled if Enter is released
     * first; with no selection it does nothing.
     */
    public final Runnable showFavoriteDialog = () -> {
        if (adapter.selectedPosition != -1) adapter.showFavoriteDialog(adapter.selectedPosition);
    };

    public ChannelsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ChannelsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.fragment_tv_channels, container, false);
        binding = new ChannelsBinding();
        binding.root = view;
        binding.titleView = view.findViewById(Id.title_txt);
        binding.progress = view.findViewById(Id.progress);
        binding.notAvailable = view.findViewById(Id.not_available);
        binding.recyclerView = view.findViewById(Id.recycler_view);
        return view;
    }

    @Override
    public void setupViews() {
        app = (ProApplication) requireActivity().getApplication();
        // The list shown is whatever the shared view model holds when the views are set up.
        loadChannels(viewModel.title, viewModel.url, viewModel.type);
    }

    /** Shows the list at url: its title, the progress, then its channels or "Channels not available!". */
    public final void loadChannels(String title, String url, String type) {
        this.title = title;
        this.url = url;
        this.type = type;
        binding.titleView.setText(title);
        // Only the progress stays visible until the fetch result arrives.
        binding.progress.setVisibility(View.VISIBLE);
        binding.notAvailable.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        String address = FileFetcher.resolveUrl(requireContext(), url);
        Headers headers = null;
        int bar = address.indexOf('|');
        if (bar != -1) {
            headers = Headers.of(NetUtils.parseHeaders(address.substring(bar + 1)));
            address = address.substring(0, bar);
        }
        // Kind 15 makes MultiCallback read this fragment's type to choose the parser.
        FileFetcher.fetch(requireContext(), address, headers, new MultiCallback(15, this), false);
    }

    /** An M3U playlist's channels: each entry plays its address with the licence its lines give. */
    public static ArrayList<ChannelItem> fromPlaylist(String content) {
        ParseResult result = M3uParser.parse(content);
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (RawItem item : result.items) {
            String address = UrlBuilder.buildUrl(item.host, item.path, item.query, item.fragment, item.headers);
            // An entry for which buildUrl returns null is left out of the list.
            if (address == null) continue;
            ChannelItem channel = new ChannelItem();
            channel.name = item.name;
            channel.logo = item.logo;
            channel.id = item.id;
            channel.group = item.group;
            channel.type = "m3u";
            try {
                // Each entry becomes a single link named "Link 1". A missing key is stored as an
                // empty string, while a null scheme leaves out the "scheme" key, as org.json drops
                // null values.
                JSONObject link = new JSONObject().put("name", "Link 1").put("link", address)
                        .put("scheme", item.scheme).put("api", item.licenseKey != null ? item.licenseKey : "");
                channel.links = new JSONObject().put("links", new JSONArray().put(link)).toString();
            } catch (JSONException ignored) {
            }
            // As on the phone, an entry's url is its links, so a favourite keeps its licence.
            channel.url = channel.links;
            list.add(channel);
        }
        return list;
    }

    public final void showChannels(ArrayList<ChannelItem> list) {
        channels = list;
        app.shownChannels = list;
        // The first call creates the adapter and layout manager. Later calls reuse them and scroll
        // back to the top.
        if (adapter == null) {
            adapter = new PlayerListAdapter(getContext(), list, this);
            layoutManager = new CustomLayoutManager(COLUMNS);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(list);
            binding.recyclerView.scrollToPosition(0);
        }
        binding.notAvailable.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /** D-pad over rows of six: left/right wrap, up from the first row leaves the grid, Enter opens. */
    @Override
    public boolean handleKey(int action, int keyCode) {
        // Keys go back to the host while no grid is shown: while loading, after an empty fetch, or
        // when a filter found nothing.
        if (adapter == null || adapter.channels.isEmpty() || binding.recyclerView.getVisibility() != View.VISIBLE) return false;
        boolean enter = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        if (action == KeyEvent.ACTION_UP) {
            if (!enter) return false;
            // Releasing Enter before 500 ms cancels the dialog, so a short press only opens the
            // channel. After a long press, dialogOpen keeps the release from also opening the
            // channel.
            handler.removeCallbacks(showFavoriteDialog);
            if (!adapter.dialogOpen) adapter.notifyChannelPicked();
            return true;
        }
        if (action != KeyEvent.ACTION_DOWN) return false;
        int size = adapter.channels.size();
        int selected = adapter.selectedPosition;
        int next = nextInGrid(keyCode, selected, size, COLUMNS);
        // When nextInGrid returns NONE, Enter starts the long-press timer and is consumed, while
        // any other key goes back to the host.
        if (next == NONE) {
            // Enter held for half a second asks to add or remove the channel's favourite.
            if (enter) handler.postDelayed(showFavoriteDialog, 500);
            return enter;
        }
        if (next == LEAVE) {
            // The selection is cleared, and leaveGrid still receives the old position.
            adapter.selectedPosition = -1;
            return leaveGrid(adapter, selected);
        }
        adapter.selectChannel(next);
        // The new tile is selected at once and then scrolled into view; nothing waits for the
        // scroll to finish.
        binding.recyclerView.scrollToPosition(next);
        // True only below the first row: with six columns, position 6 or more.
        keepsFocus = next >= COLUMNS;
        return true;
    }

    @Override
    public final void filterChannels(String query) {
        // channels is set only in showChannels, which also creates the adapter, so this early
        // return also covers a missing adapter.
        if (channels == null) return;
        ArrayList<ChannelItem> filtered = new ArrayList<>();
        for (ChannelItem item : channels) {
            // Case-insensitive substring match on the name. A channel with no name never matches,
            // and an empty query keeps every named channel.
            if (item.name != null && item.name.toLowerCase().contains(query.toLowerCase())) filtered.add(item);
        }
        adapter.setItems(filtered);
        binding.recyclerView.setVisibility(filtered.isEmpty() ? View.GONE : View.VISIBLE);
        // This replaces the fetch's message, so after a filter the empty state reads "No Channel
        // Found.".
        binding.notAvailable.setText("No Channel Found.");
        binding.notAvailable.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Back inside the list: nothing here takes it, so the host closes the list. */
    public final boolean handleBack() {
        return false;
    }

    @Override
    public final void onChannelSelected(ChannelItem channel, int position) {
        playChannel(channel, position);
    }
}
