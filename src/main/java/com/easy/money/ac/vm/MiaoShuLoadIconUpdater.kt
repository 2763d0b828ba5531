/*
 * Animation listener that, on each frame, moves and resizes a BeDescribedTextView and an ImageView
 * inside a FrameLayout. The animator's Int value becomes the text view's top margin directly. The
 * other geometry is interpolated linearly as start plus range times the animated fraction. Both
 * views' layout params must be FrameLayout.LayoutParams, or the casts fail.
 */
package com.easy.money.ac.vm

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import com.easy.money.ac.view.guidingmask.BeDescribedTextView

class MiaoShuLoadIconUpdater(
    val miaoShuView: BeDescribedTextView,
    val startRightMargin: Int, val rightMarginRange: Float,
    val startWidth: Int, val startHeight: Int,
    val loadIconView: ImageView,
    val iconStartTopMargin: Int, val iconTopMarginRange: Float,
    val iconStartRightMargin: Int, val iconRightMarginRange: Float,
    val iconStartWidth: Int, val iconWidthRange: Float,
    val iconStartHeight: Int, val iconHeightRange: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values (for example, one built with ofInt); any other type
        // throws ClassCastException here.
        val value = animation.animatedValue as Int
        val animatedFraction = animation.animatedFraction

        val miaoShuLayoutParams = miaoShuView.layoutParams as FrameLayout.LayoutParams
        miaoShuLayoutParams.topMargin = value
        // For example, start 40, range -20 and fraction 0.5 give 40 - 10 = 30; toInt truncates
        // toward zero.
        miaoShuLayoutParams.rightMargin = (startRightMargin + rightMarginRange * animatedFraction).toInt()
        miaoShuLayoutParams.width = (startWidth + animatedFraction).toInt()
        miaoShuLayoutParams.height = (startHeight + animatedFraction).toInt()
        // Reassigning layoutParams requests a new layout, so the change shows on this frame.
        miaoShuView.layoutParams = miaoShuLayoutParams

        val loadIconViewLayoutParams = loadIconView.layoutParams as FrameLayout.LayoutParams
        loadIconViewLayoutParams.topMargin = (iconStartTopMargin + iconTopMarginRange * animatedFraction).toInt()
        loadIconViewLayoutParams.rightMargin = (iconStartRightMargin + iconRightMarginRange * animatedFraction).toInt()
        loadIconViewLayoutParams.width = (iconStartWidth + iconWidthRange * animatedFraction).toInt()
        loadIconViewLayoutParams.height = (iconStartHeight + iconHeightRange * animatedFraction).toInt()
        loadIconView.layoutParams = loadIconViewLayoutParams
    }
}
