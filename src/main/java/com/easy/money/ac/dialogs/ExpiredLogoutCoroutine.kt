/*
 * Logs the user out through AppManager, then cancels the given dialog.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager

class ExpiredLogoutCoroutine(
    private val dialog: AcDialogUserExpired
) {

    suspend fun invokeSuspend() {
        AppManager.userLogOut()
        dialog.cancel()
    }
}
