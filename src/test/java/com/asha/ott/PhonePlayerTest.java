/*
 * Walks the phone PlayerActivity as a user reaches it: from an event card on SplashActivity, from
 * a playlist channel on PlaylistActivity, and through ChannelLauncher with a link the server
 * rejects. LoopbackServer serves app.json, subtitles and M3U files. A second socket accepts
 * connections but never answers, so media pointed at it keeps loading without an error, and the
 * tests check which URI and controls the player shows. Every activity goes through start, so that
 * stop can pause, stop and destroy them all before the sockets close.
 */
package com.asha.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.asha.ott.app.ProApplication;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.fragments.PlaylistFragment;
import launch.ChannelLauncher;
import res.Id;
import storage.FavoriteStore;
import testutil.LoopbackServer;

/** The phone player opened from the events and the playlists screens, as a user goes there. */
@RunWith(RobolectricTestRunner.class)
public class PhonePlayerTest {
    private LoopbackServer server;
    /** Streams here never answer: their player keeps loading and reports no error. */
    private ServerSocket silent;

    @Before
    public void start() throws IOException {
        server = new LoopbackServer();
        // Port 0 picks a free port, bound to loopback. Nothing ever reads from this socket;
        // connections only wait in its backlog of 50.
        silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Started screens, destroyed after the test so that their players stop. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Added at the front so stop tears down the newest screen first, the player before the
        // screen that opened it.
        started.add(0, controller);
        return controller.get();
    }

    @After
    public void stop() throws IOException {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.close();
        silent.close();
    }

