/*
 * Ties a shared web-view helper to one Activity. It handles custom URL hosts that control the
 * title bar, answers JavaScript prompts and alerts according to storage or media permissions, and
 * asks for overlay consent through a saved preference or a full-window dialog. It also sends a
 * picked gallery image back to the page as base64 JSON. Title color and close state go out through
 * two live data fields for the Activity to observe. The gallery flow depends on order: onJsPrompt
 * stores galleryCallbackKey and opens the gallery, and the Activity must then pass the picked Uri
 * to loadOpenGalleryResult, which reads that key.
 */
package com.easy.money.ac.webview.webutils

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.JsResult
import android.webkit.WebView
import android.os.Message
import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.easy.money.ac.ai.GalleryPermissionCallback
import com.easy.money.ac.dialogs.FullWindowDialog
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import com.easy.money.ac.windowmanager.FullWindowManager
import com.easy.money.base.expand.show
import com.easy.money.base.p.base_interfaces.LoadingView
import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData
import com.easy.money.base.utils.acUtils.ImageUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.util.concurrent.CancellationException

/**
 * WebView utilities bound to an Activity
 */

class AcWebViewActivityUtils(val activity: Activity, lifecycleOwner:LifecycleOwner):
    AcWebViewUtils(lifecycleOwner) {
    /** Store the callback result of the system alert function  */
    private var pendingPermissionResult: JsResult? = null

    /**
     * Holds the JsResult from the overlay callback so the resumed coroutine and the dialog lambda,
     * which run later, can confirm or cancel it.
     */
    private var pendingWebResult: JsResult? = null
    /**
     * Carries the parsed title bar color, or null when the URL had no color.
     */
    val liveDataTitleColor = AcBaseMutableLiveData<Int>({ e -> e.printStackTrace() })
    /**
     * Gets true from the close host and when loading ends, and false from the show host and when
     * loading starts.
     */
    val liveDataTitleClose = AcBaseMutableLiveData<Boolean>({ e -> e.printStackTrace() })
    private var fullWindowShown = false
    /**
     * Key from the last granted prompt, echoed in the image JSON so the page can match the image
     * to its request; it stays null until a prompt is granted.
     */
    protected var galleryCallbackKey:String?=null

    override fun shouldOverrideUrlLoading(
        uri: Uri
    ): Boolean {
        coil.network.LogNotifyHelper.debug("handleUrl:$uri")
        // Returning true consumes the URL so the web view does not load the custom host; unknown
        // hosts and any exception return false.
        return try {
            // 自定义头部标题栏颜色
            when(uri.host){
                "com.easymoney.webccolor" -> {
                    // A missing parameter and an empty one both end in a null post.
                    val color = uri.getQueryParameter("color") ?: ""
                    if (TextUtils.isEmpty(color)) {
                        liveDataTitleColor.postValue(null)
                        return true
                    }
                    // The value gets a '#' prefix, so "ff0000" becomes "#ff0000"; an invalid
                    // string makes parseColor throw, which the catch turns into false.
                    liveDataTitleColor.postValue(Color.parseColor("#$color"))
                    return true
                }

                "com.easymoney.webtitleclose" ->{
                    liveDataTitleClose.postValue(true)
                    return true
                }

                "com.easymoney.webtitleshow" ->{
                    liveDataTitleClose.postValue(false)
                    return true
                }
            }
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onJsPrompt(result: JsResult?, key:String?, type:Int?) {
        // From API 33 image access is granted through READ_MEDIA_IMAGES, so the check is split by
        // version.
        if (Build.VERSION.SDK_INT >= 33) {
            val permission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_MEDIA_IMAGES)
            if (permission == PackageManager.PERMISSION_DENIED) {
                //取消
                result?.cancel()
            } else {
                //同意
                result?.confirm()
                // The prompt is confirmed before the gallery opens; if the Activity lacks the
                // callback interface, no key is stored and no gallery opens.
                if (activity is GalleryPermissionCallback) {
                    this.galleryCallbackKey = key
                    (activity as GalleryPermissionCallback).openGallery(type?:0)
                }
            }
        } else {
            val readPermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
            val writePermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Below API 33 both read and write must be granted; if either is denied the prompt is
            // cancelled.
            if (readPermission == PackageManager.PERMISSION_DENIED || writePermission == PackageManager.PERMISSION_DENIED) {
                //取消
                result?.cancel()
            } else {
                //同意
                result?.confirm()
                if (activity is GalleryPermissionCallback) {
                    this.galleryCallbackKey = key
                    (activity as GalleryPermissionCallback).openGallery(type?:0)
                }
            }
        }
    }

    /**
     * The result is held, not answered, until the Activity's permission request ends and it calls
     * resolvePendingResult.
     */
    override fun onJsAlert(result: JsResult?) {
        // 保存系统弹窗的回调结果
        pendingPermissionResult = result
        // 对外提供申请权限的接口
        if (activity is GalleryPermissionCallback) {
            (activity as GalleryPermissionCallback).loadStoragePermission()
        }
    }

    override fun initWebClients(
        context: Context,
        onHander:((WebView?,Boolean, Boolean, Message?) -> Boolean)?,
        onFinished: ((WebView?) -> Unit)?
    ) {
        // The base setup runs first, and the overlay callback is then attached to the
        // chromeClient; if chromeClient is null, no callback is set.
        super.initWebClients(context, onHander, onFinished)
        chromeClient?.overlayCallback = {
            pendingWebResult = it
            lifecycleOwner.lifecycleScope.launchWhenResumed {
                // When the preference already allows it, the result is confirmed at once and no
                // dialog is shown.
                var showFloat = SpManager.isFloatWindowAllowed()
                if (showFloat) {
                    pendingWebResult?.confirm()
                } else {
                    val tipDialog = FullWindowDialog(activity) { isOk ->
                        if (isOk) {
                            // On OK the overlay permission is requested and the result is
                            // confirmed.
                            fullWindowShown = true
                            FullWindowManager.requestOverlayPermission(activity)
                            pendingWebResult?.confirm()
                        } else {
                            pendingWebResult?.cancel()
                        }
                    }
                    // Outside touches and back cannot close the dialog, so it closes only through
                    // its own choice.
                    tipDialog.setCanceledOnTouchOutside(false)
                    tipDialog.setCancelable(false)
                    tipDialog.show()
                }
            }
            false
        }
    }

    /**
     * A null Uri means no image was picked; a string resource is shown and nothing is sent to the
     * page.
     */
    fun loadOpenGalleryResult(uri: Uri?){
        if(uri==null){
            AppManager.getAppContext().getString(2131755309).show()
            return
        }
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            // Encoding runs on the IO dispatcher, off the main thread.
            withContext(Dispatchers.IO){
                try {
                    val base = ImageUtils.uriToBase64(uri)
                    if(TextUtils.isEmpty(base)){
                        "failed to parse image please try again".show()
                        return@withContext
                    }
                    // This makes a data URL that always declares JPEG, whatever the source format.
                    val base64Str = "data:image/jpeg;base64,$base"
                    val jsonObject = JSONObject()
                    jsonObject.put("key", galleryCallbackKey)
                    jsonObject.put("base", base64Str)
                    val str = JSONObject.quote(jsonObject.toString()).replace("%", "\\u0025")
                    registerJsHandler("javascript:resultImgBase($str)")
                }catch (e:CancellationException){
                    // Caught apart from other errors so cancellation shows no message to the user.
                    e.printStackTrace()
                }catch (e:Exception){
                    e.printStackTrace()
                    e.message.show()
                }
            }
        }
    }

    /**
     * Process the callback result
     */
    fun resolvePendingResult(confirm: Boolean) {
        if (confirm) {
            pendingPermissionResult?.confirm()
        } else {
            pendingPermissionResult?.cancel()
        }
        // Cleared so a repeated call has nothing to answer.
        pendingPermissionResult = null
    }

    override fun onLoadStateChanged(loading: Boolean) {
        liveDataTitleClose.postValue(!loading)
    }

    /**
     * Reload closes the Activity instead of reloading the page.
     */
    override fun reload() {
        activity.finish()
    }

    override fun onShareResult(noCallback: Boolean) {
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            (activity as? LoadingView)?.showLoadDialog("")
            val userInfo = SpManager.getUserInfo() ?: run {
                (activity as? LoadingView)?.closeLoading()
                return@launchWhenResumed
            }
            AdjustHelper.buildShareLink(userInfo.uid, userInfo.name ?: "", object : AdjustHelper.ShareLinkCallback {
                override fun onResult(shareLink: String?, isOK: Boolean) {
                // Loading closes whether or not a link came back; shareLink and isOK are not read
                // here.
                lifecycleOwner.lifecycleScope.launchWhenResumed {
                    (activity as? LoadingView)?.closeLoading()
                }
            } })
        }
    }
}
