/*
 * Builds a vertical loading indicator: a Lottie animation from R.raw.loading that loops without
 * end, above an AcLoadingTextView caption, both stretched to the parent's width. The animation
 * starts in the constructor, so it plays as soon as the layout exists. The layout, size and
 * measure overrides only defer to LinearLayout.
 */
package com.easy.money.ac.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.easy.money.ac.R
import kotlin.jvm.internal.DpDigestHelper

class AcLoadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Public, so code holding the layout can reach the animation view directly.
     */
    val image: LottieAnimationView

    init {
        orientation = LinearLayout.VERTICAL
        image = LottieAnimationView(getContext()).apply {
            setAnimation(R.raw.loading)
            repeatCount = ValueAnimator.INFINITE
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Repeat count is already INFINITE here, so once started the animation keeps looping until
        // something stops it.
        image.playAnimation()
        addView(image)
        addView(AcLoadingTextView(getContext()).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
        // Keeps any padding read from attrs and adds extra space below the caption, the amount
        // returned by DpDigestHelper.dpToPx(10F).
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + DpDigestHelper.dpToPx(10F))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
