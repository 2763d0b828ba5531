/*
 * Registers LogShowManager as the data callback of the ShowLogManager singleton, then starts it
 * with the application and AppManager's executor.
 */
package com.easy.money.ac.dialogs

import android.app.Application
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.LogShowManager
import com.xq.dialoglogshow.manager.ShowLogManager
import java.util.concurrent.Executor

object ShowLogLambda : () -> Unit{
    override fun invoke() {
        val self = LogShowManager
        // The cast throws if appContext is not an Application.
        val application = AppManager.appContext as Application
        ShowLogManager.getInstance().setDataCallback(self)
        ShowLogManager.getInstance().start(application, AppManager.executor.value as Executor)
    }
}
