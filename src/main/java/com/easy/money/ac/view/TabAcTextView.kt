/*
 * A TextView that can draw a pulsing underline beneath its text. startShow sets show and runs an
 * endless 600 ms animator that drives progress from 0 to 1. Each write to progress redraws, and
 * onDraw draws a line at the bottom that grows outward from the centre as progress rises. stopShow
 * clears show and ends the animator, and it also runs when the view is detached.
 */
package com.easy.money.ac.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.internal.DpDigestHelper

@Keep
class TabAcTextView : AppCompatTextView{
    var show: Boolean = false

    var progress: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    private val paint = Paint()
    private var animatorSet: ValueAnimator? = null

    init {
        paint.apply {
            isAntiAlias =true
            style = Paint.Style.STROKE
            strokeWidth = DpDigestHelper.dpToPxFloat(1.5f)
            color = Color.parseColor("#30Ff0000")
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas?) {
        if (show) {
            // Raising the line by half the stroke keeps its full thickness inside the bottom edge.
            val down = height - paint.strokeWidth*0.5f
            val centerX = 0.5f * width
            // With width 100 and progress 0.5, offX is 25 and the line runs from x 25 to 75; at
            // progress 1 it spans the full width.
            val offX = progress * centerX
            canvas?.drawLine(centerX - offX,down,centerX + offX ,down, paint)
        }
        //加载文字要放在后面
        super.onDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        stopShow()
        super.onDetachedFromWindow()
    }

    fun startShow() {
        show = true
        if (animatorSet == null) {
            // The animator finds progress by name through its generated setter, so the property
            // has to stay public and keep that name.
            animatorSet = ObjectAnimator.ofFloat(this,"progress",0f,1f).apply {
                duration = 600
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
        }
        // Calling start on an animator that is already running restarts it from 0.
        animatorSet?.start()
    }

    fun stopShow() {
        show = false
        // end jumps progress to 1, but show is already false, so no line is drawn.
        animatorSet?.end()
    }

}
