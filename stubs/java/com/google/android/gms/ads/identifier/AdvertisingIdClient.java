// Stand-in for Google Play services (com.google.android.gms.ads.identifier.AdvertisingIdClient): the
// device's advertising id. The stand-in keeps the id in its own preferences file on the device, made
// once at random; it needs the services on the device and a background thread, as the real one does.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.util.UUID;

public class AdvertisingIdClient {
    /** The preferences file that holds the device's id ("adid") and tracking choice ("limit"). */
    public static final String PREFS = "com.google.android.gms.ads.identifier";

    public static Info getAdvertisingIdInfo(Context context) throws GooglePlayServicesNotAvailableException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        }
        int state = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (state != ConnectionResult.SUCCESS) throw new GooglePlayServicesNotAvailableException(state);
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("adid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("adid", id).commit();
        }
        return new Info(id, prefs.getBoolean("limit", false));
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
