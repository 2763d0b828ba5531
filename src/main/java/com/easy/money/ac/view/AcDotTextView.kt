/*
 * Draws a text view with a small round dot at its left edge, filled with a vertical orange-to-red
 * gradient. onSizeChanged measures the text height from the view's paint and builds the gradient.
 * onDraw draws the dot with the same geometry, so the gradient lines up with the circle.
 */
package com.easy.money.ac.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import com.easy.money.base.utils.DpToPx
import kotlin.math.absoluteValue

@Keep
class AcDotTextView : AppCompatTextView {

    val tp = Paint()
    /**
     * Same radius is used both for the circle and for the gradient bounds.
     */
    val radius = 2.5f.DpToPx()

    val colorStart = Color.parseColor("#E98132")
    val colorEnd = Color.parseColor("#C62305")

    val mFontMetrics: Paint.FontMetrics = Paint.FontMetrics()

    constructor(context: Context) : super(context) {
        tp.apply {
            color = Color.BLACK
            style = Paint.Style.FILL
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tp.apply {
            color = Color.BLACK
            style = Paint.Style.FILL
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        tp.apply {
            color = Color.BLACK
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint?.getFontMetrics(mFontMetrics)
        // Adds the absolute values because ascent is negative. For example, leading 0, ascent -24
        // and descent 6 give 30.
        val textHeight = mFontMetrics.leading.absoluteValue + mFontMetrics.ascent.absoluteValue + mFontMetrics.descent.absoluteValue
        // The centre x equals the radius, so the dot touches the left edge. Its centre y is 6 dp
        // plus half the text height; if 6 dp is 12 px and the text height is 30, that is y = 27.
        canvas?.drawCircle(
            radius + 0f, 6f.DpToPx() + 0.5f * textHeight,
            radius, tp
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint?.getFontMetrics(mFontMetrics)
        val textHeight = mFontMetrics.leading.absoluteValue + mFontMetrics.ascent.absoluteValue + mFontMetrics.descent.absoluteValue
        // The gradient runs from the dot's top (centre y minus radius) to its bottom (centre y
        // plus radius). CLAMP keeps the end colours beyond those bounds.
        tp.shader = LinearGradient(
            0f + radius, 0.5f * textHeight - radius + 6f.DpToPx(),
            0f + radius, 0.5f * textHeight + radius + 6f.DpToPx(),
            colorStart, colorEnd, Shader.TileMode.CLAMP
        )
    }

}
