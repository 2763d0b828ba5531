/*
 * Opens the console URL in one fixed browser package as a new task, and passes any failure to show
 * instead of letting it propagate.
 */
package com.easy.money.ac.dialogs

import android.content.Intent
import android.net.Uri
import com.easy.money.ac.managers.AppManager
import com.easy.money.base.expand.show

object OpenPlayConsoleLambda : () -> Unit {
    override fun invoke() {
        try {
            val uri = "https://play.google.com/console/u/2/developers"
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse(uri)
                setPackage("com.android.chrome")
            }
            AppManager.appContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            show(e.message.toString())
        }
    }
}
