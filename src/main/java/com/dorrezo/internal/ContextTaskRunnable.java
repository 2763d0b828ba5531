package com.dorrezo.internal;

import android.content.Context;

import com.dorrezo.space.Dorrezo;

/** Runs one of several posted actions, chosen by {@code type}. */
public final class ContextTaskRunnable implements Runnable {
    public final int type;
    public final Object value;

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 expects a DorrezoInitializer, 1 a QueryRewardsCallback and any other type a
        // Context; a wrong payload throws ClassCastException when run.
        switch (type) {
            case 0:
                DorrezoInitializer.initialize((DorrezoInitializer) this.value);
                return;
            case 1:
                DorrezoCallbacks.queryRewards((Dorrezo.QueryRewardsCallback) this.value);
                return;
            default:
                ContextHelper.init((Context) this.value);
                return;
        }
    }

    public ContextTaskRunnable(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }
}
