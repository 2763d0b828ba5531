/*
 * Watches horizontal swipes over a ViewPager2 and reports a leftward swipe made on its last page.
 * Each constructor posts initViewPager, so the child lookup runs after construction, once children
 * have been added; only a ViewPager2 placed as the first child is found. onInterceptTouchEvent
 * records the down point and checks the drag on release. When the drag qualifies it invokes
 * callback and claims the event; otherwise the normal interception result is returned.
 */
package com.easy.money.ac.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue

@Keep
class AcStartFrameLayout : FrameLayout{
    /**
     * Invoked for a leftward swipe on the last page; nothing happens while it is null.
     */
    var callback: (()->Unit)? = null

    constructor(context: Context) : super(context) {
        post {
            initViewPager(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        post {
            initViewPager(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        post {
            initViewPager(this)
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        post {
            initViewPager(this)
        }
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Position of the last ACTION_DOWN in this view's coordinates, read again on ACTION_UP.
     */
    var downX = 0f
    var downY = 0f
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                coil.network.LogNotifyHelper.debug("拦截-ACTION_DOWN:${ev.x}")
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                coil.network.LogNotifyHelper.debug("拦截-ACTION_MOVE:${ev.x}")
            }
            MotionEvent.ACTION_UP ->{
                coil.network.LogNotifyHelper.debug("拦截-ACTION_UP:${ev.x}")
                val xMove = ev.x-downX
                val yMove = ev.y-downY
                // The drag must be mostly horizontal and more than 20 pixels to the left. For
                // example, down at x 300 and up at x 250 with 10 pixels of vertical movement gives
                // xMove -50, which qualifies.
                if (vp!= null && xMove.absoluteValue > yMove.absoluteValue&& xMove< -20f) {
                    // With no adapter the target index is -2, which currentItem never equals, so
                    // the callback does not fire.
                    vp!!.let {
                        // swiping left on the last page triggers the callback
                        if (it.currentItem == (it.adapter?.itemCount ?: -1) - 1) {
                            callback?.invoke()
                            return true
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Stays null if there were no children when the posted lookup ran or the first child is not a
     * ViewPager2; swipes are then never reported.
     */
    private var vp: ViewPager2? = null

    private fun initViewPager(view: ViewGroup) {
        if (view.childCount>0) {
            val it = view.getChildAt(0)
            if (it is ViewPager2) vp = it
        }
    }

    companion object {
        /** The constructors' posted step: finds the first child's ViewPager2. */
        @JvmStatic
        fun runInit(layout: AcStartFrameLayout) = layout.initViewPager(layout)
    }
}
