/*
 * Tries to open the installed package first, and falls back to the Play Store package helper when
 * that fails.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.time.TimeManager
import com.easy.money.ac.utils.packageManager.PackageNameUtils

//打开包名对应的应用，打不开时跳转到 Google Play
suspend fun openAppForPackageNamesWithTime(packageName: String?): Boolean {
    val timeDataQuery = TimeManager.timeDataQuery
    val context = AppManager.getAppContext()
    var n24HourBefore = System.currentTimeMillis() - 86_400_000L
    // A null packageName throws here, so the function does not return false for null input.
    val data = timeDataQuery.queryTimeData(SpManager.getUserId() ?: "", packageName!!)
    data?.taskDays?.getOrNull(0)?.startTime?.let {
        n24HourBefore = it
    }
    // Returns true as soon as openPackage succeeds; only a failed open reaches the store call.
    if (PackageNameUtils.openPackage(context, packageName)) return true

    return PackageNameUtils.startActivityForPackName(context, "com.android.vending", packageName)
}
