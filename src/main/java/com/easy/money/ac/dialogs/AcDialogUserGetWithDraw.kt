/*
 * Shows a full-width, vertically centred prompt dialog on the main activity, with its cancel and
 * confirm texts handled by click dispatchers built from this dialog. Each time it is shown, it
 * launches a background coroutine in the dialog's scope that marks the stored user info as having
 * shown the withdrawal dialog.
 */
package com.easy.money.ac.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.GuideClickDispatcher
import com.easy.money.ac.activity.MainClickDispatcher
import com.easy.money.ac.databinding.AppAcDialogGetWithdrawBinding
import com.easy.money.ac.managers.SpManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AcDialogUserGetWithDraw(
    context: AcMainActivity,
    val onConfirm: () -> Unit
) : CoroutineDialog(context, R.style.App_Ac_Dialog_Animation) {

    var binding: AppAcDialogGetWithdrawBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppAcDialogGetWithdrawBinding.inflate(layoutInflater)
        setContentView(binding?.root!!)
        // Cancel only closes (GuideClickDispatcher 8); confirm runs onConfirm, then closes
        // (MainClickDispatcher 7).
        binding?.cancelText?.setOnClickListener(GuideClickDispatcher(this, 8))
        binding?.confirmText?.setOnClickListener(MainClickDispatcher(this, 7))
    }

    override fun show() {
        super.show()
        // The attributes are changed after super.show(), because onCreate and setContentView run
        // during the first show.
        val attri = window!!.attributes
        attri?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            window!!.attributes = this
        }
        window!!.setWindowAnimations(R.style.App_Ac_Dialog_Animation)
        // CoroutineDialog.show() has already made the scope active, so this job runs unless
        // dismiss cancels it. If no user info is stored, nothing is written.
        loadMainScope().launch(Dispatchers.IO) {
            SpManager.getUserInfo()?.run {
                this.showWithdrawalDialog = true
                SpManager.saveUserInfo(this)
            }

        }
    }
}
