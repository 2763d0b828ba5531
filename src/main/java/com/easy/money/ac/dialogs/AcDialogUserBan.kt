/*
 * A ban notice that the user cannot close with back or an outside tap. showBan puts the server
 * message into the text view. The confirm button goes through ClickDispatcher type 0, where a null
 * onConfirm exits the app and then cancels this dialog.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.databinding.AppDialogUserBanBinding
import com.easy.money.ac.enpty.AcBanData
import com.easy.money.base.p.AcMvpActivity
import kotlin.jvm.internal.DpDigestHelper

class AcDialogUserBan(context: AcMvpActivity<*>) : Dialog(context, R.style.DialogFadeAnim) {
    /**
     * Declared as a val set to null in a final class, so the ClickDispatcher branch for this
     * dialog always takes the exit-app path.
     */
    val onConfirm: ((Boolean) -> Unit)? = null
    var binding: AppDialogUserBanBinding? = null

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * binding is set in onCreate, which runs on the first show; a call before that leaves the
     * message unset.
     */
    fun showBan(ban: AcBanData) {
        binding?.messageText?.text = ban.msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppDialogUserBanBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.confirmButton?.setOnClickListener(ClickDispatcher(this, 0))
    }

    override fun show() {
        super.show()
        val params = window!!.attributes
        if (params != null) {
            // 335 dp are converted to pixels for the width, and the height wraps the content.
            params.width = DpDigestHelper.dpToPx(335f)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window!!.attributes = params
        }
        window!!.setWindowAnimations(R.style.DialogFadeAnim)
    }
}
