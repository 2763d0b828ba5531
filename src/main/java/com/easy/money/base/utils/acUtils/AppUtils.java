/*
 * Static helpers that read the channel from manifest meta-data and open a link in an external app,
 * reporting problems by toast.
 */
package com.easy.money.base.utils.acUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.easy.money.base.BaseApplication;
import com.easy.money.base.expand.AcStringTopKt;

public final class AppUtils {

    public static String getChannel(Context ctx) {
        // Kept only if reading the meta-data throws, for instance when the meta-data bundle is
        // null.
        String channel = "test";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // A string value wins; otherwise a numeric value is tried, so a channel written as
                // 1001 returns "1001". With no such key getString gives null and getInt gives 0,
                // so the result is null.
                channel = appInfo.metaData.getString("CP_APP_CHANNEL");
                if (TextUtils.isEmpty(channel)) {
                    int channelInt = appInfo.metaData.getInt("CP_APP_CHANNEL");
                    if (channelInt != 0) channel = channelInt + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channel;
    }


    /**
     * 使用浏览器打开链接
     *
     * @param link link
     */
    public static void openLink(String link) {
        if (TextUtils.isEmpty(link)) {
            AcStringTopKt.show("link is empty");
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(link));
            BaseApplication.mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // When no app can view the URI, startActivity throws and a toast is shown instead of a
            // crash.
            AcStringTopKt.show("browser not found");
        }
    }
}
