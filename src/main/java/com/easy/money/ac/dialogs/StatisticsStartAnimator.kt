/*
 * After a short pause, fades the dialog icon in, out and in again over one second, then turns on
 * the toggle switch.
 */
package com.easy.money.ac.dialogs

import android.animation.ObjectAnimator
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun StatisticsDialog.startAnimator(coroutineScope: CoroutineScope) {
    delay(300)
    // Checked after each delay, because the dialog may be dismissed or the scope cancelled while
    // waiting.
    if (!coroutineScope.isActive || !isShowing) return
    val duration = 1000L
    val objectAnimator = ObjectAnimator.ofFloat(
        binding?.iconImage, View.ALPHA, 0f, 1f, 0f, 1f
    ).setDuration(duration).apply {
        animatorSet?.play(this)
        animatorSet?.start()
    }
    delay(duration)
    // Checked again because the dialog may have closed while the animation ran.
    if (coroutineScope.isActive && isShowing) {
        binding?.toggleSwitch?.isChecked = true
    }
}
