/*
 * Shows a full-screen promotional dialog that a touch outside it cannot close. A tap on safeView
 * is the in-layout way to close it, and show() stretches the window and applies the style's
 * animations.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.databinding.AppDialogDiwaliBinding

/**
 * [排灯节活动] 弹窗
 */
class DiwaliDialog(context: AcMainActivity) : Dialog(context, R.style.app_dialog_diwali_style) {

    var binding: AppDialogDiwaliBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val onResult: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.app_dialog_diwali, null, false)
        binding = AppDialogDiwaliBinding.bind(rootView)
        setContentView(rootView)
        // Outside touches are ignored, but the back key still cancels the dialog because
        // cancelable keeps its default.
        setCanceledOnTouchOutside(false)
        binding?.safeView?.setOnClickListener {
            onResult?.invoke(true)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Covers the whole screen, so the layout itself decides where the visible content sits.
        window!!.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            window!!.attributes = this
        }
        window!!.setWindowAnimations(R.style.app_dialog_diwali_style)
    }
}
