/*
 * Shows a modal message with two buttons and reports which one was pressed to a Callback. The
 * constructor turns off back-key and outside-touch dismissal, so only the buttons close it;
 * onCreate builds the message and wires the buttons, and show sizes the window once it is visible.
 */
package com.easy.money.ac.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.easy.money.ac.activity.LoginHintActivity;
import com.easy.money.ac.managers.AppManager;
import com.easy.money.base.utils.ScreenUtils;

public final class LoginHintDialog extends Dialog {
    public final Callback listener;
    public final String placeholderA;
    public final String placeholderB;

    public interface Callback {
        void onNegative();

        void onPositive();
    }

    public LoginHintDialog(LoginHintActivity activity, String placeholderA, String placeholderB, Callback callback) {
        // Dialog takes this integer as its theme resource; show passes the same integer to
        // setWindowAnimations.
        super(activity, 2131821622);
        this.listener = callback;
        this.placeholderA = placeholderA;
        this.placeholderB = placeholderB;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content is set first because the lookups below search it; the message then replaces
        // every TAGA, then every TAGB, in the resource string, so the template "TAGA / TAGB" with
        // placeholders "x" and "y" yields "x / y".
        setContentView(2131492984);
        ((TextView) findViewById(2131296871)).setText(AppManager.getAppContext().getString(2131755535).replace("TAGA", this.placeholderA).replace("TAGB", this.placeholderB));
        ((TextView) findViewById(2131296869)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LoginHintDialog dialog = LoginHintDialog.this;
                // Both buttons call the callback before cancel, so the Callback passed in must be
                // non-null.
                dialog.listener.onPositive();
                dialog.cancel();
            }
        });
        ((TextView) findViewById(2131296870)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LoginHintDialog dialog = LoginHintDialog.this;
                dialog.listener.onNegative();
                dialog.cancel();
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (layoutParams != null) {
            // Width is 0.893 of the screen width, truncated to an int: 1080 * 0.893 = 964.44 gives
            // 964 pixels.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(AppManager.getAppContext()) * 0.893f);
            layoutParams.height = -2;
            layoutParams.gravity = 17;
            getWindow().setAttributes(layoutParams);
        }
        getWindow().setWindowAnimations(2131821622);
    }
}
