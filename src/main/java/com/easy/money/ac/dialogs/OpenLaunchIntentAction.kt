/*
 * Posts a notification carrying this app's own launch intent; the !! throws when the package has
 * no launch intent.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager

internal object OpenLaunchIntentAction : () -> Unit {
    override fun invoke() {
        val intent = AppManager.getAppContext().packageManager
            .getLaunchIntentForPackage(AppManager.getAppContext().packageName)!!
        coil.network.LogNotifyHelper.showNotification(intent, "您的任务完成时长 10分钟")
    }
}
