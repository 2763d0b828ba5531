// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the device's push token, made once and
// kept in the app's preferences (the same token on every call until the push service hands out a new
// one, or the app data is cleared).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public final class FirebaseMessaging {
    static final String PREFS = "firebase_messaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token;
            synchronized (this) {
                token = prefs.getString("token", null);
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "") + ":push";
                    prefs.edit().putString("token", token).commit();
                }
            }
            source.setResult(token);
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
