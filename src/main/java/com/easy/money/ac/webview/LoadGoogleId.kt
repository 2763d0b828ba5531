/*
 * Returns the Google ID kept by SpManager, with no extra handling.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.SpManager

suspend fun loadGoogleId(): String {
    return SpManager.getGoogleId()
}
