/*
 * Maps an action number to a single click handler, so one listener class serves the login, main
 * and running activities, several dialogs and the guiding mask. target must have the type that the
 * chosen action casts to, or the click throws ClassCastException. Any action above 8 treats target
 * as a GuidingMaskView.
 */
package com.easy.money.ac.activity

import android.view.View
import android.view.ViewGroup
import com.easy.money.ac.dialogs.AcDialogGoldRecord
import com.easy.money.ac.dialogs.AcDialogUserGetWithDraw
import com.easy.money.ac.dialogs.ConfirmDialog
import com.easy.money.ac.dialogs.AttestationErrorDialog
import com.easy.money.ac.dialogs.NoticeDialog
import com.easy.money.ac.dialogs.SimpleDialog
import com.easy.money.ac.view.guidingmask.GuidingMaskView

/**
 * 点击事件分发器
 */
class GuideClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> AcLoginActivity.onGoogleClick(target as AcLoginActivity, v)
            1 -> AcMainActivity.launchWhenResumedClick(target as AcMainActivity, v)
            2 -> AcRunningActivity.onBackClick(target as AcRunningActivity, v)
            // Sends a negative result (false) to the optional callback before cancelling;
            // MainClickDispatcher action 2 is the positive counterpart.
            3 -> {
                val dialog = target as ConfirmDialog
                dialog.onResult?.invoke(false)
                dialog.cancel()
            }
            4 -> AcDialogGoldRecord.openH5Page(target as AcDialogGoldRecord)
            5 -> (target as SimpleDialog).cancel()
            // The callback receives the notice's url while the dialog is still open, and the
            // dialog is cancelled afterwards.
            6 -> {
                val dialog = target as NoticeDialog
                dialog.callback(dialog.notice.url)
                dialog.cancel()
            }
            7 -> (target as AttestationErrorDialog).cancel()
            8 -> (target as AcDialogUserGetWithDraw).cancel()
            else -> GuidingMaskView.dismiss((target as GuidingMaskView).parent as ViewGroup?)
        }
    }
}
