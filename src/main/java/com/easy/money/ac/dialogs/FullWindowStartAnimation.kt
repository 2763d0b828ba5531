/*
 * After a 300 ms pause, blinks the dialog's icon through alpha 0, 1, 0, 1 over one second in the
 * dialog's animator set, then checks its toggle switch.
 */
package com.easy.money.ac.dialogs

import android.animation.ObjectAnimator
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.startFullWindowAnimation(dialog: FullWindowDialog) {
    delay(300L)
    if (!isActive || !dialog.isShowing) return

    val duration = 1000L
    val objectAnimator = ObjectAnimator.ofFloat(
        dialog.binding?.iconImage,
        View.ALPHA,
        0f, 1f, 0f, 1f,
    ).apply {
        this.duration = duration
    }

    dialog.animatorSet?.play(objectAnimator)
    dialog.animatorSet?.start()

    // Wait for animation to complete
    delay(duration)

    // Checked again because the dialog may close or the scope be cancelled during the wait.
    if (isActive && dialog.isShowing) {
        dialog.binding?.toggleSwitch?.isChecked = true
    }
}
