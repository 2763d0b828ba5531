/*
 * An app update prompt built from AcInitData. onCreate inflates the layout, routes the confirm
 * text to MainClickListener type 2, installs a DialogCancelListener and then calls bindData.
 * bindData makes the dialog cancellable unless the data demands a mandatory update, and it shows
 * the data's message. show fixes the width at 335 dp and centres the window.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.activity.MainClickListener
import com.easy.money.ac.databinding.AppAcDialogAppUpdataBinding
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.base.p.AcMvpActivity
import kotlin.jvm.internal.DpDigestHelper

class AppUpdateDialog(context: AcMvpActivity<*>, var initData: AcInitData) :
    Dialog(context, R.style.DialogFadeAnim) {
        
    val onDismissCallback: ((Boolean) -> Unit)? = null
    var binding: AppAcDialogAppUpdataBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = AppAcDialogAppUpdataBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding?.confirmText?.setOnClickListener(
            MainClickListener(
                this,
                2
            )
        )
        // This listener fires only on a cancel, which bindData allows only when the update is
        // optional.
        setOnCancelListener(DialogCancelListener())

        // Outside taps never close the prompt, even when back is allowed to.
        setCanceledOnTouchOutside(false)

        // Must follow the binding assignment, because bindData writes into the binding.
        bindData()
    }

    override fun show() {
        super.show()
        val params = window!!.attributes
        if (params != null) {
            params.width = DpDigestHelper.dpToPx(335f)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window!!.attributes = params
        }
        window!!.setWindowAnimations(R.style.DialogFadeAnim)
    }

    /**
     * Relies on binding already being set, so it belongs after onCreate. Calling it again after
     * replacing initData refreshes both the cancelability and the text.
     */
    fun bindData() {

        if (initData.loadNeedMandatoryUpdate()) {
            setCancelable(false)
        } else {
            setCancelable(true)
        }

        binding?.messageText?.text = initData.msg.toString()

    }
}
