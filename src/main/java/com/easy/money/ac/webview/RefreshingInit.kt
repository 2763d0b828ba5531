/*
 * Suspending wrapper that returns whatever AppManager.refreshingInit reports.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.AppManager

suspend fun refreshingInit(): Boolean {
    return AppManager.refreshingInit()
}
