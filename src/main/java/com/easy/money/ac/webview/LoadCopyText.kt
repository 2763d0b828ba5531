/*
 * Copies text to the clipboard, switching to the main dispatcher for the call and suspending until
 * it is done.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.AppManager
import com.easy.money.base.utils.acUtils.ClipboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCopyText(text: String) {
    withContext(Dispatchers.Main) {
        ClipboardUtils.copyToClipboard(text, AppManager.getAppContext())
    }
}
