/*
 * Room database with one table of notification records, reached through its DAO. getDatabase
 * builds it on the first call and returns the same instance on every later call.
 */
package com.asha.ott.room.db;

import androidx.room.RoomDatabase;

import androidx.room.Room;

import android.content.Context;

import dao.NotificationDao;
import dao.NotificationRecord;
import androidx.room.Database;

@Database(entities = {NotificationRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile so the double-checked lock in getDatabase never hands out a partly published
    // instance.
    public static volatile AppDatabase instance;

    public abstract NotificationDao notificationDao();

    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not hold on to
                    // whatever activity or service asked for it first.
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "notification_db");
                    // A schema version change with no migration drops and recreates the tables,
                    // deleting the stored notifications.
                    builder.fallbackToDestructiveMigration();
                    instance = (AppDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
