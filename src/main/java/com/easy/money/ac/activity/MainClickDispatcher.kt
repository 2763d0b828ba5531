/*
 * A second table of click handlers keyed by action, covering login, the main activity, dialogs,
 * the home and task fragments, a web view helper and the base MVP activity. Each action casts
 * target to its own type, so a mismatched pair throws ClassCastException at click time. Actions
 * above 12 go to DialogShowLog.g.
 */
package com.easy.money.ac.activity

import android.view.View
import com.easy.money.ac.dialogs.AcDialogGetDoubleHint
import com.easy.money.ac.dialogs.AcDialogNewUserReward
import com.easy.money.ac.dialogs.AcDialogUserGetWithDraw
import com.easy.money.ac.dialogs.ConfirmDialog
import com.easy.money.ac.dialogs.DiversionDialog
import com.easy.money.ac.dialogs.AttestationErrorDialog
import com.easy.money.ac.dialogs.StatisticsDialog
import com.easy.money.ac.fragment.AcHomeFragment
import com.easy.money.ac.fragment.home.AcTaskFragmentEasyGo
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.vm.AcHomeVm
import com.easy.money.ac.webview.webutils.AcWebViewUtils
import com.easy.money.base.p.AcMvpActivity
import com.xq.dialoglogshow.dialog.DialogShowLog

/**
 * 点击事件分发器
 */
class MainClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> AcLoginActivity.onTwitterClick(target as AcLoginActivity, v)
            1 -> AcMainActivity.onCouponClick(target as AcMainActivity, v)
            // Sends true to the optional result callback and then cancels; GuideClickDispatcher
            // action 3 sends false.
            2 -> {
                val dialog = target as ConfirmDialog
                dialog.onResult?.invoke(true)
                dialog.cancel()
            }
            3 -> (target as AcDialogGetDoubleHint).cancel()
            4 -> AcDialogNewUserReward.onBind(target as AcDialogNewUserReward, v)
            5 -> AttestationErrorDialog.onBind(target as AttestationErrorDialog)
            // Tells the listener false and logs the cancel event, then calls dismiss rather than
            // cancel, so no cancel listener on the dialog is notified.
            6 -> {
                val dialog = target as StatisticsDialog
                dialog.listener(false)
                EventManager.logEvent("af_cancel_statistics_competence", null)
                dialog.dismiss()
            }
            // The confirm callback is optional; the dialog is cancelled whether or not it is set.
            7 -> {
                val dialog = target as AcDialogUserGetWithDraw
                dialog.onConfirm?.invoke()
                dialog.cancel()
            }
            8 -> (target as DiversionDialog).cancel()
            // The click is logged first, and if the fragment's viewModel is null the match switch
            // load is skipped.
            9 -> {
                val fragment = target as AcHomeFragment
                EventManager.logEvent("af_click_match", null)
                (fragment.viewModel as AcHomeVm?)?.loadMatchSwitch(true)
            }
            // requireActivity throws if the fragment is detached, and a host that is not
            // AcMainActivity gives null, so the click does nothing.
            10 -> {
                val activity = (target as AcTaskFragmentEasyGo).requireActivity() as? AcMainActivity
                activity?.openOneTask()
            }
            11 -> (target as AcWebViewUtils).reload()
            12 -> AcMvpActivity.back(target as AcMvpActivity<*>, v)
            else -> DialogShowLog.g(target as DialogShowLog, v)
        }
    }
}
