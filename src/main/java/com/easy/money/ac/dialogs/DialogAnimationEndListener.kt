/*
 * Finishes an AcDialogTestEditText's animation. When the animator ends, the dialog's animatorSet
 * reference is cleared, and then the submit button and container get their click handlers, each
 * reached through the nullable binding.
 */
package com.easy.money.ac.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.easy.money.ac.activity.MainClickListener
import com.easy.money.ac.activity.TaskClickListener

class DialogAnimationEndListener(private val dialog: AcDialogTestEditText) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        dialog.animatorSet = null

        // Click listeners are attached only once the animation has finished
        dialog.binding?.submitButton?.let {
            it.setOnClickListener(TaskClickListener(dialog, 6))
        }

        dialog.binding?.containerLayout?.let {
            it.setOnClickListener(MainClickListener(dialog, 7))
        }
    }

}
