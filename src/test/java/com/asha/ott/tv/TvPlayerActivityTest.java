/*
 * Checks TvPlayerActivity against a LoopbackServer that serves stub paths. An event is played
 * through EventListAdapter.playEvent, as a card click does. The host activity's shadow records the
 * intent that call starts, and open builds the player from that intent. ProApplication fields are
 * shared state: shownEvents and shownChannels are the lists the player walks with previous/next,
 * and the player registers itself in tvPlayerActivity and playbackService. setUp clears all four
 * so no test sees another's player. The click helper idles the main looper, so work posted by a
 * handler has run before the assertions.
 */
package com.asha.ott.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.asha.ott.app.ProApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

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

import app.dialogs.PlayerSettingsDialog;
import app.ott.bridge.PlayerEventListener;
import app.playlist.ui.EventListAdapter;
import model.ChannelItem;
import model.EventItem;
import res.Drawable;
import testutil.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class TvPlayerActivityTest {
    private final ProApplication app = (ProApplication) RuntimeEnvironment.getApplication();
    private LoopbackServer server;
    private EventListAdapter events;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = new LoopbackServer();
        // Each served body is only a placeholder. Most tests check which address the player was
        // given, not decoded media.
        for (String path : new String[] {"/a.ts", "/b.ts", "/c.ts", "/d.ts"}) server.serve(path, "not a real stream");
        app.tvPlayerActivity = null;
        app.playbackService = null;
        app.shownEvents = null;
        app.shownChannels = null;
        events = new EventListAdapter();
        events.app = app;
        // A plain activity acts as the adapter's context, so its shadow records the player intent
        // that playEvent starts.
        host = Robolectric.setupActivity(Activity.class);
        events.context = host;
        // Starts at -1, below any valid card position.
        events.selectedIndex = -1;
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Builds {"links":[...]} with entries named "Link 1", "Link 2" and so on. A comma goes before
     * every entry except the first. Each link is server.url() plus the path; since
     * links("live/list.m3u8") is requested as "/live/list.m3u8", server.url() ends with a slash.
     */
    private String links(String... paths) throws Exception {
        StringBuilder json = new StringBuilder("{\"links\":[");
        for (int i = 0; i < paths.length; i++) {
            json.append(i == 0 ? "" : ",").append(new JSONObject().put("name", "Link " + (i + 1)).put("link", server.url() + paths[i]));
        }
        return json.append("]}").toString();
    }

    private EventItem event(String teamA, String teamB, String links) {
        EventItem e = new EventItem();
        e.teamA = teamA;
        e.teamB = teamB;
        e.links = links;
        return e;
    }

    /** Opens the player with the intent the caller started. */
    private TvPlayerActivity open(Intent started) {
        // Fails here if the started intent targets another activity, rather than later with a
        // confusing error.
        assertEquals(TvPlayerActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TvPlayerActivity.class, started).setup().get();
    }

    /** Plays an event as a click on its card does. */
    private void playEvent(int position) {
        // Passes the event at position in app.shownEvents, the same list the player uses for
        // previous/next.
        EventListAdapter.playEvent(events, null, (EventItem) app.shownEvents.get(position), position);
    }

    private String playing(TvPlayerActivity player) {
        // The URI of the current media item is the link the player was last given.
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventPlaysItsFirstLinkAndAnotherEventSwitchesInPlace() throws Exception {
        // The second event's link has a licence address (a DRM session) and subtitles.
        String drm = new JSONObject().put("links", new JSONArray().put(new JSONObject().put("name", "HD").put("link", server.url() + "c.mpd")
                .put("api", server.url() + "licence").put("scheme", "widevine").put("subtitle", server.url() + "c.vtt"))).toString();
        // The second event's teamB is empty, so its title is just "Bears" with no " vs ".
        app.shownEvents = new ArrayList<>(Arrays.asList(event("Lions", "Tigers", links("a.ts", "b.ts")), event("Bears", "", drm)));
        playEvent(0);
        TvPlayerActivity player = open(shadowOf(host).getNextStartedActivity());
        assertEquals(server.url() + "a.ts", playing(player));
        assertEquals("Lions vs Tigers", player.binding.titleView.getText().toString());
        // The opened player registers itself and its playbackCallback in the application fields.
        assertSame(player, app.tvPlayerActivity);
        assertSame(player.playbackCallback, app.playbackService);

        // Playing another event while the player exists updates the same player object: a new
        // link, subtitle, licence address, title, and currentPosition 1.
        playEvent(1);
        assertEquals(server.url() + "c.mpd", playing(player));
        assertEquals(server.url() + "c.vtt", player.player.getCurrentMediaItem().localConfiguration.subtitleConfigurations.get(0).uri.toString());
        assertEquals(server.url() + "licence", player.licenseUrl);
        assertEquals("Bears", player.binding.titleView.getText().toString());
        assertEquals(1, player.currentPosition);
    }

    /** One second of silent AAC: ADTS frames (44.1 kHz mono), each holding an empty frame. */
    private static byte[] silence() {
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, 0x7F, (byte) 0xFC, 0x01, 0x40, 0x20, 0x07};
        // 11 bytes times 43 gives 473 bytes. Writing frame[i % 11] at each index fills the body
        // with 43 back-to-back copies of the frame.
        byte[] body = new byte[frame.length * 43];
        for (int i = 0; i < body.length; i++) body[i] = frame[i % frame.length];
        return body;
    }

    /** Runs the player (its clock moves with the main looper's) until it is ready and the last segment was asked for. */
    private void awaitReady(TvPlayerActivity player) throws InterruptedException {
        // Stops once s1.aac has been requested and the state is READY, or after 250 rounds. Each
        // round adds 10 ms of looper time (at most 2.5 s) and sleeps 20 ms of real time, so the
        // loader threads can progress. The final idle runs anything posted after the last check.
        for (int i = 0; i < 250 && !(server.requests.contains("/live/s1.aac") && player.player.getPlaybackState() == Player.STATE_READY); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hlsLinksPlayTheirSegmentsInOrder() throws Exception {
        // A media playlist with two 10-second segments, and a master playlist whose single variant
        // is the relative path live/list.m3u8. serve returns the server, so the calls chain.
        server.serve("/live/list.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\ns0.aac\n#EXTINF:10.0,\ns1.aac\n")
                .serve("/live/s0.aac", silence()).serve("/live/s1.aac", silence())
                .serve("/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=64000\nlive/list.m3u8\n");
        app.shownEvents = new ArrayList<>(Arrays.asList(event("Lions", "Tigers", links("live/list.m3u8", "master.m3u8"))));
        playEvent(0);
        TvPlayerActivity player = open(shadowOf(host).getNextStartedActivity());
        awaitReady(player);
        assertEquals(Player.STATE_READY, player.player.getPlaybackState());
        // The exact request list shows the playlist is fetched first and the segments follow in
        // order.
        assertEquals(Arrays.asList("/live/list.m3u8", "/live/s0.aac", "/live/s1.aac"), server.requests);
        assertEquals(server.url() + "live/list.m3u8", playing(player));

        // A master playlist plays its first variant.
        server.requests.clear();
        // Row 1 is the second link, master.m3u8.
        click(player.linkRecyclerView.findViewHolderForAdapterPosition(1).itemView);
        awaitReady(player);
        assertEquals(Player.STATE_READY, player.player.getPlaybackState());
        // The master is fetched first, then its variant, then both segments.
        assertEquals(Arrays.asList("/master.m3u8", "/live/list.m3u8", "/live/s0.aac", "/live/s1.aac"), server.requests);
    }

    @Test
    public void choosingALinkPlaysItAndMovesTheHighlight() throws Exception {
        app.shownEvents = new ArrayList<>(Arrays.asList(event("Lions", "Tigers", links("a.ts", "b.ts", "c.ts"))));
        playEvent(0);
        TvPlayerActivity player = open(shadowOf(host).getNextStartedActivity());
        // Clicking row 1 plays b.ts and makes it the selected link.
        click(player.linkRecyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(server.url() + "b.ts", playing(player));
        assertEquals(1, player.linkAdapter.selectedIndex);
        View row = player.linkRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The selected row gets links_bg_stroke, while a row that only has the D-pad highlight
        // gets links_bg_for_tv (checked below).
        assertEquals(Drawable.links_bg_stroke, shadowOf(row.getBackground()).getCreatedFromResId());

        // On the D-pad: RIGHT highlights the next link, ENTER plays it; LEFT stops at the first.
        player.linkRecyclerView.requestFocus();
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, player.linkAdapter.focusedIndex);
        row = player.linkRecyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(Drawable.links_bg_for_tv, shadowOf(row.getBackground()).getCreatedFromResId());
        // DPAD_CENTER plays the highlighted link, so index 2 plays c.ts.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(server.url() + "c.ts", playing(player));
        // From index 2, two LEFTs would reach 0. The extra two show the highlight stays at 0.
        for (int i = 0; i < 4; i++) player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0, player.linkAdapter.focusedIndex);
    }

    @Test
    public void aFailingLinkMovesOnOnlyOncePlaybackHadStarted() throws Exception {
        app.shownEvents = new ArrayList<>(Arrays.asList(event("Lions", "Tigers", links("a.ts", "b.ts"))));
        playEvent(0);
        TvPlayerActivity player = open(shadowOf(host).getNextStartedActivity());
        // A listener built directly for link 0 of this player, so errors and state changes can be
        // fed in without a real failure.
        PlayerEventListener listener = new PlayerEventListener(0, player);
        PlaybackException failure = new PlaybackException("gone", null, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS);

        // An error before any READY state keeps a.ts and shows the play button.
        listener.onPlayerError(failure);
        assertEquals(server.url() + "a.ts", playing(player));
        assertEquals(View.VISIBLE, player.controls.playButton.getVisibility());

        // After READY, the same error moves on to the next link: b.ts at index 1.
        listener.onPlaybackStateChanged(Player.STATE_READY);
        listener.onPlayerError(failure);
        assertEquals(server.url() + "b.ts", playing(player));
        assertEquals(1, player.linkAdapter.selectedIndex);
        // A further error with no READY since the switch leaves b.ts playing.
        listener.onPlayerError(failure);
        assertEquals(server.url() + "b.ts", playing(player));
        // After an error, play starts the link again in a new player.
        Player failed = player.player;
        click(player.controls.playButton);
        // Play after an error builds a new Player instance, which plays the same link again.
        assertNotSame(failed, player.player);
        assertEquals(server.url() + "b.ts", playing(player));
    }

    /** A sports API channel kept as a favourite: the list is fetched with its headers and the channel found by its name. */
    @Test
    public void apiFavouritePlaysTheChannelOfItsName() throws Exception {
        server.serve("/api/sports.json", new JSONArray().put(new JSONObject().put("name", "Sport A").put("links", new JSONObject(links("a.ts"))))
                .put(new JSONObject().put("name", "Sport B").put("links", new JSONObject(links("b.ts")))).toString());
        // The key is the list address, then "|" and a header as name=value, then "*" and the start
        // of a channel name. The test appends "B" or "C" to finish the name.
        String key = server.url() + "api/sports.json|X-Api-Key=k*Sport ";
        // The intent of TvFavoriteFragment.onChannelSelected.
        TvPlayerActivity player = open(new Intent(app, TvPlayerActivity.class).putExtra("links", key + "B").putExtra("isEncoded", true).putExtra("position", 0));
        // The player exists only after the channel list has been fetched, so the test polls for
        // it.
        LoopbackServer.await(() -> player.player != null);
        assertEquals(server.url() + "b.ts", playing(player));
        // The header arrives with value k and is looked up by its lowercase name.
        assertEquals("k", server.lastHeaders.get("x-api-key"));
        player.finish();
        // "Sport C" is not in the list: no player is created, play is shown and pause is hidden.
        TvPlayerActivity gone = open(new Intent(app, TvPlayerActivity.class).putExtra("links", key + "C").putExtra("isEncoded", true).putExtra("position", 0));
        LoopbackServer.await(() -> gone.controls.playButton.getVisibility() == View.VISIBLE);
        assertNull(gone.player);
        assertEquals(View.GONE, gone.controls.pauseButton.getVisibility());
    }

    @Test
    public void controlsPauseMuteSeekAndClose() throws Exception {
        // An address the server does not serve: ExoPlayer keeps retrying it, so no load error
        // races the controls under test.
        app.shownEvents = new ArrayList<>(Arrays.asList(event("Lions", "Tigers", links("none.ts"))));
        playEvent(0);
        // The controller is kept so the test can drive the lifecycle to destroy at the end.
        ActivityController<TvPlayerActivity> controller = Robolectric.buildActivity(TvPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        TvPlayerActivity player = controller.get();

        // Pause clears playWhenReady and swaps the play and pause buttons; play reverses both.
        click(player.controls.pauseButton);
        assertFalse(player.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.controls.playButton.getVisibility());
        assertEquals(View.GONE, player.controls.pauseButton.getVisibility());
        click(player.controls.playButton);
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.controls.pauseButton.getVisibility());

        // Volume is set directly to 0.4. The first mute click sets 0 and the second restores 0.4,
        // so the earlier volume is remembered.
        player.player.setVolume(0.4f);
        click(player.controls.volumeButton);
        assertEquals(0f, player.player.getVolume(), 0f);
        click(player.controls.volumeButton);
        assertEquals(0.4f, player.player.getVolume(), 0f);

        // Forward adds 20 s (60000 to 80000), and each rewind takes off 20 s (80000 to 60000 to
        // 40000).
        player.player.seekTo(60_000);
        click(player.controls.forwardButton);
        assertEquals(80_000, player.player.getCurrentPosition());
        click(player.controls.rewindButton);
        click(player.controls.rewindButton);
        assertEquals(40_000, player.player.getCurrentPosition());

        click(player.controls.settingsButton);
        // The settings button shows PlayerSettingsDialog as the first fragment.
        assertTrue(player.getSupportFragmentManager().getFragments().get(0) instanceof PlayerSettingsDialog);

        click(player.controls.closeButton);
        assertTrue(player.isFinishing());
        // Driving the lifecycle to destroy clears both application fields the player had set.
        controller.pause().stop().destroy();
        assertNull(app.tvPlayerActivity);
        assertNull(app.playbackService);
    }

    @Test
    public void previousAndNextOpenTheNeighbouringEventOrChannel() throws Exception {
        app.shownEvents = new ArrayList<>(Arrays.asList(event("A", "", links("a.ts")), event("B", "", links("b.ts"))));
        // Starts on the last event, index 1. Next leaves b.ts playing, since there is no later
        // event.
        playEvent(1);
        TvPlayerActivity player = open(shadowOf(host).getNextStartedActivity());
        click(player.controls.nextButton);
        assertEquals(server.url() + "b.ts", playing(player));
        click(player.controls.prevButton);
        assertEquals(server.url() + "a.ts", playing(player));
        assertEquals("A", player.binding.titleView.getText().toString());
        // Previous on the first event stays at position 0.
        click(player.controls.prevButton);
        assertEquals(0, player.currentPosition);

        // A channel list: a custom channel's links are played as they are, undecoded.
        ChannelItem news = new ChannelItem();
        news.name = "News";
        // The custom channel holds a bare address that is played as given. The m3u channel holds
        // link JSON that is built by links.
        news.type = "custom";
        news.links = server.url() + "c.ts";
        ChannelItem sport = new ChannelItem();
        sport.name = "Sport";
        sport.type = "m3u";
        sport.links = links("d.ts");
        app.shownChannels = new ArrayList<>(Arrays.asList(news, sport));
        player.finish();
        // isEncoded is true here too, yet the custom channel's address plays unchanged.
        Intent intent = new Intent(app, TvPlayerActivity.class).putExtra("links", news.links).putExtra("isEncoded", true).putExtra("position", 0);
        player = open(intent);
        assertEquals(news.links, playing(player));
        assertEquals("News", player.binding.titleView.getText().toString());
        // Next moves from News to Sport and plays d.ts. Another next stays at position 1, the last
        // channel.
        click(player.controls.nextButton);
        assertEquals(server.url() + "d.ts", playing(player));
        assertEquals("Sport", player.binding.titleView.getText().toString());
        click(player.controls.nextButton);
        assertEquals(1, player.currentPosition);
    }
}
