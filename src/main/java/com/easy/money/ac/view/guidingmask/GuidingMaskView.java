package com.easy.money.ac.view.guidingmask;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The first-run guide overlay: a dim layer over the whole window with holes cut out where the guide
 * points (the highlight, as a rounded rect or a circle, plus any target rects or target view), and
 * the guide's own views (texts, arrows, buttons) as children on top.
 */
public class GuidingMaskView extends FrameLayout {
    /** Callback type: a tap inside the highlight. */
    public static final int CALLBACK_HIGHLIGHT = 1;
    /** Callback type: a tap on the dim layer outside the highlight. */
    public static final int CALLBACK_OUTSIDE = 0;

    public RectF highlightRect = new RectF();
    public final List<RectF> targetRects = new ArrayList<>();
    public RectF targetRect;
    public View targetView;
    public float highlightPaddingLeft;
    public float highlightPaddingTop;
    public float highlightPaddingRight;
    public float highlightPaddingBottom;

    private GuidingMode guidingMode = GuidingMode.ROUND_RECT;
    private int bottomColor = Color.parseColor("#B3000000");
    private boolean addRoundBorder;
    private int roundBorderWidth;
    private float radius;
    private boolean openAnimation;
    private Function3<? super GuidingMaskView, ? super Integer, Object, Unit> callback;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawRect = new RectF();
    private final Rect viewRect = new Rect();

    public GuidingMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBottomColor(int color) {
        bottomColor = color;
        invalidate();
    }

    public void setAddRoundBorder(boolean add) {
        addRoundBorder = add;
        invalidate();
    }

    public void setRounBorderWidth(int width) {
        roundBorderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setOpenAnimation(boolean open) {
        openAnimation = open;
    }

    public GuidingMode getGuidingMode() {
        return guidingMode;
    }

    public void setGuidingMode(GuidingMode mode) {
        guidingMode = mode;
        invalidate();
    }

    /** A callback that only wants the type of the event ({@link #CALLBACK_HIGHLIGHT} or {@link #CALLBACK_OUTSIDE}). */
    public void setCallback(final Function1<? super Integer, Unit> callback) {
        this.callback = callback == null ? null : (view, type, data) -> callback.invoke(type);
    }

    /** A callback given the mask, the event type and the tapped highlight rect. */
    public void setCallback(Function3<? super GuidingMaskView, ? super Integer, Object, Unit> callback) {
        this.callback = callback;
    }

    /** Moves the highlight to the given rect in 300 ms (the caller may change the duration). */
    public Animator translateHighlightRect(RectF to) {
        final RectF from = new RectF(highlightRect);
        final RectF target = new RectF(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300L);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            highlightRect.set(
                    from.left + (target.left - from.left) * f,
                    from.top + (target.top - from.top) * f,
                    from.right + (target.right - from.right) * f,
                    from.bottom + (target.bottom - from.bottom) * f);
            invalidate();
        });
        return animator;
    }

    /** Moves the highlight to the circle inscribed in the given rect. */
    public Animator buildCircleAnimator(RectF rect) {
        float r = Math.min(rect.width(), rect.height()) / 2f;
        RectF square = new RectF(rect.centerX() - r, rect.centerY() - r, rect.centerX() + r, rect.centerY() + r);
        return translateHighlightRect(square);
    }

    /** Puts the mask over the activity's whole window (the decor view), fading in if asked. */
    public void show(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup)) return;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ((ViewGroup) decor).addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (openAnimation) {
            setAlpha(0f);
            ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(300L).start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bottomColor);
        drawRect.set(highlightRect.left - highlightPaddingLeft, highlightRect.top - highlightPaddingTop,
                highlightRect.right + highlightPaddingRight, highlightRect.bottom + highlightPaddingBottom);
        if (!drawRect.isEmpty()) drawHole(canvas, drawRect, guidingMode);
        for (RectF rect : targetRects) {
            if (rect != null) drawHole(canvas, rect, GuidingMode.ROUND_RECT);
        }
        if (targetRect != null) drawHole(canvas, targetRect, GuidingMode.ROUND_RECT);
        if (targetView != null && targetView.getGlobalVisibleRect(viewRect)) {
            drawHole(canvas, new RectF(viewRect), GuidingMode.ROUND_RECT);
        }
        super.onDraw(canvas);
    }

    private void drawHole(Canvas canvas, RectF rect, GuidingMode mode) {
        if (mode == GuidingMode.CIRCLE) {
            float r = Math.min(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), r, clearPaint);
            if (addRoundBorder && roundBorderWidth > 0) canvas.drawCircle(rect.centerX(), rect.centerY(), r, borderPaint);
        } else {
            canvas.drawRoundRect(rect, radius, radius, clearPaint);
            if (addRoundBorder && roundBorderWidth > 0) canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && callback != null) {
            boolean inside = drawRect.contains(event.getX(), event.getY());
            callback.invoke(this, inside ? CALLBACK_HIGHLIGHT : CALLBACK_OUTSIDE, inside ? new RectF(drawRect) : null);
        }
        // The mask takes every touch that its child views do not, so the page below stays still.
        super.onTouchEvent(event);
        return true;
    }

    /** Removes every guide mask from the given parent (the window's root); null does nothing. */
    public static void removeFrom(ViewGroup parent) {
        if (parent == null) return;
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (parent.getChildAt(i) instanceof GuidingMaskView) parent.removeViewAt(i);
        }
    }

    /** Ends the guide: the masks leave the given parent. */
    public static void dismiss(ViewGroup parent) {
        removeFrom(parent);
    }

    /** Skips the guide: the masks leave the given parent. */
    public static void removeMask(ViewGroup parent) {
        removeFrom(parent);
    }
}
