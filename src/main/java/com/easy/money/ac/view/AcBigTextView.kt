/*
 * Draws a plain multi-line message by wrapping it into a StaticLayout during measurement and
 * drawing that layout in onDraw. Setting message asks for a new measure and a redraw, so the
 * layout is rebuilt for the latest text before it is painted. The view's height is forced to the
 * layout's height. Text is black, filled and 12 dp.
 */
package com.easy.money.ac.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import com.easy.money.base.utils.DpToPx
import com.easy.money.base.utils.ScreenWidth

@Keep
class AcBigTextView : View {
    /**
     * Rebuilt on every onMeasure call; it stays null until the first measure, so nothing is drawn
     * before then.
     */
    var myStaticLayout: StaticLayout? = null
    var heightSize: Int = 0

    val tp = TextPaint()

    /**
     * requestLayout makes onMeasure rebuild myStaticLayout; without it the old text would keep
     * being drawn.
     */
    var message: String = ""
        set(value) {
            field = value
            requestLayout()
            postInvalidate()
        }

    constructor(context: Context?) : super(context) {
        tp.apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            textSize = 12f.DpToPx()
        }
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        tp.apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            textSize = 12f.DpToPx()
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        tp.apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            textSize = 12f.DpToPx()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Throws if the framework passes a null canvas.
        canvas!!.save()
        myStaticLayout?.draw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // In AT_MOST or UNSPECIFIED mode the text wraps at the full screen width, even when the
        // parent allows less.
        var widthSize = context.ScreenWidth
        if (widthMode == MeasureSpec.EXACTLY) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec)
        }
        myStaticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(message, 0, message.length, tp, widthSize)
                .build()
        } else {
            StaticLayout(
                message,
                tp, widthSize, Layout.Alignment.ALIGN_NORMAL,
                1F, 0F, false
            )
        }
        heightSize = myStaticLayout?.height ?: 0
        // Ignores the incoming height spec. For example, a layout 120 px tall gives a measured
        // height of 120 whatever the parent offered.
        val heightOut = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightOut)
    }


}
