package com.easy.money.ac.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.easy.money.ac.R;
import com.easy.money.ac.managers.AppManager;
import com.easy.money.base.p.AcSuperActivity;

/**
 * Shows two options whose labels count down from 5 seconds. Both views become selected, and so
 * clickable, only when the count reaches zero.
 */
public class LoginHintActivity extends AcSuperActivity {
    public static final int INITIAL_STATE = 0;

    public volatile int                    countdown      = 5;
    /**
     * This must match countdown's starting value of 5, since it is shown before the first tick.
     */
    public final    String                 countdownSuffix   = " (5s)";
    public          String                 firstName;
    public final    Handler                handler;
    public final    Runnable               countdownRunnable;
    public          TextView               option1View;
    public          TextView               option2View;
    /**
     * Stays 0 until a click; the listeners set it to 1 or 2 and return it as the result extra.
     */
    public          int                    selectedOption = INITIAL_STATE;
    public          String                 secondName;

    public LoginHintActivity() {
        // The handler uses the looper of the thread that constructs the activity, so ticks run
        // there.
        this.handler = new Handler(Looper.myLooper());
        this.countdownRunnable = new Runnable() {
            @Override
            public final void run() {
                // Ticks go 5 to 4 after one second; after five ticks the suffix is dropped and no
                // further tick is posted.
                LoginHintActivity.this.countdown--;
                if(LoginHintActivity.this.countdown <= 0) {
                    LoginHintActivity.this.updateLabels(null);
                    LoginHintActivity this$0 = LoginHintActivity.this;
                    this$0.option1View.setSelected(true);
                    this$0.option2View.setSelected(true);
                    return;
                }

                StringBuilder sb = new StringBuilder(" (");
                sb.append(LoginHintActivity.this.countdown);
                sb.append("s)");
                LoginHintActivity.this.updateLabels(sb.toString());
                LoginHintActivity loginHintActivity = LoginHintActivity.this;
                loginHintActivity.handler.postDelayed(loginHintActivity.countdownRunnable, 1000L);
            }
        };
    }

    public final void updateLabels(String countDownTxt) {
        // Both names must be non-null for replaceAll. A '$' or '\' in a name is read as a
        // replacement escape.
        String replaceAll = AppManager.getAppContext().getString(R.string.ac_login_hint_first_tip_tag).replace("TAG_NAME", this.firstName);
        this.option1View.setText(replaceAll);
        String replaceAll2 = AppManager.getAppContext().getString(R.string.ac_check_first_tag).replace("TAG_NAME", this.secondName);
        this.option2View.setText(replaceAll2);
        // A null or empty suffix leaves the labels without a countdown.
        boolean isEmpty = TextUtils.isEmpty(countDownTxt);
        if (!isEmpty) {
            this.option1View.append(countDownTxt);
            this.option2View.append(countDownTxt);
        }
    }

    public final void startCountdown() {
        // Restarting resets to 5 and removes any pending tick, so two tick chains never run at
        // once.
        this.countdown = 5;
        try {
            this.handler.removeCallbacks(this.countdownRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.updateLabels(this.countdownSuffix);
        // While deselected, clicks are ignored by both listeners.
        this.option1View.setSelected(false);
        this.option2View.setSelected(false);
        this.handler.postDelayed(this.countdownRunnable, 1000L);

    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ac_activity_login_hint);
        // A missing extra gives a null name.
        this.firstName = getIntent().getStringExtra("TAG_DATA_NAME1");
        this.secondName = getIntent().getStringExtra("TAG_DATA_NAME2");
        findViewById(R.id.close).setOnClickListener(new FinishClickListener(this));
        this.option1View = (TextView) findViewById(R.id.first_tip);
        this.option2View = (TextView) findViewById(R.id.check_first);
        this.option1View.setOnClickListener(new AcceptClickListener(this));
        this.option2View.setOnClickListener(new RejectClickListener(this));
        this.startCountdown();
    }

    @Override
    public final void onDestroy() {
        try {
            // Pending ticks are removed so the runnable no longer touches views after destroy.
            this.handler.removeCallbacks(this.countdownRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
