package com.easy.money.ac.activity;

import android.content.DialogInterface;

import com.easy.money.ac.managers.AppManager;

public final class ExitOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Any dismissal, including one after a cancel, exits the whole app.
        AppManager.exitApp();
    }
}
