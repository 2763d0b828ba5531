/*
 * Dispatches a click to one of thirteen screen or dialog actions, chosen by the index fixed at
 * construction. The target is typed only as View.OnCreateContextMenuListener and cast inside each
 * branch, so the index and the target's real type must agree or the cast throws
 * ClassCastException. Some branches call a companion helper on an activity or fragment. Others
 * invoke a dialog's callback and then close it. Any index other than 0 to 11 casts the target to
 * AcTaskFragmentHigh.
 */
package com.easy.money.ac.activity

import android.view.View
import com.easy.money.ac.dialogs.AcDialogTestEditText
import com.easy.money.ac.dialogs.AppUpdateDialog
import com.easy.money.ac.dialogs.ConfirmDialog
import com.easy.money.ac.dialogs.DiversionDialog
import com.easy.money.ac.dialogs.FullWindowDialog
import com.easy.money.ac.dialogs.MatchAwardDialog
import com.easy.money.ac.dialogs.NoticeDialog
import com.easy.money.ac.dialogs.PromptDialog
import com.easy.money.ac.fragment.AcMineFragment
import com.easy.money.ac.fragment.home.AcTaskFragment
import com.easy.money.ac.fragment.home.AcTaskFragmentHigh
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.app.utils.LiveDataUtils
import com.xq.dialoglogshow.utils.ClipboardUtils

class MainClickListener(val target: View.OnCreateContextMenuListener, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                AcLoginActivity.onAccountLoginClick(target as AcLoginActivity, view)
            }
            1 -> {
                AcMainActivity.launchScopeClick(target as AcMainActivity, view)
            }
            2 -> {
                with(target as AppUpdateDialog) {
                    UpDataManager.launchUpData()
                    // The callback gets true before the dialog decides whether to close, so it
                    // runs for mandatory updates too.
                    onDismissCallback?.invoke(true)
                    // A mandatory update keeps the dialog on screen
                    if (initData.loadNeedMandatoryUpdate()) {
                        // The pending update value is cleared in both branches; only the
                        // non-mandatory path dismisses first.
                        LiveDataUtils.upDataApp.value = null
                    } else {
                        dismiss()
                        LiveDataUtils.upDataApp.value = null
                    }
                }
            }
            3 -> {
                with(target as ConfirmDialog) {
                    onResult?.invoke(true)
                    cancel()
                }
            }
            4 -> {
                with(target as FullWindowDialog) {
                    onResult?.invoke(true)
                    // Both the event tracker and the reporting service receive an event before the
                    // dialog closes.
                    EventManager.sendEvent("af_allow_full_competence", null)
                    EventManager.reportEventService("af_new_allow_full_competence")
                    dismiss()
                }
            }

            5 -> {
                PromptDialog.onButtonClick(target as PromptDialog)
            }

            6 -> {
                with(target as NoticeDialog) {
                    // Passes an empty string, while index 4 of TaskClickListener on the same
                    // dialog type passes the notice URL.
                    callback?.invoke("")
                    cancel()
                }
            }
            7 -> {
                (target as AcDialogTestEditText).cancel()
            }
            8 -> {
                with(target as DiversionDialog) {
                    // Copies bookName to the clipboard with the dialog's context before
                    // cancelling.
                    ClipboardUtils.copyText(bookName, context)
                    cancel()
                }
            }
            9 -> {
                with(target as MatchAwardDialog) {
                    onAction?.invoke()
                    cancel()
                }
            }

            10 -> {
                AcMineFragment.refreshWhenResumed(target as AcMineFragment)
            }
            // The as? cast skips openOneTask when the host is not AcMainActivity; requireActivity
            // throws if the fragment is detached.
            11 -> {
                (target as AcTaskFragment).requireActivity().let { it as? AcMainActivity }?.openOneTask()
            }
            else -> {
                (target as AcTaskFragmentHigh).requireActivity().let { it as? AcMainActivity }?.openOneTask()
            }
        }

    }


}
