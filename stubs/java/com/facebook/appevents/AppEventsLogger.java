// Stand-in for the Facebook SDK (com.facebook.appevents.AppEventsLogger): app-activation reporting.
// There is no Facebook server behind the stand-in, so the activation is only noted.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        Log.d("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
