/*
 * Package broadcast receiver that pulls the package name out of the intent's data URI and, for
 * package-added events only, hands it to the static listener. The intentFilter, instance and
 * listener fields are static and shared across the process. Replaced and removed events are
 * recognised but do nothing.
 */
package com.easy.money.ac.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

// 安装状态的判断
public class MyAcAppInstallStats extends BroadcastReceiver {
    public static IntentFilter intentFilter = null;
    public static MyAcAppInstallStats instance = null;
    public static MyAcAppInstallStats.PackageInstallListener listener = null;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Data URIs look like "package:com.example.app", so at this point the string still carries
        // the scheme prefix.
        String appPackageName = intent.getData().toString();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("收到安装成功app的广播-》").append(appPackageName);
        coil.network.LogNotifyHelper.debug(stringBuilder.toString());
        if (TextUtils.isEmpty(appPackageName)) {
            return;
        }

        // Anything not using the package scheme is ignored before any listener is called.
        if (!appPackageName.startsWith("package")) {
            return;
        }

        // Removes only the first "package:", so "package:com.example.app" becomes
        // "com.example.app".
        appPackageName = appPackageName.replaceFirst("package:", "");
        if (action.equals("android.intent.action.PACKAGE_ADDED")) {
            // listener is static and null until assigned, so a package added before assignment is
            // not reported.
            if (listener != null) {
                listener.onPackageAdded(appPackageName);
            }
        } else if (action.equals("android.intent.action.PACKAGE_REPLACED")) {

        } else if (action.equals("android.intent.action.PACKAGE_REMOVED")) {

        }
    }

    public interface PackageInstallListener {
        void onPackageAdded(String packageName);
    }
}
