package com.easy.money.ac.activity;

import android.view.KeyEvent;

import com.easy.money.ac.view.AcDropTabVew;

public final class DispatchRunnable implements Runnable {
    public final KeyEvent.Callback easyTab;
    public final int               type;

    /**
     * type decides the cast: 0 needs an AcDropTabVew, and anything else needs an
     * AcRunningActivity. A mismatch throws ClassCastException when run.
     */
    public DispatchRunnable(KeyEvent.Callback easyTab, int type) {
        this.type = type;
        this.easyTab = easyTab;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AcMainActivity.createDefaultTab((AcDropTabVew) this.easyTab);
                return;
            default:
                AcRunningActivity.scheduleRefresh((AcRunningActivity) this.easyTab);
                return;
        }
    }
}
