/*
 * Per-frame animation listener that slides a BeDescribedTextView, using the animator's Int value
 * as its top margin and growing its size linearly. An ImageView keeps a fixed top margin while its
 * right margin and size are interpolated as start plus range times fraction. Layout params of both
 * views are cast to FrameLayout.LayoutParams.
 */
package com.easy.money.ac.vm

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import com.easy.money.ac.view.guidingmask.BeDescribedTextView

class MiaoShuSlideUpdater(
    val miaoShuView: BeDescribedTextView,
    val startWidth: Int, val widthRange: Float,
    val startHeight: Int, val heightRange: Float,
    val loadIconView: ImageView,
    val iconTopMargin: Float,
    val iconStartRightMargin: Float, val iconRightMarginRange: Int,
    val iconStartWidth: Int, val iconWidthRange: Float,
    val iconStartHeight: Int, val iconHeightRange: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        // Requires an animator with Int values, otherwise this cast throws.
        val value = it.animatedValue as Int
        val animatedFraction = it.animatedFraction

        val miaoShuLayoutParams = miaoShuView.layoutParams as FrameLayout.LayoutParams
        miaoShuLayoutParams.topMargin = value
        miaoShuLayoutParams.width = (startWidth + widthRange * animatedFraction).toInt()
        miaoShuLayoutParams.height = (startHeight + heightRange * animatedFraction).toInt()
        miaoShuView.layoutParams = miaoShuLayoutParams

        val loadIconViewLayoutParams = loadIconView.layoutParams as FrameLayout.LayoutParams
        // The icon's top margin stays constant; the Float is truncated on every frame.
        loadIconViewLayoutParams.topMargin = iconTopMargin.toInt()
        // An Int range times a Float fraction is a Float. For example, start 10f, range 30 and
        // fraction 0.25 give 17.5, which is stored as 17.
        loadIconViewLayoutParams.rightMargin = (iconStartRightMargin + iconRightMarginRange * animatedFraction).toInt()
        loadIconViewLayoutParams.width = (iconStartWidth + iconWidthRange * animatedFraction).toInt()
        loadIconViewLayoutParams.height = (iconStartHeight + iconHeightRange * animatedFraction).toInt()
        loadIconView.layoutParams = loadIconViewLayoutParams
    }
}
