/*
 * Schedules a one-shot alarm that broadcasts a live-match notification shortly before an event
 * starts. The event's date and time are joined with a pipe and parsed into epoch milliseconds. The
 * trigger time is saved in favorites preferences under the event id, and a broadcast PendingIntent
 * to NotificationReceiver is set as an exact wake-up alarm.
 */
package app.tasks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.asha.ott.receiver.NotificationReceiver;

import androidx.core.app.AlarmManagerCompat;
import model.EventItem;
import storage.FavoriteStore;
import app.util.FormatUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MatchReminder {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    // Returns the match start time minus two minutes, or -1 if it cannot be parsed.
    public static long parseMatchTime(String dateTime) {
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy|HH:mm:ss");
        DateFormat parsingFormat = FormatUtils.createDateFormat("dd/MM/yyyy|HH:mm:ss");
        Date date = null;
        try {
            format.setTimeZone(TimeZone.getDefault());
            // Only parsingFormat parses the text; a parse failure leaves date null and yields -1.
            date = parsingFormat.parse(dateTime);
        } catch (ParseException e) {
        }
        return date != null ? date.getTime() - 120000 : -1L;
    }

    public static void scheduleNotification(final Context context, final EventItem event) {
        if (FormatUtils.isAnyEmpty(event.date, event.time)) {
            return;
        }
        // The joined string must match dd/MM/yyyy|HH:mm:ss, the same pattern the parser uses.
        long triggerAt = parseMatchTime(event.date + "|" + event.time);
        // Rejects the -1 failure value, so unparseable times schedule nothing and store nothing.
        if (triggerAt > 0) {
            String title = event.title + " | 🔴 Live";
            StringBuilder sb = new StringBuilder();
            sb.append(event.teamA);
            // With an empty teamB the body is just teamA followed by Watch Now.
            sb.append(TextUtils.isEmpty(event.teamB) ? "" : " vs " + event.teamB);
            sb.append(" Watch Now");
            String body = sb.toString();
            String path = event.id;
            FavoriteStore.prefs(context).edit().putLong(path, triggerAt).apply();
            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("title", title);
            intent.putExtra("body", body);
            intent.putExtra("path", path);
            intent.putExtra("activity", "Splash");
            // Using the event id's hash as request code means rescheduling the same event replaces
            // its earlier PendingIntent, whose extras are updated in place.
            PendingIntent notificationIntent = PendingIntent.getBroadcast(context, path.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, notificationIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, notificationIntent);
            }
        }
    }
}
