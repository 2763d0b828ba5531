/*
 * Shows the sign-success layout as a full-width, wrap-content dialog centered on screen. Its
 * valueText is the view that DialogAnimationListener updates in mode 0. When animatorSet is set,
 * it is cancelled on dismiss, so a running animation stops with the dialog.
 */
package com.easy.money.ac.dialogs

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.TaskClickListener
import com.easy.money.ac.databinding.AppAcDialogSignSuccessBinding

class SignSuccessDialog(context: AcMainActivity) : CoroutineDialog(context, 2131821622) {

    var binding: AppAcDialogSignSuccessBinding? = null

    override fun dismiss(){
        // When animatorSet is null nothing is cancelled; after a cancel, the reference is kept.
        animatorSet?.cancel()
        super.dismiss()
    }

    var animatorSet: AnimatorSet? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only outside touches are blocked; a back press still cancels, because a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false)
        val auto = false
        val inflater = layoutInflater
        val rootView = inflater.inflate(R.layout.app_ac_dialog_sign_success, null, auto)
        binding = AppAcDialogSignSuccessBinding.bind(rootView)
        setContentView(rootView)
        binding?.closeButton?.setOnClickListener(TaskClickListener(this, 5))


    }

    override fun show() {
        super.show()
        window!!.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
            window!!.attributes = it
        }
        window!!.setWindowAnimations(2131821622)
    }

}
