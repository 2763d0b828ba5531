/*
 * Shows a centred award dialog with a message. A tap on the cover image or the title closes it and
 * then runs onAction. onCreate binds the layout and show() sizes the window.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.databinding.AppDialogMatchAwardBinding

/**
 * [比赛奖励弹窗]
 */
class MatchAwardDialog(
    context: AcMainActivity,
    private val message: String?,
    val onAction: (() -> Unit)?
) : Dialog(context, R.style.app_dialog_transparent_style) {

    var binding: AppDialogMatchAwardBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.app_dialog_match_award, null, false)
        binding = AppDialogMatchAwardBinding.bind(rootView)
        setContentView(rootView)
        binding?.coverImage?.setOnClickListener {
            // dismiss comes first, so onAction runs after the dialog has started closing; with a
            // null onAction the tap only closes the dialog.
            dismiss()
            onAction?.invoke()
        }
        binding?.titleText?.setOnClickListener {
            dismiss()
            onAction?.invoke()
        }
        // The message goes to the TextView as it is, so a null message shows empty text rather
        // than "null".
        binding?.messageText?.text = message
    }

    override fun show() {
        super.show()
        window!!.attributes?.apply {
            // Applied after super.show() and written back, so the window takes the width from
            // dpToPx(335f), wraps its content and is centred.
            width = kotlin.jvm.internal.DpDigestHelper.dpToPx(335f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            window!!.attributes = this
        }
        window!!.setWindowAnimations(R.style.app_dialog_transparent_style)
    }
}
