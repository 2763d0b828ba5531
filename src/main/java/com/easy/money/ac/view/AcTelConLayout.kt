/*
 * A ConstraintLayout that slides itself sideways: setOpenUp animates translationX back to 0 or out
 * to the right, and setTabIndexShow forwards to it only while showing is true. Each direction
 * first ends the opposite animator so the two never run together. It also returns early when the
 * view already sits on the requested side.
 */
package com.easy.money.ac.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.internal.DpDigestHelper

open class AcTelConLayout: ConstraintLayout {
    /**
     * Both animators are created on first use and then reused, so their values stay as computed at
     * that moment. animatorOpen starts from the translationX of that moment, and animatorClose
     * ends at the width of that moment plus the extra offset.
     */
    var animatorOpen: ObjectAnimator? = null
    var animatorClose: ObjectAnimator? = null
    var showing = false

    /**
     * true slides the layout back to translationX 0. false slides it right by its width plus
     * DpDigestHelper.dpToPxFloat(18f).
     */
    fun setOpenUp(up: Boolean) {
        if (up) {
            if (animatorClose?.isStarted == true) animatorClose?.end()
            // Any positive offset counts as closed; at 0 or below there is nothing to open.
            if (translationX <= 0f) return
            if (animatorOpen == null) {
                animatorOpen = ObjectAnimator.ofFloat(this, TRANSLATION_X,translationX, 0f).apply {
                    duration =200
                }
            }
            if (animatorOpen?.isStarted!=true) animatorOpen?.start()
        }else {
            if (animatorOpen?.isStarted == true) animatorOpen?.end()
            if (translationX > 0f) return
            if (animatorClose == null) {
                animatorClose = ObjectAnimator.ofFloat(this, TRANSLATION_X,0f, width.toFloat() + DpDigestHelper.dpToPxFloat(18f)).apply {
                    duration =200
                }
            }

            if (animatorClose?.isStarted!=true) animatorClose?.start()
        }
    }

    fun setTabIndexShow(up: Boolean) {
        if (showing) setOpenUp(up)
    }

    /**
     * A null context throws a NullPointerException at the !! operator.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

}
