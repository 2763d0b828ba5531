package com.easy.money.ac.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.Keep
import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] that ignores all touch input, so pages change only from code.
 */
@Keep
class AcHomeViewPager : ViewPager {

    /**
     * Passes a null attribute set, so the pager starts with default attributes.
     */
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Returning false leaves every touch unconsumed, so swipes never change the page.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Never intercepting lets child pages still receive their own touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
