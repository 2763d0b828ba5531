/*
 * Button that blocks repeat taps. Each click makes it unclickable and starts a timer animator
 * lasting time milliseconds. The animator's end callback then makes the button clickable again.
 * Detaching from the window ends the timer early and drops it.
 */
package com.easy.money.ac.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatButton;

@Keep
public class AcDelayedClickButton extends AppCompatButton {

    private ValueAnimator mValueAnimator;
    /**
     * Lock length in milliseconds, 500 by default; setTime changes it from the next click on.
     */
    private int time = 500;

    public AcDelayedClickButton(Context context) {
        super(context);
    }

    public AcDelayedClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AcDelayedClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    private void init() {
        if (mValueAnimator == null) {
            // Animates 0 to 0, so it serves only as a timer; it is built once and then reused.
            mValueAnimator = ValueAnimator.ofInt(0, 0);
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        setClickable(true);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        mValueAnimator.setDuration(time);
        mValueAnimator.start();
    }


    @Override
    public void onDetachedFromWindow() {
        // end() fires onAnimationEnd, which restores clickability before the animator is dropped;
        // a fresh one is built on the next click.
        if (mValueAnimator != null) {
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
