package com.easy.money.ac.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.MixedClickListener
import com.easy.money.ac.databinding.AppDialogOfferLimitBinding

/**
 * Shown when the server refuses to start another offer because the user runs [limit] offers
 * already (LiveDataUtils.offerLimit). The action (MixedClickListener 4) reports true to onResult,
 * which opens the offerwalls tab; the close icon (ClickDispatcher 3) reports false to callback.
 */
class AcDialogOfferLimit(context: AcMainActivity, private var limit: Int, val onResult: ((Boolean) -> Unit)?) :
    CoroutineDialog(context, R.style.AppAcDialogCenterStyle) {

    val callback: ((Boolean) -> Unit)? = null
    var binding: AppDialogOfferLimitBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppDialogOfferLimitBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setCanceledOnTouchOutside(false)
        binding?.actionButton?.setOnClickListener(MixedClickListener(this, 4))
        binding?.iconImage?.setOnClickListener(ClickDispatcher(this, 3))
        updateLimit(limit)
    }

    /** Takes the latest limit; the text follows at once when the dialog is built. */
    fun updateLimit(limit: Int) {
        this.limit = limit
        binding?.messageText?.text = context.getString(R.string.app_ac_offer_limit_message, limit)
    }

    override fun show() {
        super.show()
        window!!.attributes?.let {
            it.width = kotlin.jvm.internal.DpDigestHelper.dpToPx(335f)
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
            window!!.attributes = it
        }
    }
}
