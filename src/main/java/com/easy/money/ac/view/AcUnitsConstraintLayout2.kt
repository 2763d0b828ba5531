/*
 * A ConstraintLayout holding four drawing values, startX, startY, drawerY and radius, and each of
 * their setters schedules a redraw. The draw, dispatchDraw and onDraw overrides only call the
 * superclass, so as shown these values do not change what is painted. The shorter constructors
 * chain to the three-argument one, passing a null attribute set and style 0.
 */
package com.easy.money.ac.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class AcUnitsConstraintLayout2 : ConstraintLayout {

    constructor(context: Context): this(context,null)
    constructor(context: Context, attrs: AttributeSet?): this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    var startX: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }
    var startY: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }
    var drawerY: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }
    var radius: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    private val path = Path()

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }


}
