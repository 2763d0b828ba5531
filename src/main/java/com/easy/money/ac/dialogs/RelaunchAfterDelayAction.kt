/*
 * Posts the same launch-intent notification as OpenLaunchIntentAction, but five seconds later,
 * inside a coroutine in the message's main scope.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RelaunchAfterDelayAction(
    private val msg: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        msg.loadMainScope()!!.launch {
            // The delay is in milliseconds and suspends without blocking the thread.
            delay(5000)
            val intent = AppManager.getAppContext().packageManager
                .getLaunchIntentForPackage(AppManager.getAppContext().packageName)!!
            coil.network.LogNotifyHelper.showNotification(intent, "您的任务完成时长 10分钟")
        }
    }
}
