package com.asha.ott;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.asha.ott.app.ProApplication;

import org.json.JSONException;

import java.util.ArrayList;

import app.channels.ChannelAdapter;
import app.layouts.ControlsBinding;
import app.layouts.PlayerBinding;
import app.ott.bridge.PlayerEventListener;
import app.ott.net.StreamMedia;
import app.playlist.ui.PlayerListAdapter;
import callbacks.ActivityCallback;
import core.PlaybackService;
import model.ChannelItem;
import model.LinkItem;
import res.Id;
import res.Layout;

/**
 * The phone player. It plays the first of the links it is opened with (extras "name", "links",
 * "isEncoded", "group"), lists the links to switch between, and lists the channels of the same
 * group, which switch the stream in place. While open it is ProApplication's playerActivity and
 * playbackService.
 */
public class PlayerActivity extends AppCompatActivity implements PlaybackService {
    public static int NONE;

    public ProApplication app;
    public PlayerBinding binding;
    public ControlsBinding controls;
    public ExoPlayer player;
    public PlayerListAdapter linkAdapter;
    public final ArrayList<LinkItem> links = new ArrayList<>();
    public String title;
    /** Set after an error: play starts the current link again. */
    public boolean playbackFailed;
    /** Cleared once the stream is ready (PlayerEventListener kind 1); the phone reads it nowhere. */
    public boolean hideControlsEnabled;
    public String currentUrl;
    public String currentLicenseUrl;
    public String currentSubtitleUrl;
    public int currentDrmType;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideControlsTask = () -> setControlsVisible(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(Layout.activity_player, null, false);
        binding = new PlayerBinding(root, root.findViewById(Id.player_view), root.findViewById(Id.loading_animation),
                root.findViewById(Id.player_title), root.findViewById(Id.links_list), root.findViewById(Id.channels_list));
        controls = new ControlsBinding(root.findViewById(Id.controls_layout), root.findViewById(Id.play_btn),
                root.findViewById(Id.pause_btn));
        setContentView(root);

        app = (ProApplication) getApplication();
        app.playerActivity = this;
        app.playbackService = this;

        player = new ExoPlayer.Builder(this).build();
        player.addListener(new PlayerEventListener(1, this));
        binding.playerView.setPlayer(player);
        binding.playerView.setOnClickListener(v -> setControlsVisible(controls.root.getVisibility() != View.VISIBLE));
        controls.playButton.setOnClickListener(v -> {
            if (playbackFailed) {
                playStream(currentUrl, currentLicenseUrl, currentSubtitleUrl, null);
                return;
            }
            player.play();
            controls.playButton.setVisibility(View.GONE);
            controls.pauseButton.setVisibility(View.VISIBLE);
            setControlsVisible(true);
        });
        controls.pauseButton.setOnClickListener(v -> {
            player.pause();
            controls.pauseButton.setVisibility(View.GONE);
            controls.playButton.setVisibility(View.VISIBLE);
            setControlsVisible(true);
        });

        binding.linksList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        showChannels(getIntent().getStringExtra("group"));
        title = getIntent().getStringExtra("name");
        binding.titleText.setText(title);
        loadLinks(getIntent().getStringExtra("links"), getIntent().getBooleanExtra("isEncoded", false));
    }

    /** The cached channel list's channels of group, each switching this player's stream. */
    private void showChannels(String group) {
        ArrayList<ChannelItem> channels = new ArrayList<>();
        if (group != null && app.cachedChannels != null) {
            for (Object o : app.cachedChannels) {
                ChannelItem channel = (ChannelItem) o;
                if (group.equals(channel.group)) channels.add(channel);
            }
        }
        ChannelAdapter channelAdapter = new ChannelAdapter(this, channels);
        channelAdapter.inPlayer = true;
        binding.channelsList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.channelsList.setAdapter(channelAdapter);
        binding.channelsList.setVisibility(channels.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Lists the links and plays the first. Links that are not links JSON (a bare address) are
     * played as they are; encoded links are handed on unchanged.
     */
    public final void loadLinks(String linksJson, boolean isEncoded) {
        links.clear();
        try {
            links.addAll(LinkItem.parse(linksJson));
        } catch (JSONException e) {
            LinkItem link = new LinkItem();
            link.name = "Link 1";
            link.url = linksJson;
            links.add(link);
        }
        linkAdapter = new PlayerListAdapter(this, links, new ActivityCallback(this));
        linkAdapter.isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        binding.linksList.setAdapter(linkAdapter);
        if (!links.isEmpty()) {
            LinkItem first = links.get(0);
            currentUrl = first.url;
            currentLicenseUrl = first.licenseUrl;
            currentSubtitleUrl = first.subtitleUrl;
            currentDrmType = first.drmType;
            playStream(currentUrl, currentLicenseUrl, currentSubtitleUrl, null);
        }
    }

    /**
     * Plays url (request headers may follow a '|', as "Name=value&..."); a license address
     * (licenseUrl) with a DRM type (currentDrmType) plays it through that DRM scheme, and a
     * subtitle address (subtitleUrl) adds its subtitles.
     */
    public final void playStream(String url, String licenseUrl, String subtitleUrl, Object extra) {
        playbackFailed = false;
        boolean drm = licenseUrl != null && currentDrmType != LinkItem.DRM_NONE;
        StreamMedia media = new StreamMedia(this, url, null, drm ? licenseUrl : null,
                currentDrmType == LinkItem.DRM_WIDEVINE ? C.WIDEVINE_UUID : C.CLEARKEY_UUID, subtitleUrl, 1);
        player.setMediaSource(media.factory.createMediaSource(media.item));
        player.prepare();
        player.play();
        controls.playButton.setVisibility(View.GONE);
        controls.pauseButton.setVisibility(View.VISIBLE);
        setControlsVisible(true);
    }

    /** Shows or hides the controls; shown while a stream plays, they hide again after 3 s. */
    public final void setControlsVisible(boolean visible) {
        controls.root.setVisibility(visible ? View.VISIBLE : View.GONE);
        handler.removeCallbacks(hideControlsTask);
        if (visible && player.getPlayWhenReady() && !playbackFailed) {
            handler.postDelayed(hideControlsTask, 3000);
        }
    }

    /** A channel picked from this player's list: its links replace the current ones. */
    @Override
    public void onStreamResolved(int position, String title, String links, boolean isEncoded) {
        this.title = title;
        binding.titleText.setText(title);
        loadLinks(links, isEncoded);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        player.release();
        if (app.playerActivity == this) app.playerActivity = null;
        if (app.playbackService == this) app.playbackService = null;
    }
}
