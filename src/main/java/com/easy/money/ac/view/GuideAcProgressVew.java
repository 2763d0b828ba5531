/*
 * Draws a horizontal bar: a translucent white track across the full width, and an opaque white
 * segment between progressStart and progressEnd, both given as fractions of the width. Both paints
 * use round caps and are stroked as thick as the view is tall, set in onSizeChanged, so line ends
 * are inset by half the height to keep the caps inside the view. The setters only store the
 * fractions and don't invalidate, so callers must request a redraw themselves.
 */
package com.easy.money.ac.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

@Keep
public final class GuideAcProgressVew extends View {
    private final Paint paintBack;
    private final int backColor;
    private final int progressColor;
    private float progressStart;
    private float progressEnd;
    private final Paint paintProgress;

    public GuideAcProgressVew(Context context) {
        super(context);
        this.paintBack = new Paint();
        // White at alpha 0x33, about 20% opacity, used for the track.
        this.backColor = Color.parseColor("#33ffffff");
        // -1 is 0xFFFFFFFF, opaque white, used for the progress segment.
        this.progressColor = -1;
        this.paintProgress = new Paint();
        this.paintBack.setAntiAlias(true);
        this.paintBack.setStyle(Paint.Style.FILL);
        this.paintBack.setColor(this.backColor);
        this.paintBack.setStrokeCap(Paint.Cap.ROUND);
        this.paintProgress.setAntiAlias(true);
        this.paintProgress.setStyle(Paint.Style.FILL);
        this.paintProgress.setColor(this.progressColor);
        this.paintProgress.setStrokeCap(Paint.Cap.ROUND);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // The track runs from h/2 to w - h/2 at the vertical centre, and the round caps add
            // h/2 at each end. For width 300 and height 10 the line spans 5 to 295, and the caps
            // fill 0 to 300.
            canvas.drawLine((float) this.getHeight() * 0.5F, (float) this.getHeight() * 0.5F, (float) this.getWidth() - (float) this.getHeight() * 0.5F, (float) this.getHeight() * 0.5F, this.paintBack);
        }

        // Fractions scale by width: with width 300, start 0.2 and end 0.6 give 60 and 180. Values
        // are not clamped to 0..1.
        float toStart = (float) this.getWidth() * this.progressStart;
        float toEnd = (float) this.getWidth() * this.progressEnd;
        // Keep the rounded caps inside the view near either end
        if (this.progressStart < 0.1) {
            // Below 0.1 the start snaps to h/2. With height 10, a start of 0 draws from 5, so the
            // left cap meets the edge instead of crossing it.
            toStart = (float) this.getHeight() * 0.5F;
        }

        if (this.progressEnd > 0.9) {
            // Above 0.9 the end moves left by h/2. With width 300 and height 10, an end of 1.0
            // gives 295.
            toEnd -= (float) this.getHeight() * 0.5F;
        }

        if (canvas != null) {
            canvas.drawLine(toStart, (float) this.getHeight() * 0.5F, toEnd, (float) this.getHeight() * 0.5F, this.paintProgress);
        }

    }

    /**
     * The stroke width follows the new height, so both lines fill the view vertically. The stroke
     * is not set until the first size change.
     */
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (this.paintBack != null) {
            this.paintBack.setStrokeWidth((float) height);
        }

        if (this.paintProgress != null) {
            this.paintProgress.setStrokeWidth((float) height);
        }

    }

    /**
     * Each constructor repeats the same paint setup, so a change to colors or caps must be made in
     * all four.
     */
    public GuideAcProgressVew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paintBack = new Paint();
        this.backColor = Color.parseColor("#33ffffff");
        this.progressColor = -1;
        this.paintProgress = new Paint();
        this.paintBack.setAntiAlias(true);
        this.paintBack.setStyle(Paint.Style.FILL);
        this.paintBack.setColor(this.backColor);
        this.paintBack.setStrokeCap(Paint.Cap.ROUND);
        this.paintProgress.setAntiAlias(true);
        this.paintProgress.setStyle(Paint.Style.FILL);
        this.paintProgress.setColor(this.progressColor);
        this.paintProgress.setStrokeCap(Paint.Cap.ROUND);
    }

    public GuideAcProgressVew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paintBack = new Paint();
        this.backColor = Color.parseColor("#33ffffff");
        this.progressColor = -1;
        this.paintProgress = new Paint();
        this.paintBack.setAntiAlias(true);
        this.paintBack.setStyle(Paint.Style.FILL);
        this.paintBack.setColor(this.backColor);
        this.paintBack.setStrokeCap(Paint.Cap.ROUND);
        this.paintProgress.setAntiAlias(true);
        this.paintProgress.setStyle(Paint.Style.FILL);
        this.paintProgress.setColor(this.progressColor);
        this.paintProgress.setStrokeCap(Paint.Cap.ROUND);
    }

    public GuideAcProgressVew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.paintBack = new Paint();
        this.backColor = Color.parseColor("#33ffffff");
        this.progressColor = -1;
        this.paintProgress = new Paint();
        this.paintBack.setAntiAlias(true);
        this.paintBack.setStyle(Paint.Style.FILL);
        this.paintBack.setColor(this.backColor);
        this.paintBack.setStrokeCap(Paint.Cap.ROUND);
        this.paintProgress.setAntiAlias(true);
        this.paintProgress.setStyle(Paint.Style.FILL);
        this.paintProgress.setColor(this.progressColor);
        this.paintProgress.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Fraction of the width where the segment ends. It defaults to 0, so nothing is visible until
     * it is set.
     */
    public final float getProgressEnd() {
        return this.progressEnd;
    }

    public final void setProgressEnd(float progressEnd) {
        this.progressEnd = progressEnd;
    }

    public final float getProgressStart() {
        return this.progressStart;
    }

    public final void setProgressStart(float progressStart) {
        this.progressStart = progressStart;
    }

    /**
     * Adds nothing to ScrollView's own measuring; the size comes from the layout params.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
