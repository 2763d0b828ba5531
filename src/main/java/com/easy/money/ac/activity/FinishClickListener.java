package com.easy.money.ac.activity;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final LoginHintActivity activity;

    @Override// android.view.View$OnClickListener
    public final void onClick(View view) {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED.
        this.activity.finish();
    }

    public FinishClickListener(LoginHintActivity activity) {
        this.activity = activity;
    }
}
