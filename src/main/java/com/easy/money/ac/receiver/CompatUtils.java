/*
 * Static wrappers around Android calls that exist only from API 26: SIM state by slot,
 * notification channels, group alert behaviour, changed-package queries, receiver registration
 * with flags, and outward canvas clipping. Callers must check the SDK level before calling any of
 * them.
 */
package com.easy.money.ac.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ChangedPackages;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.telephony.TelephonyManager;

// 各系统 API 的调用封装
public final class CompatUtils {

    public static int getSimState(TelephonyManager manager) {
        // Queries slot index 1. Slot indexes start at 0, so this is the second SIM slot.
        return manager.getSimState(1);
    }

    public static NotificationChannel createFrontServiceChannel() {
        // The channel takes effect only once it is passed to
        // NotificationManager.createNotificationChannel. Importance 2 here is lower than the
        // IMPORTANCE_HIGH used by createCustomViewChannel.
        NotificationChannel notificationChannel = new NotificationChannel(
                "cp_app_channel_id_front_service",
                "cp_app_channel_id_front_service_name",
                2 // 通知重要性
        );
        return notificationChannel;
    }

    public static ChangedPackages getChangedPackages(PackageManager packageManager) {
        // Sequence number 0 asks for every package change recorded since boot, and the platform
        // returns null when there are none.
        return packageManager.getChangedPackages(0);
    }

    public static void configureGroupAlert(Notification.Builder builder) {
        // GROUP_ALERT_ALL lets both the group summary and its child notifications play sound or
        // vibrate.
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static void registerScreenReceiver(
            Context context, ScreenStateMonitor.ScreenReceiver screenReceiver, IntentFilter filter
    ) {
        // Registers ScreenStateMonitor's receiver with its filter using the overload that takes
        // registration flags; the value 2 is passed through as that flags argument.
        context.registerReceiver(screenReceiver, filter, 2);
    }

    public static void clipCanvasOut(Canvas canvas, RectF rectF) {
        // Removes the rectangle from the current clip, so later drawing on this canvas skips that
        // area.
        canvas.clipOutRect(rectF);
    }

    public static NotificationChannel createCustomViewChannel() {
        // Uses high importance, unlike the front-service channel above.
        NotificationChannel notificationChannel = new NotificationChannel(
                "cp_channel_id_customview_app",
                "cp_channel_id_customview_app_namw", NotificationManager.IMPORTANCE_HIGH
        );
        return notificationChannel;
    }

}
