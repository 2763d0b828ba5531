package com.easy.money.ac.activity;

import android.content.Intent;
import android.view.View;

import com.easy.money.ac.dialogs.LoginHintDialog;

public final class RejectClickListener implements View.OnClickListener {
    public final LoginHintActivity activity;

    @Override
    public final void onClick(View view) {
        LoginHintActivity activity2 = this.activity;
        // Clicks do nothing until the countdown has selected the view.
        if (activity2.option2View.isSelected()) {
            activity2.selectedOption = 2;
            // The names are passed second then first, the reverse of AcceptClickListener.
            new LoginHintDialog(activity2, activity2.secondName, activity2.firstName, new LoginHintDialog.Callback() {
                @Override
                public final void onNegative() {
                    // Declining restarts the countdown and deselects both views.
                    RejectClickListener.this.activity.startCountdown();
                }

                @Override
                public final void onPositive() {
                    final Intent intent = new Intent();
                    intent.putExtra("TAG_DATA_RESOK_KEY", RejectClickListener.this.activity.selectedOption);
                    // -1 is RESULT_OK, and the extra carries 2 here.
                    RejectClickListener.this.activity.setResult(-1, intent);
                    RejectClickListener.this.activity.finish();
                }
            }).show();
        }
    }

    public RejectClickListener(LoginHintActivity activity2) {
        this.activity = activity2;
    }
}
