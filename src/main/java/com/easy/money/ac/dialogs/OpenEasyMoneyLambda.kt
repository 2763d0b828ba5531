/*
 * Five seconds after invocation, a coroutine on the dialog's main scope fires a VIEW intent for
 * the custom-scheme URI, started from the application context.
 */
package com.easy.money.ac.dialogs

import android.content.Intent
import android.net.Uri
import com.easy.money.ac.managers.AppManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpenEasyMoneyLambda(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        dialog.loadMainScope()?.launch {
            delay(5000)
            val uri = "easymoney://empty.host.example"
            val appName = AppManager.appContext.packageName
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse(uri)
                // Restricts resolution to this app's own package, so only its own handler can
                // receive the URI.
                setPackage(appName)
            }
            AppManager.appContext.startActivity(intent)
        }
    }
}
