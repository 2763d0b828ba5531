// Stand-in for the Tapjoy offerwall SDK (not served): connect, user, activity and placements, as the app calls them.
// Listener calls arrive on the main thread.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import java.lang.ref.WeakReference;
import java.util.Hashtable;

public final class Tapjoy {
    static volatile boolean connected;
    static volatile String userId;
    static volatile WeakReference<Activity> activity;
    static volatile Context appContext;

    private Tapjoy() {
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Returns fixed text rather than the SDK version number the Tapjoy SDK gives.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public static boolean isConnected() {
        return connected;
    }

    /** Connects with the SDK key; flags may carry TJC_OPTION_USER_ID. */
    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, TJConnectListener listener) {
        // Any non-empty key connects, with no server contact, unlike the SDK, which checks the key
        // with Tapjoy's servers.
        boolean ok = context != null && !TextUtils.isEmpty(sdkKey);
        if (ok) {
            appContext = context.getApplicationContext();
            Object user = flags != null ? flags.get("TJC_OPTION_USER_ID") : null;
            if (user != null) userId = user.toString();
            connected = true;
        }
        if (listener == null) return;
        onMain(() -> {
            if (ok) listener.onConnectSuccess();
            else listener.onConnectFailure();
        });
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static void setActivity(Activity a) {
        activity = a == null ? null : new WeakReference<>(a);
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }
}
