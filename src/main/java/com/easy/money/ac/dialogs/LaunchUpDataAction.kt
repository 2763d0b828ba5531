/*
 * Starts UpDataManager.launchUpData in the dialog's scope, so dismissing the dialog cancels it.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.UpDataManager
import kotlinx.coroutines.launch

class LaunchUpDataAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        dialog.loadMainScope().launch {
            UpDataManager.launchUpData()
        }
    }
}
