/*
 * Clears the record's heightAnimator and then runs the optional onEnd whenever the animation ends.
 * This also happens after cancel(), since Android calls onAnimationEnd then too.
 */
package com.easy.money.ac.dialogs

import android.animation.Animator

class GoldRecordAnimatorListener constructor(
    val record: AcDialogGoldRecord,
    val onEnd: (() -> Unit)?
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        record.heightAnimator = null
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit
}
