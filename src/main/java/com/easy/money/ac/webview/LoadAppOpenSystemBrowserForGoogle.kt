/*
 * Opens a URL in an outside browser, preferring Chrome when it is installed and otherwise letting
 * the system choose; if that fails, it tries once more with a plain view intent and shows the
 * error message.
 */
package com.easy.money.ac.webview

import android.content.Intent
import android.net.Uri
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.utils.packageManager.PackageNameUtils
import com.easy.money.base.expand.show

suspend fun loadAppOpenSystemBrowserForGoogle(url: String) {
    val intent: Intent
    try {
        if (PackageNameUtils.isPackageInstalled(
                AppManager.getAppContext(),
                "com.android.chrome"
            )
        ) {
            intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets startActivity work from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(url)
            intent.setPackage("com.android.chrome")//后面参数是指定谷歌浏览器的APP包名
        } else {
            intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(url)
        }
        AppManager.getAppContext().startActivity(intent)

    } catch (e: Exception) {
        e.printStackTrace()
        // The second try drops the Chrome package, so any app that can view the URL may take it.
        try {
            val context = AppManager.getAppContext()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            show(e.message.toString())
        }
    }
}
