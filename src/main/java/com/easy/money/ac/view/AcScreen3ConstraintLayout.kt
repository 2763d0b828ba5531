/*
 * A ConstraintLayout whose width is fixed to about a third of the screen width minus 11dp on each
 * side, while the height spec passes through unchanged. If that calculation throws, the specs
 * given by the parent are used.
 */
package com.easy.money.ac.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.money.base.utils.ScreenUtils
import kotlin.jvm.internal.DpDigestHelper

@Keep
class AcScreen3ConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            // Adding 0.5 before toInt rounds to the nearest pixel. For example, a 1080px screen at
            // density 3 gives (1080 - 66) × 0.33 + 0.5 = 335.12, which becomes 335.
            val width = (ScreenUtils.getScreenWidth(context) - DpDigestHelper.dpToPxFloat(11f) * 2).times(0.33).plus(0.5).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                heightMeasureSpec
            )
        } catch (o_O: Exception) {
            o_O.message
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
