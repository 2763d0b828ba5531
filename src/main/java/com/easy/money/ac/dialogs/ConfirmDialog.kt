/*
 * Shows a centred confirmation box with a message and two buttons. onCreate binds the layout and
 * wires the buttons, then show() sizes the window. Only the confirm button reports back, with
 * onResult(true) just before closing; the cancel button only dismisses and never calls onResult.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.databinding.AppAcDialogConfirmBinding

/**
 * [通用确认弹窗]
 */
class ConfirmDialog(
    context: Context,
    private val message: String?,
    val onResult: ((Boolean) -> Unit)?
) : Dialog(context, R.style.app_dialog_transparent_style) {

    /**
     * Stays null until onCreate runs, which the framework triggers on the first show().
     */
    var binding: AppAcDialogConfirmBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.app_ac_dialog_confirm, null, false)
        binding = AppAcDialogConfirmBinding.bind(rootView)
        setContentView(rootView)
        // 取消按钮
        binding?.cancelText?.setOnClickListener {
            dismiss()
        }
        binding?.confirmText?.setOnClickListener {
            onResult?.invoke(true)
            dismiss()
        }
        // message.toString() turns a null message into the literal text "null".
        binding?.messageText?.text = message.toString()
    }

    override fun show() {
        super.show()
        // The attributes are changed after super.show() and then written back, so the already
        // created window takes the width from dpToPx(335f), wraps its content and is centred.
        window!!.attributes?.apply {
            width = kotlin.jvm.internal.DpDigestHelper.dpToPx(335f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            window!!.attributes = this
        }
        window!!.setWindowAnimations(R.style.app_dialog_transparent_style)
    }
}
