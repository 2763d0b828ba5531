/*
 * Loads the message H5 URL, then starts the web view activity with it, false and the passed view.
 */
package com.easy.money.ac.activity

import android.view.View
import com.easy.money.app.utils.H5Url

suspend fun openMessageWebView(activity: AcMainActivity, v: View) {
    val msgH5Url = H5Url.loadH5Message()
    AcWebViewActivity.startWebView(activity, msgH5Url, false, v)
}
