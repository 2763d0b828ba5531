package com.easy.money.ac.dialogs

import com.easy.money.ac.activity.AcStartOpenScreenActivity
import com.easy.money.ac.managers.AppManager

object StartOpenScreenAction : () -> Unit {
    override fun invoke() {
        // Starts the activity from the application context, not from the dialog's activity.
        AcStartOpenScreenActivity.Launcher.start(AppManager.getAppContext())
    }
}
