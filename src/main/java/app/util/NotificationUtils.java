package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import app.tasks.MatchReminder;
import app.tasks.StartupTask;
import res.Drawable;

/** The app's notifications. */
public final class NotificationUtils {
    public static final String CHANNEL_ID = "pro_notifications";

    private NotificationUtils() {
    }

    /**
     * Posts a notification of data's title and body, with imgUrl's picture when it loads (only off
     * the main thread). A tap opens the screen named by "activity" ("Splash" is
     * com.asha.ott.SplashActivity) with the notification's "url" and "title". store also keeps it in the
     * notification history.
     */
    public static void showNotification(Context context, Map<String, String> data, boolean store) {
        String title = data.get("title");
        String body = data.get("body");
        String imgUrl = data.get("imgUrl");
        String activity = data.get("activity");
        String url = data.get("url");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.asha.ott." + (activity == null || activity.isEmpty() ? "Splash" : activity) + "Activity");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int id = (int) System.currentTimeMillis();
        PendingIntent tap = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(Drawable.icon)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(tap);
        Bitmap picture = loadPicture(imgUrl);
        if (picture != null) {
            builder.setLargeIcon(picture).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
        }
        manager.notify(id, builder.build());

        if (store) {
            // One thread for these writes, so the history keeps the messages' arrival order.
            MatchReminder.executor.execute(new StartupTask(context, title, body, imgUrl, url));
        }
    }

    /** The picture at url, or null when there is none, on the main thread, or it fails to load. */
    private static Bitmap loadPicture(String url) {
        if (url == null || url.isEmpty() || Looper.myLooper() == Looper.getMainLooper()) return null;
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
