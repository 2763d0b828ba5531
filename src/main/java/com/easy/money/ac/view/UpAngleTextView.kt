/*
 * A TextView that paints a white rounded-rectangle background behind its text, with an optional
 * small pointer on the top edge. onSizeChanged records the view bounds. onDraw copies them, builds
 * the shape as a path, fills it, and then lets the text draw on top. Setting drawBack to false
 * skips the background entirely.
 */
package com.easy.money.ac.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.internal.DpDigestHelper

class UpAngleTextView : AppCompatTextView {

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    val path = Path()
    val rectFBounds = RectF()
    val rectFDraw = RectF()

    var smallTriangle = false

    var drawBack = true

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rectFBounds.set(0f,0f,w.toFloat(),h.toFloat())
    }

    override fun onDraw(canvas: Canvas?) {
        if (drawBack) {
            // Working on a copy leaves rectFBounds unchanged, so shifting the top does not build
            // up across draws.
            rectFDraw.set(rectFBounds)
            path.reset()
            if (smallTriangle) {
                val side = DpDigestHelper.dpToPxFloat(6f)
                val headRemove = DpDigestHelper.dpToPxFloat(10f)
                // The rectangle moves down by side, and the pointer's base sits on that new top,
                // 10 dp either side of the centre. Its tip is at y = -side, so a 6 dp side gives a
                // pointer 12 dp tall and 20 dp wide.
                rectFDraw.top += side
                path.addRoundRect(rectFDraw,DpDigestHelper.dpToPxFloat(16f),DpDigestHelper.dpToPxFloat(16f), Path.Direction.CCW)
                path.moveTo(rectFDraw.centerX() - headRemove, rectFDraw.top)
                path.lineTo(rectFDraw.centerX(), -side)
                path.lineTo(rectFDraw.centerX() + headRemove, rectFDraw.top)
                path.moveTo(rectFDraw.centerX() - headRemove, rectFDraw.top)
            }else {
                path.addRoundRect(rectFDraw,DpDigestHelper.dpToPxFloat(16f),DpDigestHelper.dpToPxFloat(16f), Path.Direction.CCW)
            }
            canvas?.drawPath(path,paint)
        }
        super.onDraw(canvas)
    }

}
