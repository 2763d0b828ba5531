/*
 * Wraps an AgentWeb-backed WebView for a screen tied to a LifecycleOwner, and leaves URL
 * interception, JS alert and prompt handling and share results to subclasses. initWebClients must
 * run first, because it builds the chrome client, the web view client and the error view that
 * createWebView and loadUrl pass to the AgentWeb builder, and the error view is read with !!. The
 * first loadUrl call builds the AgentWeb instance and keeps it in agentWeb. Later calls reuse that
 * instance: they blank the page and load the new URL after a short delay. Back navigation,
 * lifecycle and JS calls go to the kept instance, and while it is null they do nothing or return
 * false.
 */
package com.easy.money.ac.webview.webutils

import android.content.Context
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.easy.money.R
import com.easy.money.ac.activity.MainClickDispatcher
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.webview.AcJsAndAndroidInterface
import com.easy.money.ac.webview.AcMineWebChromeClient
import com.easy.money.ac.webview.AcMineWebViewClient
import com.easy.money.ac.webview.DownloadListenerImpl
import com.easy.money.base.p.AcSuperActivity
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

abstract class AcWebViewUtils(
    val lifecycleOwner: LifecycleOwner
) {
    /**
     * Protected so subclasses can reach the chrome client, which is created only once, in
     * initWebClients.
     */
    protected var chromeClient: AcMineWebChromeClient? = null
    private var webViewClient: AcMineWebViewClient? = null
    private var errorView: View? = null

    /**
     * Only loadUrl assigns this; createWebView builds its own instance and does not store it here.
     */
    protected var agentWeb: AgentWeb? = null

    open fun reload() {
        agentWeb?.urlLoader?.reload()
    }

    /**
     * Builds a separate AgentWeb with ready().get(), so no URL is loaded, and returns only its
     * WebView. Because the instance is not kept, reload, back handling and lifecycle calls never
     * reach it. Multiple windows are always enabled here, while loadUrl enables them only when
     * needJump is true.
     */
    fun createWebView(
        webBuilder: AgentWeb.AgentBuilder,
        root: FrameLayout?
    ): WebView? {
        // -1 is MATCH_PARENT, so the web view fills the parent in both directions.
        val rootParams = ViewGroup.LayoutParams(-1, -1)
        val mAgentWeb = webBuilder
            .setAgentWebParent(root, rootParams)
            .useDefaultIndicator()
            .setWebChromeClient(chromeClient)
            .setWebViewClient(webViewClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
            .setMainFrameErrorView(errorView!!)
            .addJavascriptInterface("easymoney", AcJsAndAndroidInterface())
            .createAgentWeb()
            .ready()
            .get()
        val webSettings = mAgentWeb?.agentWebSettings?.webSettings
        if (webSettings != null) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        }
        mAgentWeb?.webCreator?.webView?.setDownloadListener(DownloadListenerImpl())
        // This is a static WebView switch, so it turns off remote debugging for every WebView in
        // the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        return mAgentWeb?.webCreator?.webView
    }

    /**
     * On the first call this builds and stores the AgentWeb instance. On later calls it keeps the
     * existing instance and swaps its URL, and the builder, root and needJump are ignored.
     */
    private fun loadUrl(webBuilder: AgentWeb.AgentBuilder, loadUrl: String, root: FrameLayout?, needJump: Boolean) {
        coil.network.LogNotifyHelper.debug("webview-url-$loadUrl");
        if(agentWeb!= null){
            agentWeb!!.urlLoader.stopLoading()
            // Blanks the page at once so the old content is not shown while the new load waits.
            agentWeb!!.urlLoader.loadUrl("about:blank")
            // launchWhenResumed holds the block until the owner is resumed. The 200 ms delay lets
            // the blank page start first, and the isActive check drops the load if the scope was
            // cancelled during the wait.
            lifecycleOwner.lifecycleScope.launchWhenResumed {
                delay(200)
                if(isActive == false){
                    return@launchWhenResumed
                }
                agentWeb?.urlLoader?.stopLoading()
                // Sets the client's setNeedClearHistor flag before the new URL starts, so the flag
                // is already in place during that load.
                webViewClient?.setNeedClearHistor(true)
                agentWeb?.urlLoader?.loadUrl(loadUrl)
            }
            return
        }

        val rootParams = ViewGroup.LayoutParams(-1, -1)
        val mAgentWeb = webBuilder
            .setAgentWebParent(root, rootParams)
            .useDefaultIndicator() //使用默认进度条
            .setWebChromeClient(chromeClient)
            .setWebViewClient(webViewClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
            .setMainFrameErrorView(errorView!!)
            .addJavascriptInterface("easymoney", AcJsAndAndroidInterface())
            .createAgentWeb()
            .ready()
            .go(loadUrl)

        // Storing the instance sends every later loadUrl call down the reuse branch above.
        agentWeb = mAgentWeb

        val webSettings = mAgentWeb.agentWebSettings?.webSettings
        if (webSettings != null) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Multiple windows and automatic window opening from JS are enabled only when the
            // caller asks for needJump.
            if (needJump) {
                webSettings.setSupportMultipleWindows(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
            }
        }
        agentWeb?.webCreator?.webView?.setDownloadListener(DownloadListenerImpl())
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * 从 fragment 中初始化 webView 并加载 loadUrl
     *
     * @param fragment
     * @param root
     */
    fun loadUrlFromFragment(
        fragment: Fragment,
        loadUrl: String,
        root: FrameLayout?,
        needJump: Boolean = false
    ) {
        // The fragment must be attached to an activity, otherwise this throws before anything is
        // built.
        val appCompatActivity = fragment.activity
            ?: throw NullPointerException("activity can not be null .")
        loadUrl(AgentWeb.with(appCompatActivity), loadUrl, root, needJump)
    }

    /**
     * 从 AcSuperActivity 中初始化 webView 并加载 loadUrl
     *
     * @param activity
     * @param root
     * @param needJump
     */
    fun  loadUrlFromActivity(
        activity: AcSuperActivity,
        loadUrl: String,
        root: FrameLayout?,
        needJump: Boolean
    ) {
        loadUrl(
            AgentWeb.with(activity),
            loadUrl,
            root,
            needJump
        )
    }

    /**
     * 判断还有没有可以回退的页面，如果有，优先让页面回退
     *
     * @return
     */
    fun canGoBack(): Boolean {
        // Returns whatever AgentWeb's back() reports, and that call also steps the page back when
        // it can. With no instance it returns false.
        return agentWeb?.back() ?: false
    }

    /**
     * 处理返回键，页面可以回退时优先让页面回退
     */
    fun onBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key must come with a non-null event, because it is dereferenced with !!.
            return agentWeb?.handleKeyEvent(keyCode, event!!) ?: false
        }
        return false
    }

    fun destroyWebView() {
        agentWeb?.webLifeCycle?.onDestroy()
    }

    /**
     * 调用页面中的 JS 方法
     */
    fun registerJsHandler(function: String) {
        if (agentWeb != null) {
            // The JS result goes to a new JsValueCallback. With no instance the call is dropped.
            agentWeb!!.jsAccessEntrace.callJs(function, JsValueCallback())
        }
    }

    fun resumeWebView() {
        agentWeb?.webLifeCycle?.onResume()
    }

    open fun onLoadStateChanged(isLoading: Boolean) {
    }

    /**
     * 相应H5分享
     * @param isFailCallback
     */
    abstract fun onShareResult(isFailCallback: Boolean)

    /**
     * 处理webview跳转地址
     *
     * @param uri
     * @return
     */
    abstract fun shouldOverrideUrlLoading(uri: Uri) :Boolean

    abstract fun onJsAlert(result: JsResult?)

    abstract fun onJsPrompt(result: JsResult?, message: String?, msgType: Int?)

    /**
     * Each client and the error view are created only on the first call, when still null. The
     * reload listener is attached again on every call.
     */
    open fun initWebClients(
        context: Context,
        createWindowCallback: ((WebView?, Boolean, Boolean, Message?) -> Boolean)?,
        closeWindowCallback: ((WebView?) -> Unit)?
    ) {
        if (chromeClient == null) {
            chromeClient = AcMineWebChromeClient(context, createWindowCallback, closeWindowCallback).also {
                // Posts the show or hide flag to the main tab LiveData and confirms the JS result
                // so the page is not left waiting on the dialog.
                it.dialogCallback = { result, isShow ->
                    LiveDataUtils.mainTabShowOrHide.postValue(isShow)
                    result?.confirm()
                }
                it.statsCallback = { result, isShow ->
                    LiveDataUtils.mainTopBtnChange.postValue(isShow)
                    result?.confirm()
                }

                it.notifyCallback = { _, isLoading ->
                    onLoadStateChanged(isLoading)
                }
                it.cancelCallback = { result ->
                    onJsAlert(result)
                }
                it.promptCallback = { result, message, msgType ->
                    onJsPrompt(result, message, msgType)
                }
            }
        }
        if (webViewClient == null) {
            // A share URL is consumed here. onShareResult gets true only for key=noCallback; a
            // missing key compares null with "noCallback" and gives false. Every other URL is
            // decided by the subclass.
            webViewClient = AcMineWebViewClient(context) { uri ->
                when (uri.host) {
                    "com.easymoney.share" -> {
                        onShareResult(TextUtils.equals(uri.getQueryParameter("key"), "noCallback"))
                        true
                    }
                    else -> this@AcWebViewUtils.shouldOverrideUrlLoading(uri)
                }
            }
        }

        if (errorView == null) {
            errorView = LayoutInflater.from(context).inflate(
                R.layout.ac_base_error_layout,
                null
            )
        }
        // The listener is set on the tv_reload_1 view inside rl_error_network, and this runs even
        // when the error view already existed.
        errorView!!.findViewById<View>(R.id.rl_error_network).findViewById<View>(R.id.tv_reload_1)
            .setOnClickListener(MainClickDispatcher(this, 11))
    }

}
