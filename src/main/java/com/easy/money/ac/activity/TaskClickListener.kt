/*
 * Routes a click to one of ten actions picked by the constructor index, casting the
 * View.OnCreateContextMenuListener target to the type that branch expects. A mismatch between
 * index and target type throws ClassCastException. Any index outside 0 to 8 treats the target as
 * AcTaskFragment and opens its running task. Dialog branches mostly just close the dialog, while
 * the NoticeDialog branch first hands the notice URL to its callback.
 */
package com.easy.money.ac.activity

import android.view.View
import com.easy.money.ac.dialogs.AcDialogGoldRecord
import com.easy.money.ac.dialogs.AcDialogTestEditText
import com.easy.money.ac.dialogs.CouponTipDialog
import com.easy.money.ac.dialogs.SignSuccessDialog
import com.easy.money.ac.dialogs.MatchAwardDialog
import com.easy.money.ac.dialogs.NoticeDialog
import com.easy.money.ac.dialogs.DoubleRewardDialog
import com.easy.money.ac.fragment.home.AcTaskFragment

class TaskClickListener(val target: View.OnCreateContextMenuListener, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                AcLoginActivity.onEmailLoginClick(target as AcLoginActivity, view)
            }
            1 -> {
                AcMainActivity.refreshShopTab(target as AcMainActivity, view)
            }
            2 -> {
                (target as DoubleRewardDialog).cancel()
            }
            3 -> {
                AcDialogGoldRecord.startCloseAnimation(target as AcDialogGoldRecord)
            }
            4 -> {
                with(target as NoticeDialog) {
                    callback?.invoke(notice.url)
                    cancel()
                }
            }
            5 -> {
                (target as SignSuccessDialog).cancel()
            }
            6 -> {
                AcDialogTestEditText.setListener(target as AcDialogTestEditText)
            }
            // Dismissed rather than cancelled, so any cancel listener on this dialog does not
            // fire.
            7 -> {
                (target as CouponTipDialog).dismiss()
            }
            8 -> {
                (target as MatchAwardDialog).cancel()
            }
            else -> {
                (target as AcTaskFragment).openRunningTask()
            }
        }

    }


}
