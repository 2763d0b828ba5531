package com.easy.money.ac.activity;

import android.content.DialogInterface;

import com.easy.money.ac.managers.AppManager;

public final class ExitOnCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Any cancel of the dialog exits the whole app.
        AppManager.exitApp();
    }
}
