/*
 * When a dialog it is registered on is cancelled, sets the value of the shared upDataApp holder to
 * null.
 */
package com.easy.money.ac.dialogs;

import android.content.DialogInterface;

import com.easy.money.app.utils.LiveDataUtils;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        LiveDataUtils.INSTANCE.getUpDataApp().setValue(null);
    }
}
