/*
 * Hosts a web sign-in page and returns its outcome to the caller. The URL arrives in the
 * TAG_URL_KEY extra, is kept in h5Url by getHttpUrl, and is loaded into mBanding.webContainer
 * through AuthCodeWebViewUtils by startRefresh or refreshAgain. A redirect string reported by that
 * helper becomes a TAG_TWITTER_DATA result only when its state query matches h5Url's. A non-null
 * value on LiveDataUtils.telegramUserData becomes a TAG_TELEGRAM_DATA result. An empty h5Url makes
 * the activity finish, and pop-up windows the page opens are added to and removed from the same
 * container by tag.
 */
package com.easy.money.ac.activity.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.app.xq.mvpbase.interfaces.IStatsView
import com.easy.money.ac.activity.AcStartOpenScreenActivity
import com.easy.money.ac.ai.GalleryPermissionCallback
import com.easy.money.ac.databinding.ActivityAcTelegramLoginWebViewBinding
import com.easy.money.ac.dialogs.AcDialogUserBan
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.service.AcService
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.vm.AcWebViewModel
import com.easy.money.ac.webview.webutils.AuthCodeWebViewUtils
import com.easy.money.base.expand.show
import com.easy.money.base.p.AcMvpActivity
import com.easy.money.base.p.base_interfaces.ILoadingDialog
import com.just.agentweb.AgentWeb
import kotlinx.coroutines.delay

@Keep
class AcLoginWebViewActivity : AcMvpActivity<AcWebViewModel>(), GalleryPermissionCallback {

    private var webViewUtils: AuthCodeWebViewUtils? = null
    /**
     * Starts empty and is overwritten from the intent, so it becomes null when the extra is
     * missing; TextUtils.isEmpty treats both cases as empty.
     */
    private var h5Url: String? = ""

    /**
     * Created on the first ban value and then reused, so later bans update one dialog instead of
     * stacking new ones.
     */
    private var dialogBan: AcDialogUserBan? = null

    override fun getContentView(inflater: LayoutInflater): View {
        // The binding is stored before it is returned; mBanding is lateinit, so reading it before
        // this runs throws UninitializedPropertyAccessException.
        mBanding = ActivityAcTelegramLoginWebViewBinding.inflate(inflater)
        return mBanding.root
    }

    companion object {
        /**
         * Key of the incoming page URL; the two keys below name the result extras this activity
         * returns.
         */
        const val TAG_URL_KEY = "TAG_URL_KEY"
        const val TAG_TWITTER_DATA = "tag_twitter_data"
        const val TAG_TELEGRAM_DATA = "tag_telegram_data"
    }

    lateinit var mBanding: ActivityAcTelegramLoginWebViewBinding

