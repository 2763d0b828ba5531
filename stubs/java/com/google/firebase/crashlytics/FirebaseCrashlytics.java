// Stand-in for Firebase Crashlytics: the user id and custom keys that crash reports would carry
// are written to the log (tag "FirebaseCrashlytics").
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        Log.i("FirebaseCrashlytics", "userId=" + id);
    }

    public void setCustomKey(String key, String value) {
        Log.i("FirebaseCrashlytics", key + "=" + value);
    }
}
