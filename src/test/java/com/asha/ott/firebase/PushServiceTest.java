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
import com.asha.ott.room.db.AppDatabase;
import com.google.firebase.messaging.RemoteMessage;
import dao.NotificationRecord;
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
            service.onMessageReceived(message("Final tonight", "Splash"));

            List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
            assertEquals(1, posted.size());
            assertEquals("Final tonight", shadowOf(posted.get(0)).getContentTitle());
            assertEquals("Lions vs Tigers at 20:00", shadowOf(posted.get(0)).getContentText());
            LoopbackServer.await(() -> stored().size() == 1);

            posted.get(0).contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("https://example.com/final", opened.getStringExtra("url"));
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, opened).setup().get();
            activity.tabs.getTabAt(3).select();
            RecyclerView list = (RecyclerView) activity.notificationFragment.binding.recyclerView;
            LoopbackServer.await(() -> list.getChildCount() == 1);
            assertEquals("Final tonight", ((TextView) list.getChildAt(0).findViewById(Id.notification_title)).getText().toString());
        }
    }

    /** The history is newest first; a tap opens the screen the message names. */
    @Test
    public void newestFirstAndTapOpensTheNamedScreen() throws Exception {
        PushService service = Robolectric.setupService(PushService.class);
        service.onMessageReceived(message("Final tonight", "Splash"));
        LoopbackServer.await(() -> stored().size() == 1);
        service.onMessageReceived(message("New playlist", "Playlist"));
        LoopbackServer.await(() -> stored().size() == 2);
        assertEquals("New playlist", stored().get(0).title);

        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (shadowOf(n).getContentTitle().equals("New playlist")) n.contentIntent.send();
        }
        assertEquals("com.asha.ott.PlaylistActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A data message as Firebase hands it over, its own keys beside the data. */
    private static RemoteMessage message(String title, String activity) {
        Bundle bundle = new Bundle();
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
            return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getDatabase(app).notificationDao().getAll()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
