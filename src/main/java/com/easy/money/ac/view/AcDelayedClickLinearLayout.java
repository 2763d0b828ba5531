/*
 * LinearLayout that ignores taps for a short time after each click. performClick turns clicking
 * off and starts a reusable timer animator; the animator's end callback turns clicking back on
 * after time milliseconds. All four constructors set the lock to 600 ms. On detach the timer is
 * ended, which re-enables clicking, and then released.
 */
package com.easy.money.ac.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@Keep
public class AcDelayedClickLinearLayout extends LinearLayout {

    /**
     * Lock length in milliseconds. Constructors assign 600, so setTime calls must follow
     * construction.
     */
    private long time ;
    private ValueAnimator mValueAnimator;

    public AcDelayedClickLinearLayout(Context context) {
        super(context);
        setTime(600);
    }

    public AcDelayedClickLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTime(600);
    }

    public AcDelayedClickLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTime(600);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AcDelayedClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTime(600);
    }

    public void setTime(long time) {
        this.time = time;
    }

    private void init() {
        if (mValueAnimator == null) {
            // Animating 0 to 0 changes nothing; the animator only measures the delay. It is built
            // on the first click and kept.
            mValueAnimator = ValueAnimator.ofInt(0, 0);
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        setClickable(true);
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Setting the duration per click lets a setTime call take effect on the next tap.
        mValueAnimator.setDuration(time);
        mValueAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (mValueAnimator != null) {
            // end() invokes the end listener so the layout is clickable again; nulling the field
            // makes the next click build a new animator.
            mValueAnimator.end();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performClick() {
        setClickable(false);
        init();
        return super.performClick();
    }

}
