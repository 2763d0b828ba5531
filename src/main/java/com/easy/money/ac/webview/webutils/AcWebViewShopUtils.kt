/*
 * Reacts to WebView events. URIs with one fixed host are consumed and turned into RetryConfig
 * events on the default EventBus. Page alerts and prompts are cancelled silently. After a share, a
 * loading dialog is shown and a share link is built for the saved user, passing a
 * ShopShareCallback; closeShopLoading closes that dialog on the same lifecycle owner.
 */
package com.easy.money.ac.webview.webutils

import android.net.Uri
import android.text.TextUtils
import android.webkit.JsResult
import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.enpty.RetryConfig
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_interfaces.LoadingView
import org.greenrobot.eventbus.EventBus

class AcWebViewShopUtils(fragment: AcMvpFragment<*>):AcWebViewUtils(fragment) {

    override fun shouldOverrideUrlLoading(uri: Uri): Boolean {
        // Matching is on the host alone; the path and other query parameters are ignored, and
        // other hosts return false.
        return if ("com.easymoney.webccolor" == uri.host) {
            // Without a "color" parameter the page asks for event code 4
            if (TextUtils.isEmpty(uri.getQueryParameter("color"))) {
                EventBus.getDefault().post(RetryConfig(4))
            } else {
                // Any non-empty color value takes this branch and posts RetryConfig with its
                // default arguments.
                EventBus.getDefault().post(RetryConfig())
            }
            true
        } else {
            false
        }
    }
    override fun onJsPrompt(result: JsResult?, message: String?, defaultValue: Int?) {
        result?.cancel()
    }
    override fun onJsAlert(result: JsResult?) {
        // Cancelling lets the page's alert call return without any dialog appearing.
        result?.cancel()
    }

    override fun onShareResult(shared: Boolean) {
        // Runs only once the lifecycle owner reaches the resumed state, so a share result arriving
        // in the background is deferred.
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            val curData = SpManager.getUserInfo()
            if (curData != null && lifecycleOwner is LoadingView) {
                (lifecycleOwner as LoadingView).showLoadDialog("")
            }

            // Both the dialog and the link request depend on stored user info; a missing name
            // becomes an empty string.
            if (curData != null) {
                AdjustHelper.buildShareLink(
                    curData.uid,
                    curData.name ?: "",
                    ShopShareCallback(this@AcWebViewShopUtils)
                )
            }
        }
    }
}
