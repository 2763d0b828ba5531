/*
 * Passes the package name, with null treated as empty, to the store helper for com.android.vending
 * and returns its result.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.utils.packageManager.PackageNameUtils

suspend fun openGooglePlayForApp(appPackageName: String?): Boolean {
    val context = AppManager.getAppContext()
    val appPackageName = appPackageName ?: ""
    return PackageNameUtils.startActivityForPackName(context, "com.android.vending", appPackageName)
}
