/*
 * Runs AppManager.userLogOut on the main dispatcher and suspends until it finishes.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.AppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun logout() {
    withContext(Dispatchers.Main) {
        AppManager.userLogOut();
    }

}
