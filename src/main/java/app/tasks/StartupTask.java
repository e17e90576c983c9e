/*
 * Runnable that, for kind 0, stores a notification's title, body, image URL and link in the app
 * database along with the current time; other kinds do nothing. The five-argument constructor
 * always sets kind 0.
 */
package app.tasks;

import android.content.Context;

import com.asha.ott.room.db.AppDatabase;

import dao.NotificationDao;
import dao.NotificationRecord;

/**
 * Runnable whose work is chosen by kind. Kind 0 saves a notification record.
 */
public final class StartupTask implements Runnable {
    public final int kind;
    public final Context context;
    public String title;
    public String body;
    public String imgUrl;
    public String url;

    /**
     * Leaves the four text fields null until set directly; a kind 0 run would then save null
     * values.
     */
    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                NotificationDao dao = AppDatabase.getDatabase(this.context).notificationDao();
                // The timestamp is taken when run executes, not when the task was constructed.
                long time = System.currentTimeMillis();
                dao.insert(new NotificationRecord(title, body, imgUrl, url, time));
                return;
            }
        }
    }

    public StartupTask(Context context, String title, String body, String imgUrl, String url) {
        this.kind = 0;
        this.context = context;
        this.title = title;
        this.body = body;
        this.imgUrl = imgUrl;
        this.url = url;
    }
}
