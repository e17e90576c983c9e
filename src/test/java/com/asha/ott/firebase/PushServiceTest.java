/*
 * Tests PushService under Robolectric: a data message posts a system notification, stores a record
 * in the Room history and carries the message's screen and address in the notification's tap. One
 * test calls onMessageReceived directly; the others go through deliver, which hands messages to
 * Firebase's receiver as broadcasts and then starts the service with the intents that produced.
 * message builds each data message, and stored reads the history back off the main thread. The
 * database singleton is reset before each test.
 */
package com.asha.ott.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.asha.ott.SplashActivity;
import com.asha.ott.WebActivity;
import com.asha.ott.room.db.AppDatabase;
import com.google.firebase.iid.FirebaseInstanceIdReceiver;
import com.google.firebase.messaging.RemoteMessage;
import dao.NotificationRecord;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import res.Id;
import storage.FavoriteStore;
import testutil.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The database singleton outlives each test's data folder. */
    @Before
    public void newDatabase() {
        AppDatabase.instance = null;
    }

    /** A push is posted and kept; its tap opens the phone's start, whose history lists it. */
    @Test
    public void pushedMessageIsPostedStoredAndListed() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            FavoriteStore.prefs(app).edit().putString(FavoriteStore.BASE_URL, server.url()).commit();
            PushService service = Robolectric.setupService(PushService.class);
            service.onNewToken("token");
            // Called directly, bypassing the broadcast path that deliver uses.
            service.onMessageReceived(message("Final tonight", "Splash"));

            List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
            assertEquals(1, posted.size());
            assertEquals("Final tonight", shadowOf(posted.get(0)).getContentTitle());
            assertEquals("Lions vs Tigers at 20:00", shadowOf(posted.get(0)).getContentText());
            // The record is stored asynchronously, so it is awaited rather than read at once.
            LoopbackServer.await(() -> stored().size() == 1);

            // Sending the tap's pending intent starts the activity the message names,
            // SplashActivity for "Splash", with the message's url as an extra.
            posted.get(0).contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("https://example.com/final", opened.getStringExtra("url"));
            // Built from the tap's intent, as the tap would start it; tab 3 is the notification
            // history.
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, opened).setup().get();
            activity.tabs.getTabAt(3).select();
            RecyclerView list = (RecyclerView) activity.notificationFragment.binding.recyclerView;
            LoopbackServer.await(() -> list.getChildCount() == 1);
            assertEquals("Final tonight", ((TextView) list.getChildAt(0).findViewById(Id.notification_title)).getText().toString());
        }
    }

    /** Messages arriving while the history first opens are listed newest first, in the order they arrived. */
    @Test
    public void historyKeepsTheArrivalOrder() throws Exception {
        PushService service = Robolectric.setupService(PushService.class);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // All three notifications are posted while the lock is held, and their records reach the
        // history only after it is released.
        synchronized (AppDatabase.class) { // a slow first open, which the writes wait for
            deliver(service, message("First", "Splash"), message("Second", "Splash"), message("Third", "Splash"));
            LoopbackServer.await(() -> shadowOf(manager).size() == 3);
        }
        LoopbackServer.await(() -> stored().size() == 3);
        List<NotificationRecord> history = stored();
        // Each later arrival is listed above the earlier ones.
        assertEquals("Third Second First", history.get(0).title + " " + history.get(1).title + " " + history.get(2).title);
    }

    /** A message naming the Web screen opens the page under the message's title. */
    @Test
    public void webMessageOpensThePageUnderItsTitle() throws Exception {
        PushService service = Robolectric.setupService(PushService.class);
        deliver(service, message("Match centre", "Web"));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        LoopbackServer.await(() -> shadowOf(manager).size() == 1);
        // Tapping the notification starts WebActivity, which is then built from that intent.
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Match centre", page.binding.titleView.getText().toString());
    }

    /**
     * Hands each message to Firebase's receiver in turn, as broadcasts come, and starts the service for
     * them at once; the service takes them on its worker thread.
     */
    private void deliver(PushService service, RemoteMessage... messages) {
        List<Intent> started = new ArrayList<>();
        for (RemoteMessage message : messages) {
            // The explicit class sends the broadcast to Firebase's receiver with the action a push
            // arrives with; the flag marks it as a foreground broadcast.
            app.sendBroadcast(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE")
                    .setClass(app, FirebaseInstanceIdReceiver.class).addFlags(Intent.FLAG_RECEIVER_FOREGROUND));
            int before = started.size();
            // Waits until the receiver has started the service for this message before the next
            // one is sent, so started keeps the arrival order. Started-service intents without a
            // component are skipped.
            LoopbackServer.await(() -> {
                Intent next = shadowOf(app).getNextStartedService();
                if (next != null && next.getComponent() != null) started.add(next);
                return started.size() > before;
            });
        }
        // Robolectric records started services without running them, so each recorded intent is
        // handed to the service here, in order.
        for (Intent intent : started) service.onStartCommand(intent, 0, 1);
    }

    /** A data message as Firebase hands it over, its own keys beside the data. */
    private static RemoteMessage message(String title, String activity) {
        Bundle bundle = new Bundle();
        // The message id is derived from the title, so each message carries its own id.
        bundle.putString("google.message_id", "0:" + title.hashCode());
        bundle.putString("from", "/topics/all");
        bundle.putString("title", title);
        bundle.putString("body", "Lions vs Tigers at 20:00");
        bundle.putString("activity", activity);
        bundle.putString("url", "https://example.com/final");
        return new RemoteMessage(bundle);
    }

    /** The history (Room refuses the main thread). */
    private List<NotificationRecord> stored() {
        try {
            // Each call runs the query on a new single-thread executor and waits for it; any
            // failure becomes an AssertionError that fails the test.
            return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getDatabase(app).notificationDao().getAll()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
