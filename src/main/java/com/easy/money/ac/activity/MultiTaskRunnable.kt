/*
 * Runs one of two deferred jobs chosen by type: 0 restores the main activity's tabs from a saved
 * Bundle, and 1 plays the entry animation of an AcDialogTestEditText, moving its content out from
 * the screen rect passed in extra. payload and extra must match the casts of the chosen branch.
 * Any other type does nothing.
 */
package com.easy.money.ac.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.easy.money.ac.dialogs.AcDialogTestEditText
import com.easy.money.ac.dialogs.DialogAnimationEndListener
import com.easy.money.ac.dialogs.FadeInListener

class MultiTaskRunnable(
    val type: Int,
    val payload: Any,
    val extra: Any,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> AcMainActivity.resetTabsAfterRestore(payload as Bundle, extra as AcMainActivity)
            1 -> {
                val dialog = payload as AcDialogTestEditText
                val rect = extra as Rect
                val content = dialog.binding?.containerLayout
                // Without a bound containerLayout, no offsets are computed and no animation
                // starts.
                if (content != null) {
                    val contentRect = Rect()
                    content.getGlobalVisibleRect(contentRect)
                    dialog.startTranslationY = rect.bottom - contentRect.bottom
                    val left = rect.left
                    // This is the gap between the two centres, using integer division. For
                    // example, rect left 100 and width 200 with content left 40 and width 600 give
                    // 100 + 100 - 300 - 40 = -140, so the content starts 140 px to the left.
                    dialog.startTranslationX = rect.width() / 2 + left - contentRect.width() / 2 - contentRect.left
                    dialog.minRadius = kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(10.0f)
                    val width = content.width
                    val height = content.height
                    // With width 600 and height 800 the diagonal is 1000, so maxRadius is 500, the
                    // distance from the centre to a corner, which lets the reveal uncover the
                    // whole view.
                    val d = 2.0
                    val pow = Math.pow(width.toDouble(), d)
                    // half of the view's diagonal
                    dialog.maxRadius = Math.sqrt(Math.pow(height.toDouble(), d) + pow).toFloat() * 0.5f
                    // A set still running from an earlier call is cancelled so that two sets never
                    // drive the same view at once.
                    if (dialog.animatorSet?.isRunning == true) {
                        dialog.animatorSet?.cancel()
                    }
                    dialog.animatorSet = null
                    val newSet = AnimatorSet()
                    dialog.animatorSet = newSet
                    newSet.addListener(DialogAnimationEndListener(dialog))
                    val centerX = width / 2
                    val centerY = height / 2
                    val revealAnimator = ViewAnimationUtils.createCircularReveal(
                        content, centerX, centerY, dialog.minRadius, dialog.maxRadius
                    )
                    revealAnimator.setInterpolator(DecelerateInterpolator())
                    revealAnimator.setDuration(600L)
                    val minRadius = dialog.minRadius
                    // The start and end radius are equal, so for 600 ms the content stays clipped
                    // to a small circle while it moves.
                    val holdAnimator = ViewAnimationUtils.createCircularReveal(content, centerX, centerY, minRadius, minRadius)
                    holdAnimator.setDuration(600L)
                    holdAnimator.addListener(FadeInListener(content))
                    val translateY = ObjectAnimator.ofFloat(
                        content, View.TRANSLATION_Y, dialog.startTranslationY.toFloat(), 0.0f
                    )
                    translateY.setInterpolator(OvershootInterpolator())
                    translateY.setDuration(600L)
                    val translateX = ObjectAnimator.ofFloat(
                        content, View.TRANSLATION_X, dialog.startTranslationX.toFloat(), 0.0f
                    )
                    translateX.setInterpolator(DecelerateInterpolator())
                    translateX.setDuration(600L)
                    val moveSet = AnimatorSet()
                    moveSet.playTogether(translateY, translateX)
                    moveSet.setDuration(600L)
                    // The hold clip and the translations run together, and then the reveal grows
                    // from minRadius to maxRadius, about 1200 ms in total.
                    dialog.animatorSet?.play(holdAnimator)?.with(moveSet)?.before(revealAnimator)
                    dialog.animatorSet?.start()
                }
            }
            // Types 2 to 13 were library runnables (Facebook, Dorrezo, Firebase) that R8 merged into
            // this class; they belong to those libraries and are left out here.
        }
    }
}
