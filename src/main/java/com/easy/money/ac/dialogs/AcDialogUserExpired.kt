package com.easy.money.ac.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.databinding.AppDialogUserExpiredBinding
import com.easy.money.base.p.AcMvpActivity
import kotlin.jvm.internal.g

/**
 * Expired-session notice that back press and outside touch cannot close. The confirm button closes
 * it through ClickDispatcher type 5.
 */
class AcDialogUserExpired(context: AcMvpActivity) : CoroutineDialog(context, R.style.DialogFadeAnim) {
    val onConfirm: ((Boolean) -> Unit)? = null


    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }


    var binding: AppDialogUserExpiredBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppDialogUserExpiredBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.confirmButton?.setOnClickListener(ClickDispatcher(this, 5))
    }

    /**
     * Width, centring and animation are set again on every show, after super.show().
     */
    override fun show() {
        super.show()
        val params = window!!.attributes
        if (params != null) {
            params.width = g.l(335f)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window!!.attributes = params
        }
        window!!.setWindowAnimations(R.style.DialogFadeAnim)
    }
}
