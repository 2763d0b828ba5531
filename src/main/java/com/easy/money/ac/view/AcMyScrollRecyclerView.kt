/*
 * Shows a column of digits that the user cannot drag and that moves only when startToValue is
 * called. createList builds the digit strings, and initAdapter installs them in a WheelAdapterRec
 * sized to this view's height. startToValue jumps back to the top and then smooth-scrolls by
 * height × index, so each row counts as one view height.
 */
package com.easy.money.ac.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Number roll
 */
@Keep
class AcMyScrollRecyclerView : RecyclerView {

    //使联动时丝滑
    override fun onTouchEvent(e: MotionEvent?): Boolean {

        // Every touch is consumed here and never reaches RecyclerView's own scrolling.
        return true
    }

    var viewLoads : ((Int) -> TextView)? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    fun createList(mulCount: Int): ArrayList<String> {
        val list : ArrayList<String> = ArrayList()
        for (f in 0..9) {
            list.add("$f")
        }

        var count = 0
        while (count < mulCount) {
            // Each pass doubles the list. For example, 10 digits with mulCount 2 become 20 and
            // then 40, and a mulCount of 0 or less leaves 10.
            list.addAll(list)
            count++
        }
        return list
    }


    /**
     * 初始化
     */
    fun initAdapter(lists : List<String>) {
        // Deferred with post so that height is read later on the UI thread rather than during the
        // call.
        post {
            layoutManager = LinearLayoutManager(context)

            val mAdapter = WheelAdapterRec(context , height, viewLoads)

            mAdapter.items.addAll(lists)
            adapter = mAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * 定向滚动
     * @param duration 滚动时间
     */
    fun startToValue(value : String, duration: Int) {
        // lastIndexOf picks the last copy of the value, the one farthest from the top. This cast
        // requires initAdapter's posted block to have already run.
        val index = (adapter as WheelAdapterRec).items.lastIndexOf(value)

        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0 , 0)

        // Posted after the jump to position 0 so the distance is measured from the top.
        post {
            smoothScrollBy(0, (height * index), DecelerateInterpolator(3f) , duration)
        }
    }

    /**
     * 定向滚动
     * @param duration 滚动时间
     */
    fun startToValue(position : Int, duration: Int) {

        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0 , 0)
        post {
            smoothScrollBy(0, (height * position), DecelerateInterpolator(3f) , duration)
        }
    }
}
