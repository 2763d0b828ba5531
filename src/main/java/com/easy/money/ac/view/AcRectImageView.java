/*
 * Square image view that keeps the inherited tap lock and passes the width measure spec as both
 * dimensions, so its height follows its width. The other overrides only delegate to the parent.
 */
package com.easy.money.ac.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

@Keep
public final class AcRectImageView extends AcDelayedClickImageView {

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean z, int l, int t, int r, int b) {
        super.onLayout(z, l, t, r, b);
    }

    // Width spec used for both dimensions to keep the view square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Constructors add nothing; the parent sets the 600 ms lock.
     */
    public AcRectImageView(Context context) {
        super(context);
    }

    public AcRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AcRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
