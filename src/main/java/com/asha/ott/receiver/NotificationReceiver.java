/*
 * Shows the reminder for a saved event when its alarm broadcast arrives. The event is found in
 * FavoriteStore's preferences under the intent's "path" extra. A notification is built from the
 * intent's extras only when the stored time is under a minute away or already past. The stored
 * entry is then removed, so a repeat broadcast for the same path shows nothing.
 */
package com.asha.ott.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.util.NotificationUtils;

import java.util.HashMap;

import storage.FavoriteStore;

public class NotificationReceiver extends BroadcastReceiver {

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra("path");
        SharedPreferences sharedPreferences = FavoriteStore.prefs(context);
        // -1 is returned when no time is stored under this path; it fails the positive check
        // below, so nothing is shown.
        long eventTime = sharedPreferences.getLong(path, -1L);
        if (eventTime > 0) {
            long now = System.currentTimeMillis();
            long timeToEvent = eventTime - now;
            // Example: an event stored 30,000 ms ahead gives 30,000 ≤ 60,000 and is shown. One
            // 120,000 ms ahead is skipped and keeps its entry. A past event gives a negative
            // difference, so it is also shown.
            if (timeToEvent <= 60 * 1000) {
                HashMap data = new HashMap();
                data.put("title", intent.getStringExtra("title"));
                data.put("body", intent.getStringExtra("body"));
                data.put("imgUrl", intent.getStringExtra("imgUrl"));
                data.put("activity", intent.getStringExtra("activity"));
                data.put("url", intent.getStringExtra("url"));
                NotificationUtils.showNotification(context, data, false);
                FavoriteStore.prefs(context).edit().remove(path).apply();
            }
        }
    }
}
