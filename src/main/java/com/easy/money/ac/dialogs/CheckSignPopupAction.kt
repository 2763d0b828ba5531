/*
 * Reports, through showLong messages in the message's main scope, whether SpManager records the
 * sign popup as shown today and, if so, the stored time formatted as a date.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.SpManager
import com.easy.money.base.expand.showLong
import kotlinx.coroutines.launch

internal class CheckSignPopupAction(
    private val msg: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        msg.loadMainScope()!!.launch {
            // Only a true result counts as shown, so null is treated as not shown.
            val notShownToday = SpManager.isSignPopupShownToday() != true
            if (notShownToday) {
                "签到弹框今日是否已经弹出->没有".showLong()
                return@launch
            }
            val signPopupTime: Long? = SpManager.getSignPopupTime()
            "签到弹框今日是否已经弹出-> 是（时间为${com.google.firebase.perf.logging.DateSettingsHelper.formatDateTime(signPopupTime)}）".showLong()
        }
    }
}
