package com.easy.money.ac.dialogs

import android.app.ActivityManager
import android.content.Context
import com.easy.money.ac.managers.AppManager

object ExcludeFromRecentsAction : () -> Unit {
    override fun invoke() {
        val context = AppManager.getAppContext()

        // An empty task list makes index 0 throw. That exception is caught and only printed.
        try {
            val appTaskList =
                (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).appTasks
            // Only the first app task is marked.
            appTaskList[0].setExcludeFromRecents(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
