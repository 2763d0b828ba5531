/*
 * A TextView whose text is painted with a horizontal three-colour gradient. setText measures the
 * new text and builds a LinearGradient spanning its width. onDraw installs that shader on the
 * paint, or removes it when itGradient is false, just before the normal text drawing.
 */
package com.easy.money.ac.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class GradualChangeTextView: AppCompatTextView {

    constructor(context: Context) : super(context)
    
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 正常渐变渲染
     */
    var itGradient: Boolean = true
        set(value) {
            field = value
            postInvalidate()
        }
    
    var gradient: LinearGradient? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (text != null) {
            try {
                // The width uses the paint's current text size. For text 200 pixels wide the
                // colours sit at 0, 100 and 200, because null positions spread them evenly, and
                // CLAMP extends the end colours past that range.
                val curMax = paint.measureText(text,0, text.length)
                gradient = LinearGradient(0f, 0f, curMax, 0f, intArrayOf(Color.parseColor("#1F1BD2"),Color.parseColor("#D21BCC"),Color.parseColor("#E73C6C")), null, Shader.TileMode.CLAMP)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        super.setText(text, type)
    }

    override fun onDraw(canvas: Canvas?) {
        if (itGradient)  paint.shader = gradient else paint.shader = null
        super.onDraw(canvas)
    }




}
