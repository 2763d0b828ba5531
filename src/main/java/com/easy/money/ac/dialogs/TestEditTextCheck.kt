/*
 * Accepts the typed text only when it starts with the app label and ends with the user id, then
 * reports success and closes the dialog.
 */
package com.easy.money.ac.dialogs

import android.text.TextUtils
import com.easy.money.ac.managers.SpManager

suspend fun AcDialogTestEditText.checkInput() {
    val inputText = binding?.inputText?.text?.toString()?.trim()
    if (TextUtils.isEmpty(inputText)) return
    val packageName = context.applicationContext.applicationInfo.loadLabel(context.applicationContext.packageManager)
    // With no stored user, the id falls back to "1".
    val userId = SpManager.getUserInfo()?.id ?: "1"
    if (inputText?.startsWith(packageName) == true && inputText.endsWith(userId)) {
        callback?.invoke(true)
        cancel()
    }

}
