// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the push service starts it with
// an intent; a message intent (extras = the message) goes to onMessageReceived, a new-token intent
// (extra "token") to onNewToken, and becomes the token FirebaseMessaging hands out.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                // The new token is the device's token from now on: FirebaseMessaging.getToken() hands it out.
                String token = intent.getStringExtra("token");
                getSharedPreferences(FirebaseMessaging.PREFS, MODE_PRIVATE).edit().putString("token", token).commit();
                onNewToken(token);
            } else if (ACTION_RECEIVE.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
