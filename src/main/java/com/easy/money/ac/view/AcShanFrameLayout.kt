/*
 * Paints a spinning sunburst of coloured wedges as a rounded border around its children.
 * onSizeChanged builds the geometry: a square oval around the centre, an outer rounded-rectangle
 * clip, and an inner rounded rectangle inset by the padding. dispatchDraw clips to the outer
 * shape, rotates the canvas by rotationAngle and fills the wedges. It then paints the white inner
 * rectangle and clips the children to it, so the wedges show only in the padding band.
 * startAnimatior sweeps rotationAngle from 0 to 360 without end through rotationProperty, and
 * detaching from the window cancels it.
 */
package com.easy.money.ac.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The animator below drives rotationAngle through a Property object that reads and writes the
 * field directly.
 */
@Keep
open class AcShanFrameLayout : FrameLayout {

    private var paint = Paint().apply {
        isAntiAlias =true
        style = Paint.Style.FILL
    }
    private var paintColor = Paint().apply {
        isAntiAlias =true
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private var centerX = 0f
    private var centerY = 0f

    /**
     * rectFOval bounds the wedges, rectFPath is the whole view and rectFColor is the view minus
     * its padding; all three are set in onSizeChanged and stay empty until the first layout.
     */
    private var rectFOval = RectF()
    private var rectFPath = RectF()
    private var rectFColor = RectF()

    private var startAngle = 0f
    /**
     * Clamped to 0..360, and each write schedules a redraw, so animator updates repaint the view
     * without any other call.
     */
    private var rotationAngle = 0f
        set(value) {
            field = min(360f, max(value, 0f))
            postInvalidate()
        }
    /**
     * Sweep of each wedge in degrees; with 18 the loop in dispatchDraw draws 20 wedges.
     */
    private var progress = 18f
    private val colorArray = arrayOf(
        Color.parseColor("#59B47B"),
        Color.parseColor("#FFF3D1"),
        Color.parseColor("#F4B132")
    )
    private var indexColor = 1

    private val pathFillet = Path()
    private val pathFilletInternal = Path()
    /**
     * These initializers run after the FrameLayout constructor has returned, so context is already
     * available for the conversion.
     */
    private var fillet = context.dpToPx(10f)
    private var filletInternal = context.dpToPx(15f)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)

    constructor(context: Context) : this (context,null)

    fun Context.dpToPx(dp: Float):Float {
        val px = resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            px
        )
    }

    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.save()
        // Clipping before rotating keeps the outer rounded shape fixed while only the wedges turn.
        canvas?.clipPath(pathFillet)
        canvas?.rotate(rotationAngle,centerX, centerY)
        startAngle = 0f
        indexColor = 0
        // With progress 18, startAngle takes 0, 18, ..., 342, giving 20 wedges whose colour index
        // cycles 0, 1, 2, so the last wedge (number 19) gets colour 1.
        while (startAngle < 360) {
            paint.color = colorArray[indexColor]
            canvas?.drawArc(rectFOval,startAngle, progress,true, paint)
            startAngle += progress
            indexColor ++
            if (indexColor >= colorArray.size) indexColor = 0
        }
        canvas?.restore()

        // Painted after the restore, so it is not rotated, and before the children, so they draw
        // over it.
        canvas?.drawRoundRect(rectFColor, filletInternal, filletInternal,paintColor)
        canvas?.save()
        canvas?.clipPath(pathFilletInternal)
        super.dispatchDraw(canvas)
        canvas?.restore()
    }

    override fun onDetachedFromWindow() {
        stopAnimatior()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w * 0.5f
        centerY = h * 0.5f

        rectFPath.set(0f, 0f, w.toFloat(), h.toFloat())

        // The oval's half-width is the full diagonal, more than the centre-to-corner distance, so
        // the wedges still cover every corner at any rotation.
        val diameter = sqrt(w.toDouble().pow(2) + h.toDouble().pow(2))
        rectFOval.set(
            (centerX - diameter).toFloat(),
            (centerY - diameter).toFloat(),
            (centerX + diameter).toFloat(),
            (centerY + diameter).toFloat()
        )

        rectFColor.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            w - paddingRight.toFloat(),
            h - paddingBottom.toFloat()
        )

        pathFillet.reset()
        pathFillet.addRoundRect(rectFPath, fillet, fillet, Path.Direction.CCW)

        pathFilletInternal.reset()
        pathFilletInternal.addRoundRect(rectFColor, filletInternal, filletInternal, Path.Direction.CCW)
    }

    fun startAnimatior() {
        // The animator is built once and reused; a second call while it is running does nothing.
        if (animatorRote == null) {
            animatorRote = ObjectAnimator.ofFloat(this, rotationProperty, 0f, 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                duration = 2400
                interpolator = LinearInterpolator()
            }
        }
        if (animatorRote?.isRunning != true) {
            animatorRote?.start()
        }
    }

    fun stopAnimatior() {
        try {
            // cancel leaves rotationAngle where it stopped rather than resetting it; any exception
            // is only printed.
            animatorRote?.cancel()
        }catch (e: Exception){e.printStackTrace()}
    }

    private var animatorRote: ObjectAnimator? = null

    /**
     * rotationAngle is private, so the animator reaches it through this Property rather than
     * through a setter looked up by name.
     */
    private val rotationProperty = object : Property<AcShanFrameLayout, Float>(Float::class.javaObjectType, "rotationAngle") {
        override fun get(target: AcShanFrameLayout): Float = target.rotationAngle
        override fun set(target: AcShanFrameLayout, value: Float) {
            target.rotationAngle = value
        }
    }

}
