package com.easy.money.ac.activity;

import android.view.View;

import com.easy.money.ac.R;
import com.easy.money.ac.managers.AppManager;
import com.easy.money.base.expand.AcStringTopKt;

public final class LoginOrToastClickListener implements View.OnClickListener {
    public final int kind;

    @Override
    public final void onClick(final View view) {
        // Kind 0 toggles the clicked view through AcLoginActivity. Any other value shows the
        // lottery message toast.
        switch (this.kind) {
            case 0:
                AcLoginActivity.toggleSelection(view);
                return;
            default:
                AcStringTopKt.show(AppManager.getAppContext().getString(R.string.ac_lottery_msg));
        }
    }

    public LoginOrToastClickListener(int i) {
        this.kind = i;
    }
}
