// Stand-in for the ironSource mediation SDK's offerwall (not served): init with an activity and app key, the
// offerwall listener, and showOfferwall(), which opens a plain offerwall page. Listener calls arrive on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class IronSource {
    static volatile Context appContext;
    static volatile OfferwallListener listener;

    private IronSource() {
    }

    /** The app's offerwall events. */
    public interface OfferwallListener {
        void onOfferwallOpened();

        void onOfferwallShowFailed(String reason);

        void onOfferwallClosed();
    }

    public static void init(Activity activity, String appKey) {
        if (activity != null && !TextUtils.isEmpty(appKey)) appContext = activity.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static void setOfferwallListener(OfferwallListener offerwallListener) {
        listener = offerwallListener;
    }

    /** Opens the offerwall page, or tells the listener it can't before init. */
    public static void showOfferwall() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = appContext;
            if (context == null) {
                if (listener != null) listener.onOfferwallShowFailed("ironSource is not initialized");
                return;
            }
            context.startActivity(new Intent(context, OfferwallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }
}
