/*
 * Draws one line of horizontally centered text, "loading..." by default, with the ac_white_50
 * color. Measuring fits the text in two ways. Under an exact width it shrinks the shared paint's
 * textSize until the text fits. When the height is not exact it claims twice the font's line
 * height. Drawing puts the baseline one descent above the bottom edge, so the text fills the lower
 * half of that height.
 */
package com.easy.money.ac.view

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.easy.money.ac.R
import kotlin.jvm.internal.DpDigestHelper
import kotlin.math.abs

class AcLoadingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    var ty1: Float = 0F
        set(value) {
            field = value
            postInvalidate()
        }

    var ty2: Float = 0F
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Setting it only redraws, so the size and textSize fitted for the old text stay until the
     * next measure pass.
     */
    var text: String = "loading..."
        set(value) {
            field = value
            postInvalidate()
        }

    val paint = TextPaint().apply {
        isAntiAlias = true
        textSize = DpDigestHelper.dpToPxFloat(16F)
        color = ContextCompat.getColor(this@AcLoadingTextView.context, R.color.ac_white_50)
        textAlign = Paint.Align.CENTER
    }

    val apply: Path = Path()
    var animatorSet: Animator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatorSet?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any animator held in animatorSet once the view leaves the window.
        animatorSet?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val paint = paint
        val fontMetrics = paint.fontMetrics
        // For example, a height of 76 with a descent of 8 puts the baseline at y 68. Center
        // alignment with x at half the width centers the text horizontally.
        val ty: Float = height - abs(fontMetrics.descent)
        canvas?.drawText(text, width * 0.5F, ty, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        val paint = paint
        if (specMode == MeasureSpec.EXACTLY) {
            // Shrink the text until it fits the exact width
            val width = MeasureSpec.getSize(widthMeasureSpec)
            var measureText = paint.measureText(text)
            // For example, if the text measures 130 against an exact width of 100, the loop lowers
            // textSize and remeasures until the text is 100 or narrower. Because paint is a field,
            // the smaller size carries over to later measures and draws.
            while (measureText > width) {
                paint.textSize -= DpDigestHelper.dpToPxFloat(1f)
                measureText = paint.measureText(text)
            }
        }
        var finalHeightMeasureSpec = heightMeasureSpec
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            // Height is twice the full line height of the text
            val fontMetrics = paint.fontMetrics
            var ty = abs(fontMetrics.ascent)
            ty += abs(fontMetrics.leading)
            ty += abs(fontMetrics.descent)
            // For example, an ascent of -30, a leading of 0 and a descent of 8 give 38, so the
            // view asks for exactly 76.
            finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec((ty * 2).toInt(), MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
