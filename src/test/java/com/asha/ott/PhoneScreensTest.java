package com.asha.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;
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
import java.util.ArrayList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import storage.FavoriteStore;
import testutil.LoopbackServer;

/** The phone start (SplashActivity) and its screens, on data served from loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LoopbackServer server;
    private ActivityController<SplashActivity> controller;

    @Before
    public void serve() throws Exception {
        AppDatabase.instance = null;
        server = new LoopbackServer().serve("/config.json", "{\"update_url\": \"\"}");
        FavoriteStore.prefs(context).edit().putString(FavoriteStore.BASE_URL, server.url()).commit();
    }

    /** Destroyed after the test, so no later test's night mode recreates it. */
    SplashActivity start() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
        server.close();
    }

    static JSONObject event(String team, String category, long startOffset, long endOffset) throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        return new JSONObject().put("id", team).put("category", category).put("teamA", team).put("teamB", "B")
                .put("date", day.format(new Date(now + startOffset))).put("time", time.format(new Date(now + startOffset)))
                .put("endDate", day.format(new Date(now + endOffset))).put("endTime", time.format(new Date(now + endOffset)))
                .put("links", new JSONObject().put("links", new JSONArray()));
    }

    void serveEvents(JSONObject... events) throws Exception {
        String banner = server.url() + "banner.png";
        server.serve("/banner.png", "image").serve("/app.json", new JSONArray().put(new JSONObject()
                .put("message", "Final tonight").put("message_url", "https://example.org/message")
                .put("banner_ad", banner).put("banner_ad_action", "https://example.org/offer")
                .put("events", new JSONArray(java.util.Arrays.asList(events)).toString())).toString());
    }

    static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    static int count(RecyclerView recycler) {
        return recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    @Test
    public void eventsShowTabsMessageBannerAndNarrow() throws Exception {
        long hour = 3_600_000L;
        serveEvents(event("Live", "Cricket", -hour, hour), event("Ended", "Cricket", -30 * hour, -28 * hour),
                event("Later", "Football", 0, 0).put("time", "23:59:00").put("endTime", "23:59:59"), event("Tomorrow", "Football", 30 * hour, 32 * hour));
        SplashActivity activity = start();
        EventFragment events = activity.eventFragment;
        LoopbackServer.await(() -> events.eventAdapter != null && events.binding.bannerImage.getVisibility() == View.VISIBLE);

        assertEquals("All (4)", text(events.tabBinding.allText));
        assertEquals("Live (1)", text(events.tabBinding.liveText));
        assertEquals("Recent (1)", text(events.tabBinding.todayText));
        assertEquals("Upcoming (1)", text(events.tabBinding.upcomingText));
        assertEquals("Final tonight", text(events.tabBinding.messageText));
        RecyclerView list = (RecyclerView) events.binding.recycler;
        assertEquals(4, count(list));

        events.tabBinding.messageCard.performClick();
        assertEquals("https://example.org/message", shadowOf(activity).getNextStartedActivity().getDataString());
        ((View) events.binding.bannerImage).performClick();
        assertEquals("https://example.org/offer", shadowOf(activity).getNextStartedActivity().getDataString());

        events.tabBinding.liveCard.performClick();
        assertEquals(1, count(list));
        assertEquals(View.VISIBLE, events.tabBinding.liveSelected.getVisibility());
        events.tabBinding.allCard.performClick();
        RecyclerView strip = events.tabBinding.filterList;
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        assertEquals(3, count(strip));
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(res.Id.card).performClick();
        assertEquals(2, count(list));
        events.tabBinding.upcomingCard.performClick();
        assertEquals(1, count(list));

        // Pull to refresh: the listener the screen gave its refresh layout reloads app.json, and
        // the tabs go back to all.
        serveEvents(event("Live", "Cricket", -hour, hour), event("Second", "Cricket", -hour, hour));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(events.binding.refreshLayout)).onRefresh();
        LoopbackServer.await(() -> text(events.tabBinding.allText).equals("All (2)"));
        assertEquals("Live (2)", text(events.tabBinding.liveText));
        assertFalse(events.binding.refreshLayout.isRefreshing());
        assertEquals(2, count(list));
        assertEquals(View.VISIBLE, events.tabBinding.allSelected.getVisibility());
        assertEquals(View.GONE, events.tabBinding.upcomingSelected.getVisibility());
    }

    @Test
    public void favouritesListAndSearch() throws Exception {
        FavoriteStore.addFavorite(context, "Sports HD", "https://example.org/sports", "", "custom");
        FavoriteStore.addFavorite(context, "News 24", "https://example.org/news", "", "custom");
        serveEvents();
        SplashActivity activity = start();
        activity.tabs.getTabAt(1).select();
        RecyclerView list = activity.favoriteFragment.binding.recyclerView;
        TextView empty = activity.favoriteFragment.binding.notAvailableText;
        LoopbackServer.await(() -> count(list) == 2);

        assertEquals(View.VISIBLE, activity.searchField.getVisibility());
        activity.searchField.setText("hd");
        assertEquals(1, count(list));
        activity.searchField.setText("cartoons");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No Channel Found.", text(empty));
        activity.searchField.setText("");
        assertEquals(2, count(list));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void moreShowsUpTo15DistinctChannels() throws Exception {
        serveEvents();
        SplashActivity activity = start();
        MoreFragment more = activity.moreFragment;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, more.binding.notAvailable.getVisibility());

        // The channel list last opened (the playlist screen keeps it in the application).
        JSONArray channels = new JSONArray();
        for (int i = 0; i < 20; i++) channels.put(new JSONObject().put("name", "Channel " + i).put("url", "u" + i));
        ((ProApplication) activity.getApplication()).cachedChannels = ChannelItem.fromJsonArray(channels, "custom", true);
        activity.tabs.getTabAt(2).select();
        assertEquals(View.VISIBLE, more.binding.progress.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, more.binding.progress.getVisibility());
        assertEquals(15, count(more.binding.recycler));
        HashSet<String> names = new HashSet<>();
        for (Object c : more.randomChannels) names.add(((ChannelItem) c).name);
        assertEquals(15, names.size());

        assertEquals(10, MoreFragment.pickRandom(10, 15).size());
        assertEquals(0, MoreFragment.pickRandom(0, 15).size());
        for (Object i : MoreFragment.pickRandom(40, 15)) assertTrue((Integer) i >= 0 && (Integer) i < 40);
    }

    @Test
    public void notificationsListStoredOnes() throws Exception {
        serveEvents();
        Thread insert = new Thread(() -> {
            AppDatabase.getDatabase(context).notificationDao().insert(new NotificationRecord("Old", "first", "", "", 1000));
        });
        insert.start();
        insert.join();
        SplashActivity activity = start();
        RecyclerView list = (RecyclerView) activity.notificationFragment.binding.recyclerView;
        LoopbackServer.await(() -> count(list) == 1);

        insert = new Thread(() -> {
            AppDatabase.getDatabase(context).notificationDao().insert(new NotificationRecord("New", "second", "", "", 2000));
        });
        insert.start();
        insert.join();
        activity.tabs.getTabAt(3).select();
        LoopbackServer.await(() -> count(list) == 2);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1400);
        assertEquals("New", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(res.Id.notification_title)));
    }

    @Test
    public void updateScreenDownloadsFromLoopback() throws Exception {
        StringBuilder apk = new StringBuilder();
        for (int i = 0; i < 20000; i++) apk.append("0123456789");
        serveEvents();
        server.serve("/app.apk", apk.toString()).serve("/config.json", "{\"update_url\": \"" + server.url() + "app.apk\"}");
        SplashActivity activity = start();
        LoopbackServer.await(() -> activity.current instanceof UpdateFragment);
        UpdateFragment update = (UpdateFragment) activity.current;
        assertEquals(View.GONE, activity.tabs.getVisibility());

        ((View) update.binding.web).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "app.apk", browser.getDataString());

        ((View) update.binding.update).performClick();
        assertEquals("Downloading", text((View) update.binding.subTitle));
        assertEquals(View.VISIBLE, ((View) update.binding.progress).getVisibility());
        LoopbackServer.await(() -> text((View) update.binding.subTitle).equals("Downloaded"));
        assertEquals("100%", text((View) update.binding.progressTxt));
        File file = new File(context.getExternalFilesDir(null), "SampleStream.apk");
        assertEquals(apk.toString(), new String(Files.readAllBytes(file.toPath())));
    }
}
