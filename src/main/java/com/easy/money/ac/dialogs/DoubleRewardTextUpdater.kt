/*
 * Plays the flip on the dialog's valueText: each frame sets both scales to the animated value, and
 * past the midpoint it writes money back once, guarded by the shared changed flag.
 */
package com.easy.money.ac.dialogs

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class DoubleRewardTextUpdater(
    val dialog: DoubleRewardDialog,
    val changed: Ref.BooleanRef,
    val money: String
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val fraction = animator.animatedFraction
        // The cast assumes a float animator, which DoubleRewardDialog builds with ofFloat.
        val value = animator.animatedValue as Float
        dialog.binding?.valueText?.scaleX = value
        dialog.binding?.valueText?.scaleY = value
        // Swap the text once, halfway through the flip
        if (fraction > 0.5 && !changed.element) {
            dialog.binding?.valueText?.text = money
            changed.element = true
        }
    }

}
