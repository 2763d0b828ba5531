/*
 * Handles an authorization page by intercepting three URL forms. A URL on the color host posts a
 * RetryConfig event. A login redirect carrying state is passed whole to codeCallback, and a
 * Telegram auth result is posted to LiveData. After either login match the page is blanked, and
 * every intercepted URL returns true so the WebView does not load it.
 */
package com.easy.money.ac.webview.webutils

import android.net.Uri
import android.text.TextUtils
import android.webkit.JsResult
import androidx.lifecycle.LifecycleOwner
import com.easy.money.ac.enpty.RetryConfig
import com.easy.money.app.utils.LiveDataUtils
import org.greenrobot.eventbus.EventBus

/**
 * 授权页面，拦截回调地址以获取授权 code
 */
class AuthCodeWebViewUtils(
    lifecycleOwner: LifecycleOwner,
    private val codeCallback: ((String) -> Unit)?
)
    : AcWebViewUtils(lifecycleOwner) {

    override fun shouldOverrideUrlLoading(uri: Uri): Boolean {
        if ("com.easymoney.webccolor" == uri.host) {
            // When color is missing or empty, RetryConfig(4) is posted; otherwise the default
            // RetryConfig() is posted.
            if (TextUtils.isEmpty(uri.getQueryParameter("color"))) {
                EventBus.getDefault()
                    .post(
                        RetryConfig(4)
                    )
            } else {
                EventBus.getDefault().post(RetryConfig())
            }
            return true
        } else if (uri.toString().startsWith("https://login.example/?state=")) {
            // The callback gets the whole redirect URL, not only the code, and checks its state.
            codeCallback?.invoke(uri.toString())
            agentWeb!!.urlLoader.loadUrl("about:blank")
            // 不在加载，此界面的所有东西都不要了！
            return true
        } else if (uri.toString().startsWith("https://login.example/?tgAuthResult=")) {
            // The Telegram page's result: the user data, which the login screen hands back.
            LiveDataUtils.telegramUserData.postValue(uri.getQueryParameter("tgAuthResult"))
            agentWeb!!.urlLoader.loadUrl("about:blank")
            return true
        }
        return false
    }

    /**
     * Cancelling makes the page's alert or prompt return at once, without showing anything to the
     * user.
     */
    override fun onJsAlert(result: JsResult?) {
        result?.cancel()
    }

    override fun onJsPrompt(result: JsResult?, message: String?, msgType: Int?) {
        result?.cancel()
    }

    override fun onShareResult(isFailCallback: Boolean) {}
}
