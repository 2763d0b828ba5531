/*
 * Sets a TextView's translationX to the animator's fraction times a fixed distance, so X moves in
 * step with whatever that animator animates.
 */
package com.easy.money.ac.vm

import android.animation.ValueAnimator
import android.widget.TextView

class TranslateUpdateListener(
    private val nextView: TextView,
    private val translationDistance: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        nextView.translationX = (animation.animatedFraction * translationDistance)
    }
}
