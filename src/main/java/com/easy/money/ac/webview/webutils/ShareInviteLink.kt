package com.easy.money.ac.webview.webutils

import com.easy.money.ac.R
import com.easy.money.ac.managers.AppManager
import com.easy.money.app.utils.ShareUtils

/**
 * Shares the invite text with the link, as the main screen does, and waits for the share result.
 */
fun shareInviteLink(link: String) {
    val context = AppManager.getAppContext()
    val text = context.getString(R.string.app_share) + " " + context.getString(R.string.app_name) + context.getString(R.string.s_inv) + ":" + link
    ShareUtils.instance.shareText(context, text, true)
}
