/*
 * An animator listener that makes the given layout fully opaque at the moment the animation
 * starts, and does nothing on cancel, repeat or end.
 */
package com.easy.money.ac.dialogs

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout

class FadeInListener(val layout: ConstraintLayout) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        // A layout kept at alpha 0 before the animation therefore shows from its first frame.
        layout.alpha = 1F
    }

}
