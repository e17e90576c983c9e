package com.asha.ott.tv;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.asha.ott.app.ProApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.fetch.FileFetcher;
import app.ott.bridge.MultiScrollListener;
import app.ott.bridge.PlaybackCallback;
import app.ott.bridge.PlayerClickListener;
import app.ott.bridge.PlayerEventListener;
import app.ott.net.NetUtils;
import app.ott.net.StreamMedia;
import app.playlist.ui.LinkAdapter;
import model.ChannelItem;
import model.EventItem;
import model.LinkItem;
import okhttp3.Headers;
import org.json.JSONArray;
import org.json.JSONException;
import res.Id;
import res.Layout;

/**
 * The TV player: plays the links of an event or channel (extras "links", "position",
 * "isEncoded") with ExoPlayer, lists them for choosing, and steps to the neighbouring event or
 * channel of the list it came from. While open it is the application's tvPlayerActivity and its
 * PlaybackCallback the playbackService, so another event can be switched to in place.
 */
public class TvPlayerActivity extends AppCompatActivity {

    /** A constant the helpers read; it carries no state. */
    public static int NONE;

    /** The player screen: video, loading animation and title. */
    public static final class PlayerBinding {
        public FrameLayout root;
        public PlayerView playerView;
        public LottieAnimationView loadingAnimation;
        public TextView titleView;
    }

    /** The control row. */
    public static final class ControlsBinding {
        public LinearLayout root;
        public ImageButton closeButton;
        public ImageButton rewindButton;
        public ImageButton prevButton;
        public ImageButton playButton;
        public ImageButton pauseButton;
        public ImageButton nextButton;
        public ImageButton forwardButton;
        public ImageButton volumeButton;
        public ImageButton settingsButton;
    }

    public ProApplication application;
    public PlayerBinding binding;
    public ControlsBinding controls;
    /** The control buttons in row order; slot 3 is whichever of play and pause is shown. */
    public ArrayList<View> controlButtons;
    public RecyclerView linkRecyclerView;
    public LinkAdapter linkAdapter;
    public PlaybackCallback playbackCallback;
    public ExoPlayer player;

    public String title;
    /** Position of the event or channel in the list it came from. */
    public int currentPosition;
    /** The channels the player came from (the application's channel list while one is shown), or null for events. */
    public List channels;

    public String url;
    public String licenseUrl;
    public String subtitleUrl;
    public int drmType;

    /** Set after an error: play starts the current link again. */
    public boolean playbackFailed;
    public boolean muted;
    public float volume = 1f;
    /** Set once playback was ready: an error then moves on to the next link. */
    public boolean hideControlsEnabled;
    public Handler handler;
    public Runnable hideControlsTask;

