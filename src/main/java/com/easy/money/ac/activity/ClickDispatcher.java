package com.easy.money.ac.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * kind must match the activity's type. 0, 1 and 2 each cast to a specific activity, and any other
 * value casts to AcWebViewActivity. A mismatch throws ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int                kind;
    public final AppCompatActivity  activity;

    public ClickDispatcher(AppCompatActivity activity, int type) {
        this.kind = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AcLogQueryTimeActivity.handleClick((AcLogQueryTimeActivity) this.activity, view);
                return;
            case 1:
                AcLoginActivity.onTelegramClick((AcLoginActivity) this.activity, view);
                return;
            case 2:
                AcMainActivity.onGoldRecordClick((AcMainActivity) this.activity, view);
                return;
            default:
                AcWebViewActivity.onBackClick((AcWebViewActivity) this.activity, view);
                return;
        }
    }
}
