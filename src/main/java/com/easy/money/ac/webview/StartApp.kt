/*
 * Launches the named app through PackageNameUtils.launchApp, with null passed on as an empty name,
 * and returns its result.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.utils.packageManager.PackageNameUtils

fun startApp(packageName: String?): Boolean {
    val context = AppManager.getAppContext()
    val packageName = packageName ?: ""
    return PackageNameUtils.launchApp(context, packageName)
}
