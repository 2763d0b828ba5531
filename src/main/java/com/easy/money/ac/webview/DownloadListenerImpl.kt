package com.easy.money.ac.webview

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import com.easy.money.ac.managers.AppManager

/**
 * A download the page starts is handed to the system (browser or download app) to fetch.
 */
class DownloadListenerImpl : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        coil.network.LogNotifyHelper.debug("webview-download:$url")
        try {
            AppManager.getAppContext().startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
