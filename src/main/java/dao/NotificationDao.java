/*
 * Room access for the notification history: one insert and one read of every row.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import java.util.List;

@Dao
public interface NotificationDao {
    @Insert
    void insert(NotificationRecord record);

    /**
     * Rows with equal time are ordered by descending id, so the higher id comes first.
     */
    @Query("SELECT * FROM notifications ORDER BY time DESC, id DESC")
    List<NotificationRecord> getAll();
}
