// Stand-in for the Dorrezo offerwall SDK (not served), the app's OkSpin wall: init with an app key, the user, the
// app's listener, and the offerwall either as a fragment for the calling page or as its own page. Listener calls
// arrive on the main thread.
package com.dorrezo.space;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.dorrezo.space.component.DorrezoWallActivity;
import com.dorrezo.space.component.DorrezoWebFragment;
import com.dorrezo.space.model.DorrezoError;

public final class Dorrezo {
    private static volatile Context appContext;
    private static volatile DorrezoListener listener;
    private static volatile String userId;

    private Dorrezo() {
    }

    /** The app's SDK events. */
    public interface DorrezoListener {
        void onInitSuccess();

        void onInitFailed(DorrezoError error);

        void onOfferWallOpen(String placement);

        void onOfferWallOpenFailed(String placement, DorrezoError error);

        void onOfferWallClose(String placement);
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void setListener(DorrezoListener l) {
        listener = l;
    }

    public static DorrezoListener getListener() {
        return listener;
    }

    public static void initSDK(Context context, String appKey) {
        boolean ok = context != null && !TextUtils.isEmpty(appKey);
        if (ok) appContext = context.getApplicationContext();
        onMain(() -> {
            DorrezoListener l = listener;
            if (l == null) return;
            if (ok) l.onInitSuccess();
            else l.onInitFailed(new DorrezoError(1, "no context or app key"));
        });
    }

    public static boolean isInit() {
        return appContext != null;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    /** The offerwall as a fragment for the calling page; null before init. */
    public static DorrezoWebFragment showOfferWallInFragment(String placement) {
        return isInit() ? DorrezoWebFragment.newInstance(placement) : null;
    }

    /** Opens the offerwall on its own page from [context]; before init the listener hears that it failed. */
    public static void openOfferWall(Context context, String placement) {
        onMain(() -> {
            if (!isInit()) {
                if (listener != null) listener.onOfferWallOpenFailed(placement, new DorrezoError(2, "not initialized"));
                return;
            }
            context.startActivity(new Intent(context, DorrezoWallActivity.class)
                    .putExtra(DorrezoWebFragment.PLACEMENT, placement).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }
}
