// Stand-in for the adjoe offerwall SDK (not served): init, the offerwall intent and its listener, as the app calls them.
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class Adjoe {
    static volatile AdjoeOfferwallListener offerwallListener;
    static volatile String userId;
    private static volatile boolean initialized;

    private Adjoe() {
    }

    /** Initialises with the SDK hash; the listener hears the outcome on the main thread. */
    public static void init(Context context, String hash, Options options, AdjoeInitialisationListener listener) {
        boolean ok = context != null && !TextUtils.isEmpty(hash);
        if (ok) {
            userId = options != null ? options.userId : null;
            initialized = true;
        }
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) listener.onInitialisationFinished();
            else listener.onInitialisationError(new AdjoeException("no context or SDK hash"));
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean canShowOfferwall(Context context) {
        return initialized && context != null;
    }

    /** The offerwall page; throws until init has finished. */
    public static Intent getOfferwallIntent(Context context) throws AdjoeNotInitializedException {
        if (!initialized) throw new AdjoeNotInitializedException("adjoe is not initialized");
        return new Intent(context, AdjoeActivity.class);
    }

    public static void setOfferwallListener(AdjoeOfferwallListener listener) {
        offerwallListener = listener;
    }

    /** Init options: the user the offerwall rewards and the user-acquisition parameters. */
    public static final class Options {
        String userId;
        AdjoeParams params;

        public Options setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Options setParams(AdjoeParams params) {
            this.params = params;
            return this;
        }
    }
}
