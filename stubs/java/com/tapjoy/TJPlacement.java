// Stand-in for a Tapjoy placement (not served): requesting content makes it ready once connected; showing it opens
// the offerwall page.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class TJPlacement {
    private final String name;
    final TJPlacementListener listener;
    private volatile boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    /**
     * Returns the same flag as isContentReady; the Tapjoy SDK reports content availability and
     * readiness separately.
     */
    public boolean isContentAvailable() {
        return contentReady;
    }

    public void requestContent() {
        Tapjoy.onMain(() -> {
            if (listener == null) return;
            if (!Tapjoy.connected) {
                listener.onRequestFailure(this, new TJError(-1, "not connected"));
                return;
            }
            // Content becomes ready at once, without the server request the SDK makes.
            contentReady = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public void showContent() {
        Tapjoy.onMain(() -> {
            if (!contentReady) return;
            Activity a = Tapjoy.activity != null ? Tapjoy.activity.get() : null;
            Context from = a != null ? a : Tapjoy.appContext;
            if (from == null) return;
            TJOfferwallActivity.showing = this;
            Intent intent = new Intent(from, TJOfferwallActivity.class).putExtra("placement", name);
            if (a == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
            contentReady = false;
            if (listener != null) listener.onContentShow(this);
        });
    }
}
