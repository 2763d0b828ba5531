/*
 * Draws a text view with a horizontal line across its full width at half its height, over whatever
 * text the superclass has drawn.
 */
package com.easy.money.ac.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.easy.money.R
import com.easy.money.base.utils.DpToPx

internal class AcDeleteTextView : AppCompatTextView {

    /**
     * drawLine takes its thickness from strokeWidth (1.5 dp), and the line's colour comes from
     * R.color.color_text_33.
     */
    val paintTv = Paint()

    constructor(context: Context) : super(context) {
        paintTv.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(this@AcDeleteTextView.context, R.color.color_text_33)
            strokeWidth = 1.5f.DpToPx()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paintTv.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(this@AcDeleteTextView.context, R.color.color_text_33)
            strokeWidth = 1.5f.DpToPx()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paintTv.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(this@AcDeleteTextView.context, R.color.color_text_33)
            strokeWidth = 1.5f.DpToPx()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The line spans the whole view, not just the text. For a 40 px tall view it runs along y
        // = 20 from x = 0 to the view's width.
        canvas?.drawLine(
            0F, 0.5f * height,
            1f * width, 0.5f * height, paintTv
        )
    }
}
