package com.easy.money.ac.activity

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.easy.money.ac.dialogs.AcDialogOfferLimit
import com.easy.money.ac.dialogs.DiversionDialog
import com.easy.money.ac.dialogs.FullWindowDialog
import com.easy.money.ac.dialogs.MoneyDialog
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.view.guidingmask.GuidingMaskView
import com.xq.dialoglogshow.dialog.DialogShowLog

/**
 * One listener serves many screens. The index picks the action and must match the target's real
 * type, or the cast throws ClassCastException. Any index outside 0 to 6 treats the target as
 * DialogShowLog.
 */
class MixedClickListener(val target: KeyEvent.Callback, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                AcLogQueryTimeActivity.onQueryTimeClick(target as AcLogQueryTimeActivity, view)
            }
            1 -> {
                AcLoginActivity.onFacebookClick(target as AcLoginActivity, view)
            }
            2 -> {
                with(target as FullWindowDialog) {
                    // The result is reported before dismiss runs, and a missing callback still
                    // lets the dialog close.
                    onResult?.invoke(false)
                    EventManager.sendEvent("af_cancel_full_competence", null)
                    dismiss()
                }
            }
            3 -> {
                with(target as MoneyDialog) {
                    onResult?.invoke(true)
                    cancel()
                }
            }
            4 -> {
                with(target as AcDialogOfferLimit) {
                    onResult?.invoke(true)
                    cancel()
                }
            }
            5 -> {
                (target as DiversionDialog).cancel()
            }
            6 -> {
                val guidingMaskView = target as GuidingMaskView
                EventManager.sendEvent("new_guide_click_skip1", null)
                // The nullable cast lets a detached mask pass null instead of throwing.
                GuidingMaskView.removeMask(guidingMaskView.parent as ViewGroup?)
            }
            // Index 7 was the Facebook login button's own click forwarding (library code that R8
            // merged here); it stays with that library.
            else -> {
                DialogShowLog.onLogViewClick(target as DialogShowLog, view)
            }
        }

    }


}
