/*
 * Keeps per-unit display caps and load pacing in SharedPreferences, with one record for each unit
 * id. Each method loads the record, changes it and saves it back, so concurrent calls for the same
 * id can overwrite each other. The record tracks a daily show count, a rolling window of hours
 * with its own count, and the last load time, and each is checked against CapConfig limits.
 */
package com.dorrezo.internal;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.TimeZone;

import org.json.JSONObject;

public class ShowCapManager {
    // Number of whole days since the epoch in the default time zone (raw offset only).
    private static long currentDay() {
        // Example with a zero offset: 90,000,000 ms gives t = 90,000 s, remainder 3,600, and day
        // 1. Daylight saving is not applied, because only the raw offset is added.
        long timestamp = System.currentTimeMillis();
        long offset = TimeZone.getDefault().getRawOffset();
        long ms = timestamp + offset;
        long t = ms / 1000;
        long remainder = t % 86400;
        return (t - remainder) / 86400;
    }

    public static void recordShow(String id) {
        CapInfo info = loadCapInfo(id);
        // This sets only the last load time, which is the value isLoadTooSoon measures against.
        info.setLastLoadTime(System.currentTimeMillis());
        saveCapInfo(id, info);
    }

    public static long getUnitShowNumber(String id) {
        CapInfo info = loadCapInfo(id);
        // A stored day of 0, or one that is not today, means the count is stale, so the count is
        // reset to 0 and saved. This method never increments the count.
        if (info.getNowDay() != 0 && info.getNowDay() == currentDay()) {
            return info.getNowDayShowNumber();
        }
        info.setNowDay(currentDay());
        info.setNowDayShowNumber(0L);
        saveCapInfo(id, info);
        return info.getNowDayShowNumber();
    }

    private static CapInfo loadCapInfo(String id) {
        SharedPreferences prefs = SharedPrefsProvider.Singleton.getPreferences();
        // A missing or empty value leaves every field at 0. Malformed JSON is logged and also
        // yields zeros, because the constructor throws before any field is set.
        String data = prefs.getString(id + "CAP", null);
        CapInfo capInfo = new CapInfo();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                capInfo.setNowDay(json.optLong("NowDay", 0L));
                capInfo.setNowDayShowNumber(json.optLong("NowDayShowNumber", 0L));
                capInfo.setUnitFirstShowTime(json.optLong("UnitFirstShowTime", 0L));
                capInfo.setUnitTimeShowNumber(json.optLong("UnitTimeShowNumber", 0L));
                capInfo.setLastLoadTime(json.optLong("LastLoadTime", 0L));
            } catch (Exception e) {
                ErrorLogger.logError(e, StringFormatter.format("ʻʼʽ", " getCAPInfo error: "));
            }
        }
        return capInfo;
    }

    public static void recordImpression(CapConfig config) {
        String id = config.getUnitId();
        CapInfo info = loadCapInfo(id);
        int unitCapTime = config.getUnitCapTimes();
        int unitCapHours = config.getUnitCapHours();
        // The window applies only when both the cap count and the cap hours are nonzero. A first
        // show time of 0 gives a huge difference, so the first impression opens a new window.
        if (unitCapTime != 0 && unitCapHours != 0) {
            long currentTime = System.currentTimeMillis();
            long firstShowTime = info.getUnitFirstShowTime();
            long timeDiff = currentTime - firstShowTime;
            long hoursDiff = timeDiff / 3600000;
            // Example: with 24 cap hours and a first show 25 hours ago, the window restarts now
            // with a count of 0, which becomes 1 below.
            if (hoursDiff >= unitCapHours) {
                info.setUnitFirstShowTime(System.currentTimeMillis());
                info.setUnitTimeShowNumber(0L);
            }
        }
        // The window count rises even when the window check is off.
        info.setUnitTimeShowNumber(info.getUnitTimeShowNumber() + 1);
        // The daily count starts at 1 for a new day, because this impression is the first of that
        // day.
        if (info.getNowDay() == 0 || info.getNowDay() != currentDay()) {
            info.setNowDay(currentDay());
            info.setNowDayShowNumber(1L);
        } else {
            info.setNowDayShowNumber(info.getNowDayShowNumber() + 1);
        }
        saveCapInfo(id, info);
    }

    public static boolean isUnitCapReached(CapConfig config) {
        CapInfo info = loadCapInfo(config.getUnitId());
        int unitCapTime = config.getUnitCapTimes();
        int unitCapHours = config.getUnitCapHours();
        // A zero cap count or zero cap hours means never capped. The daily count is not consulted
        // here.
        if (unitCapTime != 0 && unitCapHours != 0) {
            long currentTime = System.currentTimeMillis();
            long firstShowTime = info.getUnitFirstShowTime();
            long timeDiff = currentTime - firstShowTime;
            long hoursDiff = timeDiff / 3600000;
            // An expired window is cleared to 0 and saved, and the call returns false. The next
            // recordImpression then sees a first show time of 0 and starts a new window.
            if (hoursDiff >= unitCapHours) {
                info.setUnitFirstShowTime(0L);
                info.setUnitTimeShowNumber(0L);
                saveCapInfo(config.getUnitId(), info);
            } else if (info.getUnitTimeShowNumber() >= unitCapTime) {
                return true;
            }
            return false;
        }
        return false;
    }

    private static void saveCapInfo(String id, CapInfo info) {
        SharedPreferences prefs = SharedPrefsProvider.Singleton.getPreferences();
        // The stored value is the record's toString output, which loadCapInfo later parses as
        // JSON.
        prefs.edit().putString(androidx.activity.result.a.a(id, "CAP"), info.toString()).apply();
    }

    public static boolean isLoadTooSoon(CapConfig config) {
        CapInfo info = loadCapInfo(config.getUnitId());
        long seconds = config.getLoadIntervalSeconds();
        // An interval of 0 turns pacing off. A last load time of 0 gives a huge difference, so the
        // first load is never too soon.
        if (seconds != 0) {
            long currentTime = System.currentTimeMillis();
            long lastLoadTime = info.getLastLoadTime();
            // Example: with an interval of 30 and a last load 10 seconds ago, 10 is less than 30,
            // so the method returns true.
            long secondsDiff = (currentTime - lastLoadTime) / 1000;
            if (secondsDiff < seconds) {
                return true;
            }
        }
        return false;
    }
}
