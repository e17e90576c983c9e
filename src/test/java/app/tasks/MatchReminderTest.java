/*
 * Tests match reminders end to end. SplashActivity loads events from a local server, an exact
 * alarm is set two minutes before a later-today event, and that time is stored in the preferences
 * under the event id. NotificationReceiver then posts one notification and removes the id. A
 * second test covers parseMatchTime, the body for an event without teamB, and a receiver call that
 * arrives before the stored time. The default time zone is replaced before each test and restored
 * after it.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import com.asha.ott.SplashActivity;
import com.asha.ott.receiver.NotificationReceiver;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import model.EventItem;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import storage.FavoriteStore;
import testutil.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class MatchReminderTest {
    private TimeZone zone;
    private final Application app = RuntimeEnvironment.getApplication();

    /** A zone where it is now about noon: "later today" always exists. */
    @Before
    public void noonHere() {
        zone = TimeZone.getDefault();
        // The offset is 12 h minus the ms since UTC midnight, cut to whole minutes, so local time
        // is about noon. For example, at 09:00 UTC, 43200000 − 32400000 = 10800000, a +3 h zone
        // where it is 12:00. A start 175 s ahead then cannot cross midnight.
        TimeZone.setDefault(new SimpleTimeZone((int) ((43200000L - System.currentTimeMillis() % 86400000L) / 60000 * 60000), "Noon"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** An event later today on the events screen: an alarm 2 minutes early, one notification. */
    @Test
    public void laterTodayEventIsRemindedOnceWhenLive() throws Exception {
        // Truncating to whole seconds before adding 175 s gives a start that HH:mm:ss carries
        // exactly. It is more than 120 s ahead, so the alarm at start − 120000 is still 55 s in
        // the future.
        long start = (System.currentTimeMillis() / 1000 + 175) * 1000;
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        JSONArray events = new JSONArray().put(event("ev1", date.format(start), time.format(start)));
        try (LoopbackServer server = new LoopbackServer()) {
            // This is the app.json shape the splash screen reads: one record with an empty
            // message, no banner, and events as a JSON string rather than an array.
            server.serve("/app.json", new JSONArray().put(new JSONObject().put("message", "").put("message_url", "")
                    .put("banner_ad", "no").put("banner_ad_action", "").put("events", events.toString())).toString());
            // commit writes synchronously before SplashActivity starts reading the address.
            FavoriteStore.prefs(app).edit().putString(FavoriteStore.BASE_URL, server.url()).commit();
            Robolectric.buildActivity(SplashActivity.class).setup();
            // The event id appearing as a key shows that scheduling has finished.
            LoopbackServer.await(() -> FavoriteStore.prefs(app).contains("ev1"));
        }
        SharedPreferences prefs = FavoriteStore.prefs(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger is exactly 120000 ms before start, and the same value is kept under the id.
        assertEquals(start - 120000, alarm.getTriggerAtMs());
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        assertEquals(start - 120000, prefs.getLong("ev1", -1));

        // The intent the alarm would fire is taken from its PendingIntent and handed to the
        // receiver directly.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new NotificationReceiver().onReceive(app, fired);
        List<Notification> posted = posted();
        assertEquals(1, posted.size());
        assertEquals("Final | 🔴 Live", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("Lions vs Tigers Watch Now", shadowOf(posted.get(0)).getContentText());
        // The receiver removes the id after posting, so delivering the same intent again posts
        // nothing, as checked next.
        assertFalse(prefs.contains("ev1"));
        new NotificationReceiver().onReceive(app, fired);
        assertEquals(1, posted().size());

        // Tapping the notification starts SplashActivity.
        posted.get(0).contentIntent.send();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Time parsing, an event without a second team, an alarm fired too early. */
    @Test
    public void reminderRules() throws Exception {
        // GregorianCalendar months count from 0, so 1 is February, matching "03/02/2025" as
        // dd/MM/yyyy. parseMatchTime already returns the time two minutes earlier.
        long at = new GregorianCalendar(2025, 1, 3, 18, 30, 0).getTimeInMillis();
        assertEquals(at - 120000, MatchReminder.parseMatchTime("03/02/2025|18:30:00"));
        // A space instead of '|' and missing seconds do not parse, which gives -1.
        assertEquals(-1, MatchReminder.parseMatchTime("03/02/2025 18:30"));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // With an empty teamB the body keeps only the first team: "Lions Watch Now".
        JSONObject single = event("ev4", "03/02/2025", "18:30:00").put("teamB", "");
        MatchReminder.scheduleNotification(app, EventItem.fromJson(single));
        assertEquals("Lions Watch Now", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("body"));

        // The stored time lies two minutes ahead, so this receiver call counts as early: nothing
        // is posted and the key stays.
        FavoriteStore.prefs(app).edit().putLong("ev5", System.currentTimeMillis() + 120000).apply();
        new NotificationReceiver().onReceive(app, new Intent().putExtra("path", "ev5"));
        assertTrue(posted().isEmpty());
        assertTrue(FavoriteStore.prefs(app).contains("ev5"));
    }

    private List<Notification> posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Builds an event with a fixed title, category and teams, ending at 23:59:59 on its own date;
     * only id, date and time vary.
     */
    private static JSONObject event(String id, String date, String time) throws Exception {
        return new JSONObject().put("id", id).put("title", "Final").put("category", "Football")
                .put("teamA", "Lions").put("teamB", "Tigers").put("date", date).put("time", time)
                .put("endDate", date).put("endTime", "23:59:59");
    }
}
