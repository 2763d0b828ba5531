/*
 * Same dispatch as TargetAnimatorUpdater, for targets typed as KeyEvent.Callback: 0 moves the gold
 * record's unitsLayout bottom, 1 writes the value into SignSuccessDialog's amountText, and any
 * other type fades an AcDropTabVew.
 */
package com.easy.money.ac.dialogs

import android.animation.ValueAnimator
import android.view.KeyEvent
import com.easy.money.ac.view.AcDropTabVew

class TypedAnimatorUpdater constructor(
    val target: KeyEvent.Callback,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                (target as AcDialogGoldRecord).binding?.unitsLayout?.bottom = animator.animatedValue as Int
            }
            // toString shows the raw value, so an int animator at 42 gives "42" and a float one
            // gives "42.0".
            1 -> {
                (target as SignSuccessDialog).binding?.amountText?.text = animator.animatedValue.toString()
            }
            else -> {
                AcDropTabVew.updateResetBitmapFade(target as AcDropTabVew, animator)
            }
        }
    }

}
