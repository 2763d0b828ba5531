/*
 * Turns a unit string into a deferred notice: type 0 reports the unit shown, and any other type
 * reports it clicked.
 */
package com.dorrezo.internal;

/** Runs one of several posted actions, chosen by {@code type}. */
public final class StringCallRunnable implements Runnable {
    public final int type;
    public final String value;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                DorrezoTasks.notifyShown(this.value);
                return;
            default:
                DorrezoTasks.notifyClicked(this.value);
                return;
        }
    }

    public StringCallRunnable(String str, int i) {
        this.type = i;
        this.value = str;
    }
}
