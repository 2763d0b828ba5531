package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.windowmanager.FullWindowManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowStartWindowAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        // This runs in the dialog's scope.
        dialog.loadMainScope().launch {
            // If that scope is cancelled during this 5000 ms delay, the window is never shown.
            delay(5000)
            FullWindowManager.showStartWindow(AppManager.getAppContext())
        }
    }
}
