/*
 * Callback taking a flag: true passes the AppManager application context to
 * DateSettingsHelper.openAppDetailsSettings, and false does nothing.
 */
package com.easy.money.app.utils

import com.easy.money.ac.managers.AppManager

object LocationDialogConfirm : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        if (isEnabled) {
            com.google.firebase.perf.logging.DateSettingsHelper.openAppDetailsSettings(AppManager.getAppContext())
        }
    }
}
