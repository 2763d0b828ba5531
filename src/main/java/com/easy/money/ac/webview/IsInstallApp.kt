/*
 * Reports whether a package is installed by asking PackageNameUtils with the app context.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.utils.packageManager.PackageNameUtils

//检查某个应用是否已安装
suspend fun isInstallApp(packageName: String?): Boolean {
    // A null package name throws here, before any lookup.
    val packageInstalled =
        PackageNameUtils.isPackageInstalled(
            AppManager.getAppContext(),
            packageName!!
        )
    return packageInstalled
}
