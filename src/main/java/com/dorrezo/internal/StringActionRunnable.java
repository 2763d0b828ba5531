/*
 * Turns a unit string into a deferred lifecycle notice: type 0 reports opened, type 1 reports
 * closed, and any other type reports rewarded.
 */
package com.dorrezo.internal;

/** Runs one of several posted actions, chosen by {@code type}. */
public final class StringActionRunnable implements Runnable {
    public final int type;
    public final String value;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                DorrezoTasks.notifyOpened(this.value);
                return;
            case 1:
                DorrezoTasks.notifyClosed(this.value);
                return;
            default:
                DorrezoTasks.notifyRewarded(this.value);
                return;
        }
    }

    public StringActionRunnable(String str, int i) {
        this.type = i;
        this.value = str;
    }
}
