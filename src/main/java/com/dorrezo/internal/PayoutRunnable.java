package com.dorrezo.internal;

import com.dorrezo.space.Dorrezo;

/** Runs one of several posted actions, chosen by {@code type}. */
public final class PayoutRunnable implements Runnable {
    public final int type;
    public final Object value;

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 expects a DorrezoUtilsA value and any other type a PayoutCallback; a mismatched
        // value throws ClassCastException here.
        switch (type) {
            case 0:
                DorrezoUtilsA.process((DorrezoUtilsA) this.value);
                return;
            default:
                DorrezoCallbacks.requestPayout((Dorrezo.PayoutCallback) this.value);
                return;
        }
    }

    public PayoutRunnable(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }
}
