/*
 * Shows a centered network error dialog, 335 dp wide with a height that follows its content. Its
 * one wired control is the retry button, handled by a ClickDispatcher built from this dialog and
 * 2. The callback passed to the constructor is kept as a public property.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.databinding.AppAcDialogNetErrorBinding

class NetErrorDialog(context: Context,val callback:((Boolean)->Unit)?): Dialog(context, R.style.AppAcDialogAlphaNetErrorStyle) {

    companion object{
        const val DEFAULT_CODE=0
    }

    private var binding: AppAcDialogNetErrorBinding?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppAcDialogNetErrorBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            binding=it
            binding?.retryButton?.setOnClickListener(ClickDispatcher(this, 2))
        }
    }

    override fun show() {
        super.show()
        // Window attributes are set after super.show so the window already exists when its size
        // and gravity change.
        window!!.attributes?.let { params->
            params.width=kotlin.jvm.internal.DpDigestHelper.dpToPx(335f)
            params.height= ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity=Gravity.CENTER
            window!!.attributes=params
        }
        window!!.setWindowAnimations(R.style.AppAcDialogAlphaNetErrorStyle)
    }

}
