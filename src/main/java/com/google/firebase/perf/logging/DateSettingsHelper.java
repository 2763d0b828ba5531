package com.google.firebase.perf.logging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's date-text and settings helper (R8 moved it into this package).
 */
public final class DateSettingsHelper {
    private DateSettingsHelper() {
    }

    /** A time in milliseconds as local date and time text. */
    public static String formatDateTime(Long millis) {
        if (millis == null) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** Opens this app's page in the system settings, where its permissions are granted. */
    public static void openAppDetailsSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
