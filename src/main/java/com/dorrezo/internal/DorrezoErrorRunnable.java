/*
 * Posts a failure notice with a string and a DorrezoError. Type 0 sends them to
 * DorrezoTasks.notifyOpenFailed; every other type sends them to notifyShowFailed.
 */
package com.dorrezo.internal;

import com.dorrezo.space.model.DorrezoError;

/** Runs one of several posted actions, chosen by {@code type}. */
public final class DorrezoErrorRunnable implements Runnable {
    public final int type;
    public final String value1;
    public final DorrezoError value;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                DorrezoTasks.notifyOpenFailed(this.value1, this.value);
                return;
            default:
                DorrezoTasks.notifyShowFailed(this.value1, this.value);
                return;
        }
    }

    /**
     * The type comes last here, after the string and the error, unlike some sibling runnables that
     * take it first.
     */
    public DorrezoErrorRunnable(String str, DorrezoError dorrezoError, int i) {
        this.type = i;
        this.value1 = str;
        this.value = dorrezoError;
    }
}
