/*
 * Applies each ValueAnimator frame according to mode: 0 writes the animated value as text into a
 * SignSuccessDialog's valueText, and any other value passes the animator to
 * AcDropTabVew.updateResetZoom.
 */
package com.easy.money.ac.dialogs

import android.animation.ValueAnimator
import android.view.KeyEvent
import com.easy.money.ac.view.AcDropTabVew

class DialogAnimationListener(private val target: KeyEvent.Callback?, private val mode: Int):ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator){
        // The target must match the type its mode expects; otherwise the cast throws.
        when(mode){
            0->(target as SignSuccessDialog).binding?.valueText?.text = animation.animatedValue.toString()
            else->AcDropTabVew.updateResetZoom(target as AcDropTabVew, animation)
        }
    }


}