    public int focusIndex;
    public boolean focusApplied;
    public boolean advancePending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_tv_player);
        application = (ProApplication) getApplication();
        handler = new Handler(Looper.getMainLooper());
        hideControlsTask = this::hideControls;

        binding = new PlayerBinding();
        binding.root = findViewById(Id.player_root);
        binding.playerView = findViewById(Id.player_view);
        binding.loadingAnimation = findViewById(Id.loading_animation);
        binding.titleView = findViewById(Id.player_title);
        controls = new ControlsBinding();
        controls.root = findViewById(Id.controls_layout);
        controls.closeButton = findViewById(Id.close_btn);
        controls.rewindButton = findViewById(Id.rewind_btn);
        controls.prevButton = findViewById(Id.prev_btn);
        controls.playButton = findViewById(Id.play_btn);
        controls.pauseButton = findViewById(Id.pause_btn);
        controls.nextButton = findViewById(Id.next_btn);
        controls.forwardButton = findViewById(Id.forward_btn);
        controls.volumeButton = findViewById(Id.volume_btn);
        controls.settingsButton = findViewById(Id.settings_btn);
        linkRecyclerView = findViewById(Id.link_recycler_view);

        controls.playButton.setOnClickListener(new PlayerClickListener(this, 0));
        controls.pauseButton.setOnClickListener(new PlayerClickListener(this, 1));
        controls.settingsButton.setOnClickListener(new PlayerClickListener(this, 2));
        controls.volumeButton.setOnClickListener(new PlayerClickListener(this, 3));
        controls.prevButton.setOnClickListener(new PlayerClickListener(this, 4));
        controls.nextButton.setOnClickListener(new PlayerClickListener(this, 5));
        controls.closeButton.setOnClickListener(new PlayerClickListener(this, 8));
        controls.rewindButton.setOnClickListener(new PlayerClickListener(this, 9));
        controls.forwardButton.setOnClickListener(new PlayerClickListener(this, 10));
        controlButtons = new ArrayList<>();
        Collections.addAll(controlButtons, controls.closeButton, controls.rewindButton, controls.prevButton,
                controls.pauseButton, controls.nextButton, controls.forwardButton, controls.volumeButton,
                controls.settingsButton);

        linkRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        linkRecyclerView.addOnScrollListener(new MultiScrollListener(0, this));
        // Leaving the link row takes its highlight back to the link that plays.
        linkRecyclerView.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) linkAdapter.setFocused(linkAdapter.selectedIndex);
        });

        playbackCallback = new PlaybackCallback(this, 0);
        application.tvPlayerActivity = this;
        application.playbackService = playbackCallback;

        currentPosition = getIntent().getIntExtra("position", 0);
        title = titleAt(currentPosition);
        loadLinks(getIntent().getStringExtra("links"), getIntent().getBooleanExtra("isEncoded", false));
        controls.pauseButton.requestFocus();
    }

    /** The name of the event or channel at position in the list the player came from. */
    public final String titleAt(int position) {
        List list = application.shownChannels != null ? application.shownChannels : application.shownEvents;
        if (list == null || position < 0 || position >= list.size()) return null;
        Object item = list.get(position);
        if (item instanceof ChannelItem) return ((ChannelItem) item).name;
        return ((EventItem) item).matchName();
    }

    /**
     * Lists the links and plays the first. A value that is no links JSON (a plain address, or a
     * value marked encoded) is played as one link, unchanged.
     */
    public final void loadLinks(String links, boolean isEncoded) {
        binding.titleView.setText(title);
        channels = application.shownChannels;
        // A sports API channel's favourite is "address*name" (PlayerListAdapter.showFavoriteDialog).
        int star = isEncoded && links != null && links.startsWith("http") ? links.indexOf('*') : -1;
        if (star != -1) {
            loadApiChannel(links.substring(0, star), links.substring(star + 1));
            return;
        }
        ArrayList<LinkItem> items = null;
        try {
            items = LinkItem.parse(links);
        } catch (JSONException | RuntimeException e) {
            // Not a links object: the value itself is the one link.
        }
        if (items == null || items.isEmpty()) {
            LinkItem link = new LinkItem();
            link.name = "Link 1";
            link.url = String.valueOf(links);
            items = new ArrayList<>();
            items.add(link);
        }
        hideControlsEnabled = false;
        focusIndex = 0;
        focusApplied = false;
        linkAdapter = new LinkAdapter(items, playbackCallback);
        linkRecyclerView.setAdapter(linkAdapter);
        linkAdapter.setFocused(0);
        linkAdapter.playSelected();
        showControls();
    }

    /**
     * Fetches the sports API list as TvSportsFragment does (request headers may follow a '|') and
     * plays the links of its channel called name; without one, the player shows a failed link.
     */
    public final void loadApiChannel(String api, String name) {
        // No link is listed (nor chosen) until the channel is found.
        linkAdapter = new LinkAdapter(new ArrayList<>(), playbackCallback);
        linkAdapter.selectedIndex = -1;
        linkRecyclerView.setAdapter(linkAdapter);
        int bar = api.indexOf('|');
        Headers headers = bar == -1 ? null : Headers.of(NetUtils.parseHeaders(api.substring(bar + 1)));
        FileFetcher.fetch(this, bar == -1 ? api : api.substring(0, bar), headers, (value, success) -> {
            if (isFinishing()) return;
            try {
                for (ChannelItem channel : ChannelItem.fromJsonArray(new JSONArray(value), "custom", false)) {
                    if (name.equals(channel.name)) {
                        loadLinks(channel.links, true);
                        return;
                    }
                }
            } catch (JSONException ignored) {
            }
            new PlayerEventListener(0, this).onPlayerError(null);
        }, false);
    }

    /**
     * Plays url (request headers may follow a '|', as "Name=value&..."). A licence address or
     * key makes a DRM session of the link's type; a subtitle address adds its subtitles.
     */
    public final void startPlayback(String url, String licenseUrl, String subtitleUrl, Map<String, String> headers) {
        releasePlayer();
        StreamMedia media = new StreamMedia(this, url, headers, licenseUrl,
                drmType == LinkItem.DRM_CLEARKEY ? C.CLEARKEY_UUID : C.WIDEVINE_UUID, subtitleUrl, 0);
        player = new ExoPlayer.Builder(this).setMediaSourceFactory(media.factory).build();
        player.addListener(new PlayerEventListener(0, this));
        binding.playerView.setPlayer(player);
        player.setVolume(muted ? 0f : volume);
        player.setMediaItem(media.item);
        player.prepare();
        player.setPlayWhenReady(true);
        playbackFailed = false;
        controls.playButton.setVisibility(View.GONE);
        controls.pauseButton.setVisibility(View.VISIBLE);
        controlButtons.set(3, controls.pauseButton);
    }

    /** The event at position of the events list the player came from (unchecked by the callers). */
    public final void selectMatch(int position) {
        List events = application.shownEvents;
        if (events == null || position < 0 || position >= events.size()) return;
        EventItem event = (EventItem) events.get(position);
        playbackCallback.onStreamResolved(position, titleAt(position), event.links, true);
    }

    /** The channel at position of the channel list the player came from. */
    public final void selectCustomLink(int position) {
        if (channels == null || position < 0 || position >= channels.size()) return;
        ChannelItem channel = (ChannelItem) channels.get(position);
        playbackCallback.onStreamResolved(position, channel.name, channel.links, "custom".equals(channel.type));
    }

    /**
     * Moves the link row's highlight to index. A row not laid out yet is scrolled to and
     * highlighted once it is there (MultiScrollListener kind 0).
     */
    public final void focusLink(int index) {
        if (index < 0 || index >= linkAdapter.getItemCount()) return;
        focusIndex = index;
        focusApplied = false;
        if (linkRecyclerView.findViewHolderForAdapterPosition(index) != null) {
            linkAdapter.setFocused(index);
            focusApplied = true;
        }
        linkRecyclerView.smoothScrollToPosition(index);
    }

    public final void seekBy(long milliseconds) {
        if (player != null) {
            player.seekTo(Math.max(0, player.getCurrentPosition() + milliseconds));
        }
    }

    public final void showControls() {
        controls.root.setVisibility(View.VISIBLE);
        linkRecyclerView.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsTask);
        if (hideControlsEnabled) {
            handler.postDelayed(hideControlsTask, 5000);
        }
    }

    public final void hideControls() {
        controls.root.setVisibility(View.GONE);
        linkRecyclerView.setVisibility(View.GONE);
    }

    /** While the link row has the focus, LEFT/RIGHT move its highlight and ENTER plays that link. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (linkRecyclerView.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                focusLink(linkAdapter.focusedIndex + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1));
                showControls();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                linkAdapter.playSelected();
                showControls();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
            new PlayerClickListener(this, 6).onClick(controls.prevButton);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
            new PlayerClickListener(this, 7).onClick(controls.nextButton);
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK && controls.root.getVisibility() != View.VISIBLE) {
            // The first key only brings the controls back.
            showControls();
            controlButtons.get(3).requestFocus();
            return true;
        }
        showControls();
        return super.onKeyDown(keyCode, event);
    }

    public final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        if (application.tvPlayerActivity == this) {
            application.tvPlayerActivity = null;
            application.playbackService = null;
        }
        super.onDestroy();
    }
}