    /**
     * If the extra is missing or empty, the caller gets RESULT_CANCELED and the activity finishes,
     * but h5Url keeps that empty value for later checks.
     */
    fun getHttpUrl(intent: Intent) {
        h5Url = intent.getStringExtra(TAG_URL_KEY)
        if (TextUtils.isEmpty(h5Url)) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun getStatsView(): IStatsView? = null

    override fun initView(bundle: Bundle?) {
        // The callback compares the redirect with h5Url, so h5Url must already hold the requested
        // URL when it fires.
        webViewUtils = AuthCodeWebViewUtils(this) {
            // A redirect whose state is not the one this page's sign-in asked for is refused.
            if (Uri.parse(it).getQueryParameter("state") != Uri.parse(h5Url).getQueryParameter("state")) {
                setResult(RESULT_CANCELED)
                finish()
                return@AuthCodeWebViewUtils
            }
            val tagAuthCode = it.split("code=")
            val intent = Intent()
            intent.putExtra(TAG_TWITTER_DATA, tagAuthCode[1])
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The first callback receives a window-creation Message and the second a WebView to
        // discard; both rely on the TAG_VIEW_WEBVIEW tag to find the child view again.
        webViewUtils?.initWebClients(this, { pageFinished, isShowExports, canBackFinish, resultMsg ->
            try {
                val webViewContainer = mBanding.webContainer
                val mainView = FrameLayout(webViewContainer.context).apply {
                    // The removal callback below looks this view up by this exact tag, so the two
                    // strings must stay equal.
                    tag = "TAG_VIEW_WEBVIEW"
                    layoutParams = FrameLayout.LayoutParams(-1, -1)
                }

                // 添加 WebView 视图
                val webView =
                    webViewUtils?.createWebView(AgentWeb.with(this), mainView)

                // 显示视图
                if (null != resultMsg) {
                    webViewContainer.addView(mainView)
                    // In Android's window-creation handshake, the new WebView is put into the
                    // message's WebViewTransport and the message is sent back, which binds the
                    // page's new window to it.
                    val webTransport = resultMsg.obj as WebView.WebViewTransport
                    webTransport.webView = webView
                    resultMsg.sendToTarget()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returned on every path, including after an exception has been caught and printed.
            return@initWebClients true
        }, { needCleanWebView ->
            //关闭
            needCleanWebView?.let {
                try {
                    // Each step has its own try, so a failed destroy still lets the view removal
                    // below run.
                    it.destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //清空 WebView 视图
            try {
                val webViewContainer = mBanding.webContainer
                //移除webView视图
                webViewContainer.findViewWithTag<View>("TAG_VIEW_WEBVIEW")?.let {
                    webViewContainer.removeView(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        val intent = intent
        // Runs after the helper is set up; an empty URL finishes the activity here, before any
        // page loads.
        getHttpUrl(intent)
    }

    override fun onDestroy() {
        webViewUtils?.destroyWebView()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The helper gets the key first, for example to go back in web history; only a key it does
        // not consume reaches the default handling.
        return if (webViewUtils?.onBackKey(keyCode, event) == true) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun loadStoragePermission() {

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new non-empty URL replaces h5Url and reloads the page. With no URL and none held, the
        // user is sent to the start screen. With no URL but one held, the current page stays.
        if (intent != null) {
            val str = intent.getStringExtra(TAG_URL_KEY)
            if (!TextUtils.isEmpty(str)) {
                getHttpUrl(intent)
                // refreshAgain only reloads, so the observers registered in startRefresh are not
                // added a second time.
                refreshAgain()
            } else if (TextUtils.isEmpty(h5Url)) {
                AcStartOpenScreenActivity.Launcher.start(this)
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        lifecycleScope.launchWhenResumed {
            delay(500)
            webViewUtils?.let {

            }
        }
    }

    override fun onResume() {
        webViewUtils?.resumeWebView()
        super.onResume()
        AcService.startServiceUpdateUserInfo()
    }

    override fun openGallery(requestCode: Int) {

    }

    override fun getILoadingDialog(): ILoadingDialog = LoadingDialog(this)

    override fun getBaseViewModel(): AcWebViewModel =
        ViewModelProvider(this).get(AcWebViewModel::class.java)

    override fun setListener() {
        LiveDataUtils.firstDataH5.run {
            // Null values are ignored, so clearing the value below does not fire this observer
            // again.
            LiveDataUtils.telegramUserData.observe(this@AcLoginWebViewActivity, FunctionObserver{
                it?.let {
                    //保存数据
                    val data = it
                    val intent = Intent()
                    intent.putExtra(TAG_TELEGRAM_DATA, data)
                    setResult(Activity.RESULT_OK, intent)
                    //清理缓存
                    LiveDataUtils.telegramUserData.value = null
                    finish()
                }
            })
        }
    }

    override fun showPermissionMsg(msg: String) {
        show(msg)
    }

    override fun startRefresh() {
        if (TextUtils.isEmpty(h5Url)) {
            finish()
            return
        }
        webViewUtils?.loadUrlFromActivity(this, h5Url!!, mBanding.webContainer, true)
        // Each change of h5RefreshCacheData asks the page to run refreshCache().
        mViewModel.h5RefreshCacheData.observe(this, {
            webViewUtils?.registerJsHandler("javascript:refreshCache()")
        })
        LiveDataUtils.ban.run {
            observe(this@AcLoginWebViewActivity, FunctionObserver{
                // A single dialog is kept; it is shown only when not already visible, then filled
                // with the new ban.
                if (null == dialogBan) dialogBan = AcDialogUserBan(this@AcLoginWebViewActivity)

                dialogBan?.let {
                    if (!it.isShowing) dialogBan?.show()
                }

                dialogBan?.showBan(it)
                // The event maps ename to msg; a null ename sends af_show_ban with an empty map.
                val paramsObj: LinkedHashMap<String, Any?> = LinkedHashMap()
                it.ename?.let {ename->
                    paramsObj[ename] = it.msg
                }
                EventManager.sendEvent("af_show_ban", paramsObj)
            })
        }
    }

    override fun refreshAgain() {
        // onNewIntent calls this only after getHttpUrl has stored a non-empty URL, which the !!
        // relies on.
        webViewUtils?.loadUrlFromActivity(this, h5Url!!, mBanding.webContainer, true)
    }

}
