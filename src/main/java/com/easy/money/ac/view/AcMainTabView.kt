package com.easy.money.ac.view

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.DpDigestHelper

/**
 * Draws a white panel below DpDigestHelper.dpToPxFloat(16f) and a stack of faint lines with a bump over the selected
 * child. Children are drawn on top of both.
 */
class AcMainTabView : ConstraintLayout {

    private val strokePaint: Paint = Paint()
    private val fillPaint: Paint = Paint()
    private var animator: ValueAnimator? = null

    var locationY: Float = 0F
    var locationStart: Float = 0F
    var locationEnd: Float = 0F
    var locationCenter: Float = 0F

    private val path = Path()

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    init {
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = DpDigestHelper.dpToPxFloat(1f)
        strokePaint.color = Color.parseColor("#000000")

        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor("#FFFFFF")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun dispatchDraw(canvas: Canvas?) {

        //画底色
        path.reset()
        // The fill starts at DpDigestHelper.dpToPxFloat(16f), which leaves the band above it for the shadow lines and
        // their bump.
        path.moveTo(0f, DpDigestHelper.dpToPxFloat(16f))
        path.lineTo(width.toFloat(), DpDigestHelper.dpToPxFloat(16f))
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()

        canvas?.drawPath(path, fillPaint)

        //画阴影
        for (i in 8..16) {
            path.reset()
            // The lines run from DpDigestHelper.dpToPxFloat(8f) down to DpDigestHelper.dpToPxFloat(16f), one for each step of i.
            val y = DpDigestHelper.dpToPxFloat(i.toFloat())
            path.moveTo(0f, y)
            path.lineTo(locationStart, y)
            // The ends sit on y, so the curve's midpoint rises by locationY / 2. For example,
            // locationY = DpDigestHelper.dpToPxFloat(16f) lifts it by half of DpDigestHelper.dpToPxFloat(16f).
            path.quadTo(locationCenter, y - locationY, locationEnd, y)
            path.lineTo(width.toFloat(), y)

            // Alpha runs from 0 to 8 out of 255, so the lower lines are slightly darker and the
            // top one is invisible.
            strokePaint.alpha = i - 8

            canvas?.drawPath(path, strokePaint)
        }

        // Calling this last draws the children over the fill and the shadow.
        super.dispatchDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        // Ending the animation stops further locationY updates after the view is detached.
        animator?.end()
        super.onDetachedFromWindow()
    }

    internal class TabAnimationUpdater(val model : Int , val view : AcMainTabView) : AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value: Float = animation.animatedValue as Float
            // OvershootInterpolator pushes values past DpDigestHelper.dpToPxFloat(16f), so the bump is capped at that
            // height.
            val boundedValue = Math.min(value, DpDigestHelper.dpToPxFloat(16f))
            view.locationY = boundedValue
            view.invalidate()
        }
    }

    fun setIndex(position: Int) {
        //底部阴影动画
        try {
            // An out-of-range position makes getChildAt return null. The access below then throws,
            // the catch handles it, and no field changes.
            val child = getChildAt(position)
            locationStart = child.left.toFloat() + DpDigestHelper.dpToPxFloat(8f)
            locationEnd = child.right.toFloat() - DpDigestHelper.dpToPxFloat(8f)
            locationCenter = child.left.toFloat() + (child.width.toFloat() * 0.5f)

            // This keeps the curve ends and its peak within [0, width].
            locationStart = Math.min(width * 1.0f, Math.max(0f, locationStart))
            locationEnd = Math.min(width * 1.0f, Math.max(0f, locationEnd))
            locationCenter = Math.min(width * 1.0f, Math.max(0f, locationCenter))

            // The bump restarts flat so the animation grows it from zero.
            locationY = 0F
            invalidate()

            // One animator is created and reused. If it is running, it keeps going and picks up
            // the new positions. Otherwise it restarts.
            val over = if (animator != null && animator!!.isRunning) true else false
            if (animator != null) {
                if (!over) {
                    animator?.start()
                }
                return
            }

            val animation = ValueAnimator.ofFloat(DpDigestHelper.dpToPxFloat(0f), DpDigestHelper.dpToPxFloat(16f))
            animation.startDelay = 200
            animation.duration = 300
            animation.interpolator = OvershootInterpolator(4f)
            animation.addUpdateListener(TabAnimationUpdater(1 , this))
            animator = animation
            animator?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This consumes every touch.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        return true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
