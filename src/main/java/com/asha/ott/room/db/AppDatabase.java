package com.asha.ott.room.db;

import Q1.l_2;
import Q1.n_2;

import R3.a_2;

import android.content.Context;

import dao.NotificationDao;

public abstract class AppDatabase extends n_2 {

    public static volatile AppDatabase instance;

    public abstract NotificationDao notificationDao();

    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    l_2 builder = a_2.f(context.getApplicationContext(),
                            AppDatabase.class, "notification_db");
                    builder.j = false;
                    builder.k = true;
                    instance = (AppDatabase) builder.a();
                }
            }
        }
        return instance;
    }
}
