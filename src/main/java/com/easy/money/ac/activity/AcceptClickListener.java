package com.easy.money.ac.activity;

import android.content.Intent;
import android.view.View;

import com.easy.money.ac.dialogs.LoginHintDialog;

public final class AcceptClickListener implements View.OnClickListener {
    public final LoginHintActivity activity;

    @Override
    public final void onClick(View view) {
        LoginHintActivity activity2 = this.activity;
        // Clicks do nothing until the countdown has selected the view.
        if (activity2.option1View.isSelected()) {
            activity2.selectedOption = 1;
            // The dialog gets the names first then second; RejectClickListener passes them
            // swapped.
            new LoginHintDialog(activity2, activity2.firstName, activity2.secondName, new LoginHintDialog.Callback() {
                @Override
                public final void onNegative() {
                    // Declining restarts the 5-second countdown, which deselects both views again.
                    AcceptClickListener.this.activity.startCountdown();
                }

                @Override
                public final void onPositive() {
                    final Intent intent = new Intent();
                    intent.putExtra("TAG_DATA_RESOK_KEY", AcceptClickListener.this.activity.selectedOption);
                    // -1 is RESULT_OK, and the extra carries 1 here.
                    AcceptClickListener.this.activity.setResult(-1, intent);
                    AcceptClickListener.this.activity.finish();
                }
            }).show();
        }
    }

    public AcceptClickListener(LoginHintActivity activty) {
        this.activity = activty;
    }
}
