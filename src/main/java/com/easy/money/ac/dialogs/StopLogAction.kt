/*
 * Stops the ShowLogManager singleton obtained through getInstance.
 */
package com.easy.money.ac.dialogs

import android.app.Application
import com.easy.money.ac.managers.AppManager
import com.xq.dialoglogshow.manager.ShowLogManager

internal object StopLogAction : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if the app context is not an Application.
        val app = AppManager.getAppContext() as Application
        ShowLogManager.getInstance().stop()
    }
}
