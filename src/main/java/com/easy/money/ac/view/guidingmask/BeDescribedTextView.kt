/*
 * Paints a gradient rounded rectangle behind the view's text, optionally with a small triangle
 * pointing down from the bottom center like a speech bubble tail. onSizeChanged stores the full
 * view bounds and rebuilds the gradient shader for the new size, then onDraw builds the shape from
 * those bounds before the text is drawn on top. Setting drawBack to false leaves only normal text
 * drawing.
 */
package com.easy.money.ac.view.guidingmask

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.internal.DpDigestHelper

class BeDescribedTextView: AppCompatTextView {
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * path and bounds are reused on every draw instead of being allocated in onDraw.
     */
    private val path = Path()
    private val sourceRect = RectF()
    private val bounds = RectF()
    /**
     * Changing drawBack or smallTriangle does not call invalidate, so the new value shows on the
     * next redraw.
     */
    var drawBack = true
    var smallTriangle = false
    constructor(context: Context) : super(context) {
        drawBack = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        drawBack = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        drawBack = true
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sourceRect.set(0.0f, 0.0f, w.toFloat(), h.toFloat())
        // The gradient runs from top left to bottom right; null positions spread the three colors
        // evenly, and CLAMP keeps the edge colors beyond the ends.
        paint.shader = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            intArrayOf(
                Color.parseColor("#E94488"),
                Color.parseColor("#7C2EDC"),
                Color.parseColor("#4882F3")
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }

    protected override fun onDraw(canvas: Canvas?) {
        if (drawBack) {
            val tempPath = path
            val tempRect = bounds
            // Working on a copy keeps sourceRect at full size while bounds is shrunk for the tail.
            tempRect.set(sourceRect)
            tempPath.reset()
            if (smallTriangle) {
                // If dpToPxFloat(8f) returns 16 on a 100px-high view, the rectangle ends at 84 and
                // the triangle spans 32px wide with its tip at 100.
                val w = DpDigestHelper.dpToPxFloat(8f)
                tempRect.bottom = tempRect.bottom - w
                tempPath.addRoundRect(tempRect, DpDigestHelper.dpToPxFloat(16f), DpDigestHelper.dpToPxFloat(16f), Path.Direction.CCW)
                tempPath.moveTo(tempRect.centerX() - w, tempRect.bottom)
                tempPath.lineTo(tempRect.centerX(), height.toFloat())
                tempPath.lineTo(tempRect.centerX() + w, tempRect.bottom)
                // Returning to the start point closes the triangle so the fill covers it.
                tempPath.lineTo(tempRect.centerX() - w, tempRect.bottom)
            } else {
                tempPath.addRoundRect(tempRect, DpDigestHelper.dpToPxFloat(16f), DpDigestHelper.dpToPxFloat(16f), Path.Direction.CCW)
            }
            // With a null canvas nothing is painted, but super.onDraw still runs.
            canvas?.drawPath(tempPath, paint)
        }
        // Called after the background so the text is drawn over it.
        super.onDraw(canvas)
    }
}
