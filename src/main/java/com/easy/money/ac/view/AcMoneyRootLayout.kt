/*
 * Fills the whole layout with backColor and then cuts two pill-shaped transparent holes, rectF and
 * rectF2, so whatever lies behind the layout shows through them. Each hole can be grown or shrunk
 * around its own center by setting rootScValue or rootScValue2. Each setter rescales from a copy
 * of the rectangle taken on its first use, so rectF and rectF2 must hold their final base bounds
 * before their scale is first set.
 */
package com.easy.money.ac.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Xfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.easy.money.R

/**
 * Root Layout
 */
@Keep
class AcMoneyRootLayout : FrameLayout {

    var rectUpData : RectF? = null
    var rectUpData2 : RectF? = null

    var rootScValue = 1f
    set(value) {
        field = value

        // The first set copies rectF as the unscaled base, and every later scale works from that
        // copy, so changes made to rectF after this point do not change the base.
        if (rectUpData == null) {
            rectUpData = RectF(rectF)
        }

        rectUpData?.run {
            // Each edge moves out by (scale - 1) times half the base size, which keeps the center
            // fixed. For example, a base width of 100 at scale 1.2 gains 10 on each side and
            // becomes 120 wide.
            rectF.left = this.left - (field - 1f) * width() * 0.5f
            rectF.top = this.top - (field - 1f) * height() * 0.5f

            rectF.right = this.right + (field - 1f) * width() * 0.5f
            rectF.bottom = this.bottom + (field - 1f) * height() * 0.5f

            postInvalidate()
        }
    }

    var rootScValue2 = 1f
    set(value) {
        field = value

        if (rectUpData2 == null) {
            rectUpData2 = RectF(rectF2)
        }

        rectUpData2?.run {
            rectF2.left = this.left - (field - 1f) * width() * 0.5f
            rectF2.top = this.top - (field - 1f) * height() * 0.5f

            rectF2.right = this.right + (field - 1f) * width() * 0.5f
            rectF2.bottom = this.bottom + (field - 1f) * height() * 0.5f

            postInvalidate()
        }
    }

    var backColor = ContextCompat.getColor(context , R.color.jin_oc_drawer)

    var rectF = RectF()
    var rectF2 = RectF()

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The offscreen layer means DST_OUT erases only the colour drawn here, leaving transparent
        // holes when the layer is restored.
        val layerId = canvas!!.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)

        canvas.drawColor(backColor)

        mPaint.xfermode = mXfermode
        drawRoundedRect(canvas, mPaint)

        mPaint.xfermode = null

        canvas.restoreToCount(layerId)
    }

    val mPaint = Paint()
    private var mXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private fun drawRoundedRect(canvas: Canvas?, paint: Paint) {

        // A radius of half the height turns the short sides into full semicircles.
        var radius = rectF.height() * 0.5f
        canvas?.drawRoundRect(rectF, radius, radius, paint)

        radius = rectF2.height() * 0.5f
        canvas?.drawRoundRect(rectF2, radius, radius, paint)
    }
}