    private static String uri(PlayerActivity player) {
        // The URI the player is on now, from its current media item's local configuration.
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** Taps the item at position of a list (its tile, card or link row). */
    private static void tap(RecyclerView list, int position, int id) {
        // Measuring and laying out the list by hand at 1080×1920 makes it bind view holders, so
        // one exists for the tapped position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    private PlayerActivity openPlayer(Activity from) {
        // The screen's last start request must be for PlayerActivity, which is then really started
        // with that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        return start(PlayerActivity.class, intent);
    }

    @Test
    public void eventPlaysFirstLinkThenTappedLink_pauseSwapsWithPlay_playingControlsHide() throws Exception {
        // Today in the dd/MM/yyyy form events use, with start 00:00:01 and end 23:59:59, so the
        // event is live for any time of the test day.
        String day = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        // Streams point at the silent socket, so playback stays loading.
        String stream = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        JSONArray links = new JSONArray()
                .put(new JSONObject().put("name", "HD").put("link", stream + "hd.mp4")
                        .put("subtitle", server.url() + "hd.srt"))
                .put(new JSONObject().put("name", "SD").put("link", stream + "sd.mp4"));
        // links is an object holding the array under "links"; the first entry has a subtitle from
        // the answering server.
        JSONArray events = new JSONArray().put(new JSONObject().put("category", "Cricket").put("league", "Cup")
                .put("teamA", "Red").put("teamB", "Blue").put("date", day).put("time", "00:00:01")
                .put("endTime", "23:59:59").put("links", new JSONObject().put("links", links)));
        server.serve("/app.json", new JSONArray().put(new JSONObject().put("message", "").put("message_url", "")
                .put("banner_ad", "no").put("banner_ad_action", "").put("events", events.toString())).toString());
        // "base_url" is the same key as FavoriteStore.BASE_URL.
        FavoriteStore.prefs(RuntimeEnvironment.getApplication()).edit().putString("base_url", server.url()).commit();
        SplashActivity splash = start(SplashActivity.class, null);
        // eventAdapter is set once the events have loaded.
        LoopbackServer.await(() -> splash.eventFragment.eventAdapter != null);
        tap(splash.eventFragment.getView().findViewById(Id.recycler_view), 0, Id.event_card);

        PlayerActivity player = openPlayer(splash);
        assertEquals("Red vs Blue", player.binding.titleText.getText().toString());
        // The first link plays first, with its subtitle attached.
        assertEquals(stream + "hd.mp4", uri(player));
        assertEquals(server.url() + "hd.srt", player.player.getCurrentMediaItem().localConfiguration
                .subtitleConfigurations.get(0).uri.toString());
        // An event opens without a channel list.
        assertEquals(View.GONE, player.binding.channelsList.getVisibility());
        // Tapping link row 1 switches the player to the SD link.
        tap(player.binding.linksList, 1, Id.player_links_layout_btn);
        assertEquals(stream + "sd.mp4", uri(player));

        // Pause clears playWhenReady and swaps its button for Play; Play does the reverse.
        player.controls.pauseButton.performClick();
        assertEquals(false, player.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.controls.playButton.getVisibility());
        assertEquals(View.GONE, player.controls.pauseButton.getVisibility());
        player.controls.playButton.performClick();
        assertEquals(true, player.player.getPlayWhenReady());
        assertEquals(View.GONE, player.controls.playButton.getVisibility());
        assertEquals(View.VISIBLE, player.controls.pauseButton.getVisibility());
        // After 3 s of main-looper time while playing, the controls hide, and a tap on the player
        // view shows them again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, player.controls.root.getVisibility());
        player.binding.playerView.performClick();
        assertEquals(View.VISIBLE, player.controls.root.getVisibility());
    }

    @Test
    public void playlistAddedOpensWithGroupTabsAndItsChannelsSwitchTheOpenPlayer() {
        // Three channels in two groups, giving the tabs All, News and Sport.
        server.serve("/sports.m3u", "#EXTM3U\n"
                + "#EXTINF:-1 group-title=\"News\",One\n" + server.url() + "one.mp4\n"
                + "#EXTINF:-1 group-title=\"News\",Two\n" + server.url() + "two.mp4\n"
                + "#EXTINF:-1 group-title=\"Sport\",Three\n" + server.url() + "three.mp4\n");
        PlaylistActivity activity = start(PlaylistActivity.class, null);
        addPlaylist(activity, server.url() + "sports.m3u");
        // The added playlist is stored through FavoriteStore.
        assertEquals(server.url() + "sports.m3u", FavoriteStore.loadPlaylists(activity).get(0).url);

        // Opening the playlist loads it into PlaylistFragment, whose adapter is set once the
        // channels are in.
        tap(activity.binding.recyclerView, 0, 0);
        PlaylistFragment fragment = activity.playlistFragment;
        LoopbackServer.await(() -> fragment.adapter != null);
        // The title is the file name at the end of the URL.
        assertEquals("sports.m3u", activity.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.fragmentContainer.getVisibility());
        assertEquals(View.GONE, activity.binding.listLayout.getVisibility());
        TabLayout tabs = fragment.binding.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("All", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals(3, fragment.adapter.getItemCount());
        // Tab 2, Sport, holds one channel, and tab 1, News, holds two.
        tabs.getTabAt(2).select();
        assertEquals(1, fragment.adapter.getItemCount());
        tabs.getTabAt(1).select();
        assertEquals(2, fragment.adapter.getItemCount());

        tap(fragment.binding.recyclerView, 0, 0);
        // Opened from the News tab, the player's channel list holds just the two News channels.
        PlayerActivity player = openPlayer(activity);
        assertEquals(server.url() + "one.mp4", uri(player));
        assertEquals(2, player.binding.channelsList.getAdapter().getItemCount());
        // Tapping a channel there switches the open player in place, and no new activity starts.
        tap(player.binding.channelsList, 1, 0);
        assertEquals(server.url() + "two.mp4", uri(player));
        assertEquals("Two", player.binding.titleText.getText().toString());
        assertNull(shadowOf(player).getNextStartedActivity());

        // Back leaves the channel list and returns to the playlists with the add button.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Playlists", activity.binding.titleText.getText().toString());
        assertEquals(View.GONE, activity.binding.fragmentContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.listLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.addButton.getVisibility());

        // A second playlist reloads the same channel list; one without groups shows no tabs.
        server.serve("/news.m3u", "#EXTM3U\n#EXTINF:-1,Solo\n" + server.url() + "solo.mp4\n");
        // The second playlist is at list position 1.
        addPlaylist(activity, server.url() + "news.m3u");
        tap(activity.binding.recyclerView, 1, 0);
        LoopbackServer.await(() -> fragment.adapter.getItemCount() == 1);
        // The fragment instance is reused, so tabs still refers to its tab row.
        assertEquals(fragment, activity.playlistFragment);
        assertEquals("news.m3u", activity.binding.titleText.getText().toString());
        // Without group-title entries the tab row is hidden.
        assertEquals(View.GONE, tabs.getVisibility());
        // The first Back leaves the channel list, and the second finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void addPlaylist(PlaylistActivity activity, String url) {
        // The add button opens a dialog; the URL goes into its text field, found by walking the
        // view tree, and the positive button stores it.
        activity.binding.addButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the stored list show in the recycler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedLinkKeepsControlsWithPlayThatStartsItAgain() throws Exception {
        // An HLS playlist that the server answers with 404.
        PlaylistActivity host = start(PlaylistActivity.class, null);
        // The text after '|' becomes a Referer request header, and the player's URI keeps only the
        // part before it.
        ChannelLauncher.openChannel(host, (ProApplication) host.getApplication(), "Bad", null,
                server.url() + "gone.m3u8|Referer=https://example.org/", false);
        PlayerActivity player = openPlayer(host);
        assertEquals(server.url() + "gone.m3u8", uri(player));
        // The player's own thread moves on with the (paused) clock.
        for (int i = 0; i < 250 && !player.playbackFailed; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("https://example.org/", server.lastHeaders.get("referer"));
        // A failed link shows Play, and 5 s later the controls are still visible.
        assertEquals(View.VISIBLE, player.controls.playButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, player.controls.root.getVisibility());

        // Play clears the failure and starts the same URI again.
        player.controls.playButton.performClick();
        assertEquals(false, player.playbackFailed);
        assertEquals(View.VISIBLE, player.controls.pauseButton.getVisibility());
        assertEquals(server.url() + "gone.m3u8", uri(player));
    }

    /**
     * Depth-first search for the first EditText in the view tree, or null if there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
