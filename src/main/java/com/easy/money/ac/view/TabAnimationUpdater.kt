/*
 * Forwards each animation frame to one of two tab views chosen by kind: 0 hands the animator to
 * AcDropTabVew, any other value moves an AcMainTabView.
 */
package com.easy.money.ac.view

import android.animation.ValueAnimator
import android.view.View

class TabAnimationUpdater(private val kind: Int, private val target: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                AcDropTabVew.applyAnimatorValue((target as AcDropTabVew), valueAnimator)
            }
            else -> {
                val acMainTabView = target as AcMainTabView
                // The animator must yield Float values because animatedValue is cast directly;
                // invalidate makes the new locationY appear on the next draw.
                acMainTabView.locationY = valueAnimator.animatedValue as Float
                acMainTabView.invalidate()
            }
        }
    }
}
