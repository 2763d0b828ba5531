/*
 * Saves cloud bridge credentials from a settings map into a dedicated SharedPreferences file in
 * private mode, and logs what was saved.
 */
package com.facebook.appevents.cloudbridge;

import android.content.SharedPreferences;

import com.facebook.LoggingBehavior;
import com.facebook.internal.c0;
import com.facebook.l;

import java.util.HashMap;

public final class b {
    public static boolean c;
    /**
     * A shared instance of the class, and b holds the class's canonical name, which serves as the
     * log tag.
     */
    public static final b a_4 = new b();
    public static final String b = b.class.getCanonicalName();

    public static void a(HashMap hashMap) {
        SharedPreferences sP = l.a().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0);
        // If no preferences object comes back, nothing is saved.
        if (sP == null) {
            return;
        }
        Object datasetId = hashMap.get(SettingsAPIFields.DATASETID.getRawValue());
        Object url = hashMap.get(SettingsAPIFields.URL.getRawValue());
        Object accessKey = hashMap.get(SettingsAPIFields.ACCESSKEY.getRawValue());

        // All three values must be present. If any one is missing, nothing is written, which
        // avoids a partial credential set.
        if (datasetId != null && url != null && accessKey != null) {
            SharedPreferences.Editor edit = sP.edit();
            edit.putString(SettingsAPIFields.DATASETID.getRawValue(), datasetId.toString());
            edit.putString(SettingsAPIFields.URL.getRawValue(), url.toString());
            edit.putString(SettingsAPIFields.ACCESSKEY.getRawValue(), accessKey.toString());
            // apply writes asynchronously, so a read made right after this call might not yet see
            // the new values on disk.
            edit.apply();
            // The access key is a secret, so only a mask goes to the log.
            c0.a.b(LoggingBehavior.APP_EVENTS, String.valueOf(b), " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ", datasetId, url, "********");
        }
    }
}
