package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager

object ClearImageCacheAction : () -> Unit {
    override fun invoke() {
        // Runs on the caller's thread, using the application context.
        coil.memory.SettingsJsonHelper.openUsageAccessSettings(AppManager.getAppContext())
    }
}
