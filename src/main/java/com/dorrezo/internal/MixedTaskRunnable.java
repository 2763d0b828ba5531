/*
 * Defers one single-payload call, picked by an int type: 0 gives a load notice for a String, 1
 * gives URI handling for a Uri, and anything else gives a GSpace rewards query for a callback.
 */
package com.dorrezo.internal;

import android.net.Uri;

import com.dorrezo.space.Dorrezo;

/** Runs one of several posted actions, chosen by {@code type}. */
public final class MixedTaskRunnable implements Runnable {
    public final int type;
    public final Object value;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                DorrezoTasks.notifyLoaded((String) this.value);
                return;
            case 1:
                DorrezoRewardUtils.handleUri((Uri) this.value);
                return;
            default:
                DorrezoCallbacks.queryGSpaceRewards((Dorrezo.QueryGSpaceRewardsCallback) this.value);
                return;
        }
    }

    public MixedTaskRunnable(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }
}
