package com.asha.ott.firebase;

import P5.s_2;

import R5.c_2;

import b5.f_2;

import com.bumptech.glide.d_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import completions.CompletionListener;

import j4.i_2;
import j4.m_2;
import j4.o_2;

import r.e;

public class PushService extends FirebaseMessagingService {

    @Override
    public final void d() {
        c_2 store = FirebaseMessaging.l;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(f_2.c());
        }
        // Attaches a completion listener to the messaging instance's pending task
        CompletionListener listener = new CompletionListener(13);
        o_2 pendingTask = messaging.h_2;
        J3.o_2 executor = i_2.a;
        o_2 resultTask = new o_2();
        m_2 entry = new m_2(executor, listener, resultTask);
        pendingTask.b.g(entry);
        pendingTask.r();
    }

    @Override
    public final void c(s_2 message) {
        if (message.w == null) {
            e data = new e(0);
            for (String key : message.v.keySet()) {
                Object value = message.v.get(key);
                if (value instanceof String) {
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, (String) value);
                    }
                }
            }
            message.w = data;
        }
        d_2.A(getApplicationContext(), message.w, true);
    }
}
