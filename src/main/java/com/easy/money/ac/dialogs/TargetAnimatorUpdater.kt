/*
 * Routes one animator's frames to one of four targets picked by type: 0 moves a View's bottom
 * edge, 1 counts up AcMineFragment's balance and total, 2 delegates to AcDropTabVew, and any other
 * value resizes an AcScratchOffViewManual. Because target is typed Any, a type that does not match
 * its target fails with ClassCastException on the first frame.
 */
package com.easy.money.ac.dialogs

import android.animation.ValueAnimator
import android.view.View
import com.easy.money.ac.fragment.AcMineFragment
import com.easy.money.ac.view.AcDropTabVew
import com.easy.money.ac.view.AcScratchOffViewManual

class TargetAnimatorUpdater constructor(
    val target: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            // The animator must yield Int values, as ofInt does.
            0 -> {
                (target as View).bottom = animator.animatedValue as Int
            }
            1 -> {
                (target as AcMineFragment).apply {
                    val value = animator.animatedFraction
                    // With balance 250 and fraction 0.4 the text reads 100; toLong truncates, so
                    // 0.33 of 10 shows 3.
                    val newBalanceValue = (balance * value).toLong()
                    binding?.balanceText?.text = newBalanceValue.toString()
                    val newTotalValue = (value * total).toLong()
                    binding?.totalText?.text = newTotalValue.toString()
                }
            }
            2 -> {
                AcDropTabVew.updateMoveUpArrays12(target as AcDropTabVew, animator)
            }
            else -> {
                with(AcScratchOffViewManual) { (target as AcScratchOffViewManual).updateRadius(animator) }
            }
        }
    }

}
