/*
 * After a 3000 ms delay on the dialog's main scope, fetches this app's launcher intent and passes
 * it to LogNotifyHelper.startAsNewTask.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RestartAppLambda(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        dialog.loadMainScope()
            .launch {
                delay(3000)
                val packageManager = AppManager.appContext.packageManager
                val packageName = AppManager.appContext.packageName
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                // The !! throws if the package has no launch intent.
                coil.network.LogNotifyHelper.startAsNewTask(launchIntent!!)
            }
    }
}
