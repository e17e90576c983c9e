/*
 * Drives the phone start screen under Robolectric against a LoopbackServer whose base address is
 * written to FavoriteStore before each activity starts, so every load the screens make reads the
 * JSON served here. Each test serves its app.json through serveEvents, with events built by event
 * and at relative to the current time. It then starts SplashActivity through start, waits with
 * LoopbackServer.await for the asynchronous load, and checks the views through the text, count and
 * tabs helpers. store writes notification history off the main thread, and after each test the
 * activity is destroyed and the server closed.
 */
package com.asha.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapters.NotificationAdapter;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.fragments.EventFragment;
import app.fragments.MoreFragment;
import app.fragments.UpdateFragment;
import com.asha.ott.app.ProApplication;
import com.asha.ott.room.db.AppDatabase;
import dao.NotificationRecord;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import model.ChannelItem;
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
import storage.FavoriteStore;
import testutil.LoopbackServer;

/** The phone start (SplashActivity) and its screens, on data served from loopback. */
@RunWith(RobolectricTestRunner.class)
public class PhoneScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LoopbackServer server;
    private ActivityController<SplashActivity> controller;

    @Before
    public void serve() throws Exception {
        // Cleared so the database is opened again for this test's data folder rather than reused
        // from an earlier test.
        AppDatabase.instance = null;
        // An empty config is served by default; the update test replaces it with one that carries
        // an update address.
        server = new LoopbackServer().serve("/config.json", "{}");
        // Committed synchronously before start, since the activity reads the base address as it
        // starts.
        FavoriteStore.prefs(context).edit().putString(FavoriteStore.BASE_URL, server.url()).commit();
    }

    /** Destroyed after the test, or a later test's night mode would recreate it. */
    SplashActivity start() {
        // setup runs the activity through create, start and resume, so its fragments exist when
        // this returns.
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
        server.close();
    }

    /** Date and time in hours from now. */
    static String[] at(int hours) {
        // The offset is multiplied as a long, so at(30) moves 108,000,000 ms ahead without
        // overflow. The fixed US locale keeps the formatting independent of the device's locale,
        // and the split yields the date and the time as two separate strings.
        return new SimpleDateFormat("dd/MM/yyyy|HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + hours * 3_600_000L)).split("\\|");
    }

    static JSONObject event(String team, String category, int start, int end) throws Exception {
        String[] from = at(start), to = at(end);
        // Each event's id and first team are the given name and its second team is "B"; start and
        // end are hour offsets from now.
        return new JSONObject().put("id", team).put("category", category).put("teamA", team).put("teamB", "B")
                .put("date", from[0]).put("time", from[1]).put("endDate", to[0]).put("endTime", to[1]);
    }

    void serveEvents(JSONObject... events) throws Exception {
        // The events go in as a JSON string inside the single config object, not as a nested
        // array. Beside them sit the message, its link, the banner image served from the loopback
        // and the banner's click address.
        server.serve("/banner.png", "image").serve("/app.json", new JSONArray().put(new JSONObject()
                .put("message", "Final tonight").put("message_url", "https://m.example/")
                .put("banner_ad", server.url() + "banner.png").put("banner_ad_action", "https://ad.example/")
                .put("events", new JSONArray(java.util.Arrays.asList(events)).toString())).toString());
    }

    static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    static int count(RecyclerView recycler) {
        // Returns -1 so that a list with no adapter yet can be told apart from an empty one.
        return recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    static String tabs(EventFragment fragment) {
        return text(fragment.tabBinding.allText) + text(fragment.tabBinding.liveText) + text(fragment.tabBinding.todayText) + text(fragment.tabBinding.upcomingText);
    }

    void store(String title, long time) throws Exception {
        // Room refuses the main thread, so the insert runs on its own thread, and join waits for
        // it to finish before the test goes on.
        Thread insert = new Thread(() -> AppDatabase.getDatabase(context).notificationDao().insert(new NotificationRecord(title, "", "", "", time)));
        insert.start();
        insert.join();
    }

    @Test
    public void eventsShowTabsMessageBannerAndNarrow() throws Exception {
        // Against now: Live runs from an hour ago to an hour ahead (live). Ended finished 28 hours
        // ago (only in all). Later starts today at 23:59:00 (recent). Tomorrow starts 30 hours
        // ahead, on a later day (upcoming).
        serveEvents(event("Live", "Cricket", -1, 1), event("Ended", "Cricket", -30, -28),
                event("Later", "Football", 0, 0).put("time", "23:59:00").put("endTime", "23:59:59"), event("Tomorrow", "Football", 30, 32));
        SplashActivity activity = start();
        EventFragment events = activity.eventFragment;
        // eventsJson is set once the loopback answer has arrived.
        LoopbackServer.await(() -> events.eventsJson != null);

        // Each tab shows its list's size: 4 in all and 1 in each status.
        assertEquals("All (4)Live (1)Recent (1)Upcoming (1)", tabs(events));
        assertEquals("Final tonight", text(events.tabBinding.messageText));
        RecyclerView list = events.binding.recycler;
        assertEquals(4, count(list));

        // The message card and the banner each start a view of their own address.
        events.tabBinding.messageCard.performClick();
        assertEquals("https://m.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        events.binding.bannerImage.performClick();
        assertEquals("https://ad.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        events.tabBinding.liveCard.performClick();
        assertEquals(1, count(list));
        events.tabBinding.allCard.performClick();
        RecyclerView strip = events.tabBinding.filterList;
        // Measured and laid out by hand so the strip creates its view holders; without a layout,
        // findViewHolderForAdapterPosition finds none.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        // The strip holds All, then Cricket and Football in order of first appearance, so position
        // 2 is Football.
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(res.Id.card).performClick();
        // Football has Later and Tomorrow.
        assertEquals(2, count(list));
        events.tabBinding.upcomingCard.performClick();
        // Within Football only Tomorrow is upcoming.
        assertEquals(1, count(list));

        // Pull to refresh (the refresh layout's listener) reloads; the tabs go back to all.
        serveEvents(event("Live", "Cricket", -1, 1), event("Second", "Cricket", -1, 1));
        // The refresh layout keeps its listener in a private field, read by reflection so that a
        // pull can be simulated by calling the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(events.binding.refreshLayout)).onRefresh();
        String reloaded = "All (2)Live (2)Recent (0)Upcoming (0)";
        // Both new events are live, so the counts change only once the reload has been applied.
        LoopbackServer.await(() -> tabs(events).equals(reloaded));
        assertEquals(reloaded, tabs(events));
        assertFalse(events.binding.refreshLayout.isRefreshing());
        assertEquals(2, count(list));
        // The reload leaves the all tab marked as selected.
        assertEquals(View.VISIBLE, events.tabBinding.allSelected.getVisibility());
        // A new view of the fragment shows the events it already has.
        activity.getSupportFragmentManager().beginTransaction().detach(events).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(events).commitNow();
        assertEquals(2, count(events.binding.recycler));
    }

    @Test
    public void favouritesListAndSearch() throws Exception {
        // Stored before the activity starts, so the favourites screen loads both.
        FavoriteStore.addFavorite(context, "Sports HD", "s", "", "custom");
        FavoriteStore.addFavorite(context, "News 24", "n", "", "custom");
        serveEvents();
        SplashActivity activity = start();
        activity.tabs.getTabAt(1).select();
        RecyclerView list = activity.favoriteFragment.binding.recyclerView;
        TextView empty = activity.favoriteFragment.binding.notAvailableText;
        // Tab 1 is the favourites; its grid fills asynchronously.
        LoopbackServer.await(() -> count(list) == 2);

        assertEquals(View.VISIBLE, activity.searchField.getVisibility());
        // "hd" matches only "Sports HD", regardless of case.
        activity.searchField.setText("hd");
        assertEquals(1, count(list));
        activity.searchField.setText("cartoons");
        // No name matches, so the empty text takes the grid's place.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No Channel Found.", text(empty));
        // An empty query restores the whole list and hides the empty text.
        activity.searchField.setText("");
        assertEquals(2, count(list));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void moreShowsUpTo15DistinctChannels() throws Exception {
        serveEvents();
        SplashActivity activity = start();
        MoreFragment more = activity.moreFragment;
        // The channel list last opened (PlaylistFragment keeps it).
        JSONArray channels = new JSONArray();
        // Twenty channels, more than the screen shows, each with a distinct name and url.
        for (int i = 0; i < 20; i++) channels.put(new JSONObject().put("name", "Channel " + i).put("url", "u" + i));
        ((ProApplication) activity.getApplication()).cachedChannels = ChannelItem.fromJsonArray(channels, "custom", true);
        activity.tabs.getTabAt(2).select();
        // The progress shows at first and is gone once a second of main-looper time has passed.
        assertEquals(View.VISIBLE, more.binding.progress.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, more.binding.progress.getVisibility());
        // Fifteen of the twenty channels, none repeated.
        assertEquals(15, count(more.binding.recycler));
        assertEquals(15, new HashSet<>(more.randomChannels).size());

        // pickRandom returns 10 indices for 10 channels, none for zero, and for 40 only indices
        // from 0 to 39.
        assertEquals(10, MoreFragment.pickRandom(10, 15).size());
        assertEquals(0, MoreFragment.pickRandom(0, 15).size());
        assertTrue(MoreFragment.pickRandom(40, 15).stream().allMatch(i -> (Integer) i >= 0 && (Integer) i < 40));
    }

    @Test
    public void notificationsListStoredOnes() throws Exception {
        serveEvents();
        // Stored before start, with an earlier time than the record stored later.
        store("Old", 1000);
        SplashActivity activity = start();
        RecyclerView list = (RecyclerView) activity.notificationFragment.binding.recyclerView;
        // The history loads once while the activity starts.
        LoopbackServer.await(() -> count(list) == 1);

        store("New", 2000);
        // Selecting the notifications tab loads the history again, which now includes the record
        // stored after start.
        activity.tabs.getTabAt(3).select();
        LoopbackServer.await(() -> count(list) == 2);
        // Newest first: "New" at time 2000 comes before "Old" at 1000.
        assertEquals("New", ((NotificationAdapter) list.getAdapter()).records.get(0).title);
    }

    @Test
    public void updateScreenDownloadsFromLoopback() throws Exception {
        // 200,000 characters of known content, so the saved file can be compared with what was
        // served.
        String apk = "0123456789".repeat(20000);
        serveEvents();
        // The config now carries an update address, which makes the activity show UpdateFragment
        // in place of the tabs.
        server.serve("/app.apk", apk).serve("/config.json", "{\"update_url\": \"" + server.url() + "app.apk\"}");
        SplashActivity activity = start();
        LoopbackServer.await(() -> activity.current instanceof UpdateFragment);
        UpdateFragment update = (UpdateFragment) activity.current;
        assertEquals(View.GONE, activity.tabs.getVisibility());

        // The web button opens the update address in another activity.
        update.binding.web.performClick();
        assertEquals(server.url() + "app.apk", shadowOf(activity).getNextStartedActivity().getDataString());

        // The update button starts the download and shows its progress at once.
        update.binding.update.performClick();
        assertEquals("Downloading", text(update.binding.subTitle));
        assertEquals(View.VISIBLE, update.binding.progress.getVisibility());
        LoopbackServer.await(() -> text(update.binding.subTitle).equals("Downloaded"));
        assertEquals("100%", text(update.binding.progressTxt));
        // The download is saved under the app's external files folder as SampleStream.apk, with
        // the served content.
        assertEquals(apk, Files.readString(new File(context.getExternalFilesDir(null), "SampleStream.apk").toPath()));
    }
}
