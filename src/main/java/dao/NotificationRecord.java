/*
 * Room entity for one row of the notifications table, built from a notification's texts and its
 * time.
 */
package dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A received notification, as the notification history lists it. */
@Entity(tableName = "notifications")
public class NotificationRecord {
    /**
     * Left at zero by the constructor, so Room assigns a new id when the record is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String title;
    public String body;
    public String imgUrl;
    public String url;
    /**
     * Sort key of the history query, which lists the largest time first.
     */
    public long time;

    public NotificationRecord(String title, String body, String imgUrl, String url, long time) {
        this.title = title;
        this.body = body;
        this.imgUrl = imgUrl;
        this.url = url;
        this.time = time;
    }
}
