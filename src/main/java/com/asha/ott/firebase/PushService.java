/*
 * Handles Firebase Cloud Messaging. Each new token triggers a subscription to the topic named in
 * the string resources. Each incoming message's data map is passed directly to NotificationUtils
 * for display.
 */
package com.asha.ott.firebase;

import com.google.firebase.messaging.RemoteMessage;

import res.Strings;

import app.util.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

public class PushService extends FirebaseMessagingService {

    @Override
    public final void onNewToken(String token) {
        FirebaseMessaging.getInstance().subscribeToTopic(getString(Strings.push_topic));
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        NotificationUtils.showNotification(getApplicationContext(), data, true);
    }
}
