/*
 * Opens an app by package name. When PackageNameUtils.targetsApi30OrAbove is false it starts the
 * package's launch intent directly; otherwise it defers to startActivityForPackName with the Play
 * Store package.
 */
package com.easy.money.ac.webview

import android.content.Intent
import android.text.TextUtils
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.utils.packageManager.PackageNameUtils

suspend fun openAppForPackageNames(packageName: String?): Boolean {
    if (!PackageNameUtils.targetsApi30OrAbove) {
        val context = AppManager.getAppContext()
        // A null name becomes empty, so the check below returns false without touching the package
        // manager.
        val packageName = packageName ?: ""
        try {
            if (TextUtils.isEmpty(packageName)) return false
            val packageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            // The launch intent gets a new-task flag before it is started.
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            // Any exception from looking up or starting the activity is logged and ends in false.
            e.printStackTrace()
        }
        return false
    } else {
        val context = AppManager.getAppContext()
        val packageName = packageName ?: ""
        return PackageNameUtils.startActivityForPackName(context, "com.android.vending", packageName)
    }
}
