/*
 * Shows a centred notice with a message and one action button that only closes it. onCreate binds
 * and fills the layout, and show() then sizes the window.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.databinding.AppAcDialogConfirmStartCompBinding

/**
 * [通用确认弹窗]
 */
class ConfirmStartCompDialog(
    context: Context,
    private val message: String?,
    private val onResult: ((Boolean) -> Unit)?
) : Dialog(context, R.style.app_dialog_transparent_style) {

    var binding: AppAcDialogConfirmStartCompBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Runs once, on the first show(), so binding is null before that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.app_ac_dialog_confirm_start_comp, null, false)
        binding = AppAcDialogConfirmStartCompBinding.bind(rootView)
        setContentView(rootView)
        // 确认按钮
        binding?.actionText?.setOnClickListener {
            dismiss()
        }
        // A null message becomes the text "null" through toString().
        binding?.messageText?.text = message.toString()
    }

    override fun show() {
        super.show()
        // Writing the attributes back after super.show() applies the dpToPx(335f) width, the
        // wrap-content height and the centring to the window that is already showing.
        window!!.attributes?.apply {
            width = kotlin.jvm.internal.DpDigestHelper.dpToPx(335f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            window!!.attributes = this
        }
        window!!.setWindowAnimations(R.style.app_dialog_transparent_style)
    }
}
