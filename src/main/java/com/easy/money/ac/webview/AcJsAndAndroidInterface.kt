/*
 * Exposes native app functions to JavaScript running in a WebView. Every public method carries
 * @JavascriptInterface so page script can call it by name, and most also carry @Keep so shrinking
 * leaves them intact. Calls whose result the page needs go to same-named top-level suspend
 * functions in this package through runBlocking. That holds the calling bridge thread until they
 * finish, while calls with no result are started with GlobalScope.launch and return at once. Other
 * methods reach app singletons such as AppManager, ActivityStack, AcTimeService and EventBus
 * directly, and many catch exceptions, print them and answer false or a default.
 */
package com.easy.money.ac.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import coil.network.LogNotifyHelper

import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.AcStartOpenScreenActivity
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.enpty.AcBanData
import com.easy.money.ac.enpty.H5StartTime
import com.easy.money.ac.enpty.RetryConfig
import com.easy.money.ac.managers.ActivityStack
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.BanManager
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.ac.service.AcService
import com.easy.money.ac.service.AcTimeService
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.app.utils.ShareUtils
import com.easy.money.app.utils.AesGcmCipher.encrypt
import com.easy.money.ac.windowmanager.FullWindowManager
import com.easy.money.base.expand.show
import com.easy.money.base.utils.acUtils.AppUtils
import com.google.gson.Gson

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.DpDigestHelper

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Holds no fields, so every call reads or changes shared state only through the app-wide
 * singletons it calls.
 */
@Keep
class AcJsAndAndroidInterface {

    @JavascriptInterface
    @Keep
    fun buriedPointAf(event: String?): Boolean {
        try {
            if (TextUtils.isEmpty(event)) {
                return false
            }
            val jsonObject = JSONObject(event!!)
            if (!jsonObject.has("eName")) {
                return false
            }
            val eName = jsonObject.getString("eName")
            val mapData = LinkedHashMap<String, Any>()
            // eName is removed before iterating so it is not repeated among the event parameters.
            jsonObject.remove("eName")
            if (jsonObject.length() > 0) {
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    mapData[key] = jsonObject.getString(key)
                }
            }

            //  事件推广
            EventManager.sendEvent(eName, mapData)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    @JavascriptInterface
    @Keep
    fun callBan(code: String?, msg: String): Boolean {
        LogNotifyHelper.debug("ban-$code-$msg")
        if (TextUtils.isEmpty(code)) {
            return false
        }
        if (TextUtils.isEmpty(msg)) {
            return false
        }
        var result = false
        try {
            // 401: pass the ban message on to the observers
            if (code!!.toInt() == 401) {
                LiveDataUtils.banMessage.postValue(msg)
            }
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    @JavascriptInterface
    @Keep
    fun callShowMoneyWindow(money: String) {
        // Fire-and-forget: the page gets no result, and a failure inside the coroutine does not
        // reach the caller.
        GlobalScope.launch(CoroutineName("js接口-callShowMoneyWindow")) {
            com.easy.money.ac.webview.callShowMoneyWindow(money)
        }
    }

    @JavascriptInterface
    @Keep
    fun loadCopyText(content: String?): Boolean {
        try {
            if (TextUtils.isEmpty(content)) return false
            GlobalScope.launch(CoroutineName("js接口-loadCopyText")) {
                com.easy.money.ac.webview.loadCopyText(content!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogNotifyHelper.debug("h5-调用剪切板：$content")
        return true
    }

    @JavascriptInterface
    @Keep
    fun openGooglePlayForApp(packageName: String?): Boolean {
        LogNotifyHelper.debug("openGooglePlayForApp->$packageName")
        // runBlocking keeps the JavaScript caller waiting until the suspend function produces its
        // Boolean, so a slow lookup stalls the bridge thread for that long.
        return runBlocking { com.easy.money.ac.webview.openGooglePlayForApp(packageName) }
    }

    @JavascriptInterface
    @Keep
    fun loadMoneyDialog(money: String, offerId: String, tid: String, step: String) {
        runBlocking {
            com.easy.money.ac.webview.loadMoneyDialog(money, offerId, tid, step)
        }
    }

    @JavascriptInterface
    @Keep
    fun loadHello(value: String): String {
        var hello = ""
        try {
            val bytes = value.toByteArray()
            val byteArray = DpDigestHelper.sha256(bytes)
            val encrypted: ByteArray = encrypt(byteArray)
            return Base64.encodeToString(encrypted, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hello
    }

    @JavascriptInterface
    @Keep
    fun loadHelloData(): String {
        // The helper fills ref.element rather than returning a value; starting from an empty
        // string means the page gets an empty string if the helper leaves it unset.
        val ref = Ref.ObjectRef<String>()
        ref.element = ""
        runBlocking { com.easy.money.ac.webview.loadHelloData(ref) }
        return ref.element
    }

    @JavascriptInterface
    @Keep
    fun logout() {
        GlobalScope.launch(CoroutineName("js接口-logout")) {
            com.easy.money.ac.webview.logout()
        }
    }

    @JavascriptInterface
    @Keep
    fun loadCache(key: String?): String {
        // Empty or null keys return an empty string without reaching the cache.
        if (TextUtils.isEmpty(key)) return ""
        return runBlocking { com.easy.money.ac.webview.loadCache(key) }
    }

    @JavascriptInterface
    @Keep
    fun saveCache(key: String?, value: String?): Boolean {
        // Both key and value must be non-empty, so an empty value is refused with false rather
        // than stored.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false
        }
        return runBlocking { com.easy.money.ac.webview.saveCache(key, value) }
    }

    /**
     * Returns a literal rather than reading PackageManager, as loadAppVersionName does, so both
     * only match the installed build if kept in step by hand.
     */
    @JavascriptInterface
    @Keep
    fun getAppVersionCode(): Int = 39

    @JavascriptInterface
    @Keep
    fun loadAppVersionName(): String = "1.4.3"

    @JavascriptInterface
    @Keep
    fun loadChannel(): String = AppUtils.getChannel(AppManager.getContext())

    /**
     * Starts from "0". An empty step or offerId returns that default straight out of this
     * function, since also is inline, so the debug log below is skipped. A step that is not an
     * integer is caught and also yields "0", and a null helper result keeps the default. Example:
     * step "3" is passed on as 3, and if the helper returns "45" the page receives "45".
     */
    @JavascriptInterface
    @Keep
    fun loadProgressForStep(offerId: String?, tid: String, step: String?): String =
        Ref.ObjectRef<String>().also { stepStr ->
            stepStr.element = "0"

            try {
                if (TextUtils.isEmpty(step) || TextUtils.isEmpty(offerId)) return stepStr.element

                val stepInt = step!!.toInt()
                runBlocking {
                    stepStr.element = com.easy.money.ac.webview.loadProgressForStep(offerId, tid, stepInt) ?: stepStr.element
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.also {
            LogNotifyHelper.debug("h5-获取百分比：${it.element},offerId:$offerId,tid:$tid,step:$step")
        }.element

    @JavascriptInterface
    @Keep
    fun loadTaskIsFirstDay(offerId: String?, tid: String): Boolean =
        Ref.BooleanRef().also {
            it.element = true

            try {
                if (TextUtils.isEmpty(offerId) || TextUtils.isEmpty(tid)) return it.element
                runBlocking {
                    it.element = com.easy.money.ac.webview.loadTaskIsFirstDay(offerId, tid) ?: it.element
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.also {
            LogNotifyHelper.debug("h5-本地计时是否第一天状态：${it.element}")
        }.element

    @JavascriptInterface
    @Keep
    fun loadAppEvents() {
    }

    @JavascriptInterface
    @Keep
    fun loadQuitapp() {
        // Same single call as stopTheApp.
        AppManager.exitApp()
    }

    @JavascriptInterface
    @Keep
    fun loadAppUpData() {
        UpDataManager.startServiceAppInfo(null)
    }

    @JavascriptInterface
    @Keep
    fun loadAppUserInfo() {
        AcService.startServiceUpdateUserInfo()
    }

    @Keep
    @JavascriptInterface
    fun restartTheApp() {
        // Finishes every activity ActivityStack tracks before launching the start screen;
        // reloadPage performs the same two steps in the same order.
        ActivityStack.finishAll()
        AcStartOpenScreenActivity.start(AppManager.getContext())
    }

    @JavascriptInterface
    @Keep
    fun startSystemTime(jsonStr: String?): Boolean {
        LogNotifyHelper.debug("startSystemTime:$jsonStr")
        if (TextUtils.isEmpty(jsonStr)) {
            return false
        }
        try {
            val startTime: H5StartTime = Gson().fromJson(jsonStr, H5StartTime::class.java)
            LogNotifyHelper.debug("startSystemTime-appId:${startTime.appId},offerIds:${startTime.offerIds},tid:${startTime.tid}," +
                    "steps:${startTime.steps.isNullOrEmpty()},H5StartTimeH5StartTime")

            if (TextUtils.isEmpty(startTime.appId)
                || TextUtils.isEmpty(startTime.offerIds)
                || TextUtils.isEmpty(startTime.tid)
                || startTime.steps.isNullOrEmpty()
            ) {
                return false
            }

            // The non-null assertions rely on the emptiness checks above. avatar falls back to an
            // empty string and cacheRestore to false, while firstTime is passed exactly as parsed.
            AcTimeService.startService(
                AppManager.getContext(),
                startTime.offerIds!!,
                startTime.tid!!,
                startTime.avatar ?: "",
                startTime.appId!!,
                startTime.steps!!,
                startTime.firstTime,
                startTime.cacheRestore ?: false
            )
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    @JavascriptInterface
    @Keep
    fun stopSystemTime(offerId: String?, tid: String?): Boolean {
        if (TextUtils.isEmpty(offerId)) {
            return false
        }
        if (TextUtils.isEmpty(tid)) {
            return false
        }
        val context = AppManager.getContext()
        val intent = Intent(context, AcTimeService::class.java)
        intent.action = "5"
        intent.putExtra("offerId_key", offerId!!)
        intent.putExtra("tid_key", tid!!)
        AcTimeService.startWithIntent(context, intent)
        return true
    }

    @JavascriptInterface
    @Keep
    fun callBanUser(
        id: String?,
        rid: String?,
        ename: String?,
        msg: String?,
        duration: String?
    ): Boolean {
        LogNotifyHelper.debug("ban-$id-$msg")

        if (rid == null || ename == null || msg == null || duration == null) {
            return false
        }

        if (TextUtils.isEmpty(id)) {
            return false
        }

        try {
            val userId = id!!.toInt()
            if (userId <= 0) {
                return false
            }

            val time = if (TextUtils.isEmpty(duration)) 0 else duration.toInt()
            val entity = AcBanData(userId).also {
                it.rid = rid
                it.ename = ename
                it.msg = msg
                it.duration = time
            }

            BanManager.showBanDialog(entity)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    @JavascriptInterface
    @Keep
    fun callStartTimeWindow() {
        FullWindowManager.showStartWindow(AppManager.getContext())
    }

    @JavascriptInterface
    @Keep
    fun callToast(msg: String?) {
        // show is an extension called on a nullable String, so what happens for null is decided
        // there.
        msg.show()
    }

    @JavascriptInterface
    @Keep
    fun loadLanguageCode(): String {
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AppManager.getContext().resources.configuration.locales[0].language
            } else {
                AppManager.getContext().resources.configuration.locale.language
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    @JavascriptInterface
    @Keep
    fun refreshTaskList() {
        // Posts RetryConfig(1) on the default EventBus; only subscribers registered for that type
        // receive it.
        EventBus.getDefault().post(RetryConfig(1))
    }

    @JavascriptInterface
    @Keep
    fun refreshingInit(): Boolean {
        return runBlocking { com.easy.money.ac.webview.refreshingInit() }
    }

    @JavascriptInterface
    fun shareText(text: String?): Boolean {
        // Passes the context from AppManager, not an activity, to ShareUtils.shareTextDefault and
        // returns its Boolean.
        if (TextUtils.isEmpty(text)) {
            //  empty text
            return false
        } else {
            //  sys share
            return ShareUtils.shareTextDefault(AppManager.getContext(), text!!)
        }
    }

    @JavascriptInterface
    fun skipOfferPage() {
        // NEW_TASK lets startActivity run from a non-activity context. CLEAR_TOP together with
        // SINGLE_TOP reuses an existing AcMainActivity and delivers these extras through
        // onNewIntent instead of stacking a second instance.
        val context = AppManager.getContext()
        val intent = Intent(context, AcMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("KEY_OFFER", true)
        intent.putExtra("KEY_INDEX", 0)
        context.startActivity(intent)
    }

    @JavascriptInterface
    @Keep
    fun loadUM(): String {
        // A null from loadUMMoney becomes 0, and the number is returned as text.
        return (runBlocking { loadUMMoney() } ?: 0).toString()
    }

    @JavascriptInterface
    fun loadInviteUrl(url: String?) {
        // Sharing needs an activity, so it uses the top of ActivityStack; if none is tracked or
        // the reference is empty, the call does nothing.
        ActivityStack.topActivity?.get()?.let {
            ShareUtils.loadShare(it, url)
        }
    }

    @JavascriptInterface
    @Keep
    fun loadGoogleId(): String {
        return runBlocking { com.easy.money.ac.webview.loadGoogleId() }
    }

    @JavascriptInterface
    @Keep
    fun loadAdVideo() {
        AppManager.getContext()
    }

    @JavascriptInterface
    @Keep
    fun loadBaseDomain(): String {
        return "https://h5.example/"
    }

    @JavascriptInterface
    @Keep
    fun loadWebViewActivity(url: String): Boolean {
        LogNotifyHelper.debug("h5 loadWebViewActivity：$url")
        // Returns true once start has been called; a failure inside start is not caught here.
        AcWebViewActivity.start(AppManager.getContext(), url)
        return true
    }

    @JavascriptInterface
    @Keep
    fun loadOpenGoogleChrome(url: String): Boolean {
        // Scans the installed applications for the Chrome package; from Android 11 what this list
        // contains depends on the app's package visibility. If Chrome is not found, nothing is
        // launched and false is returned, and a launch that throws also returns false.
        var chromeExist = false
        try {
            val packageManager = AppManager.getContext().packageManager

            val applicationInfoList = packageManager.getInstalledApplications(0)
            applicationInfoList.forEach {
                if (TextUtils.equals("com.android.chrome", it.packageName)) {
                    chromeExist = true
                    return@forEach
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (chromeExist) {
            try {
                val context: Context = AppManager.getContext()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                intent.setPackage("com.android.chrome")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return chromeExist
    }

    @JavascriptInterface
    @Keep
    fun loadPackageName(): String {
        return AppManager.getContext().packageName.also {
            LogNotifyHelper.debug("h5 调用包名：$it")
        }
    }

    @JavascriptInterface
    @Keep
    fun loadAppOpenSystemBrowser(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setData(Uri.parse(url))
            AppManager.getContext().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    @Keep
    fun loadAppOpenSystemBrowserForGoogle(url: String) {
        GlobalScope.launch(CoroutineName("js接口-loadAppOpenSystemBrowserForGoogle")) {
            com.easy.money.ac.webview.loadAppOpenSystemBrowserForGoogle(url)
        }
    }

    @JavascriptInterface
    @Keep
    fun loadSystemBrowserForGoogle(url: String): Boolean {
        // Tries Chrome first and falls back to any ACTION_VIEW handler only when that returns
        // false. True means one of the two launches started, and false means the fallback threw as
        // well.
        if (!loadOpenGoogleChrome(url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setData(Uri.parse(url))
                AppManager.getContext().startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    @Keep
    @JavascriptInterface
    fun loadSystemCode(): String = Build.VERSION.RELEASE

    @Keep
    @JavascriptInterface
    fun loadSystemSdkCode() = Build.VERSION.SDK_INT.toString()

    @Keep
    @JavascriptInterface
    fun loadModel(): String = Build.MODEL

    @Keep
    @JavascriptInterface
    fun reloadPage() {
        ActivityStack.finishAll()
        AcStartOpenScreenActivity.start(AppManager.getContext())
    }

    @Keep
    @JavascriptInterface
    fun loadFull(): Boolean {
        // Returns true whether or not an activity was available to request the overlay permission.
        ActivityStack.topActivity?.get()?.let {
            FullWindowManager.requestOverlayPermission(it)
        }
        return true
    }

    @JavascriptInterface
    @Keep
    fun loadMoneyDialogDouble(
        money: String,
        doubleMoney: String,
        offerId: String,
        tid: String,
        multiple: String,
        fistReward: String,
        offerCount: String,
        offerType: Int
    ) {
        runBlocking {
            // The helper takes offerType third rather than last, so a change to either signature
            // must keep this argument mapping.
            com.easy.money.ac.webview.loadMoneyDialogDouble(money, doubleMoney, offerType, offerId, tid, multiple, fistReward, offerCount)
        }
    }

    @JavascriptInterface
    @Keep
    fun isInstallApp(packageName: String?): Boolean {
        return if (TextUtils.isEmpty(packageName)) {
            false
        } else {
            runBlocking { com.easy.money.ac.webview.isInstallApp(packageName) }
        }
    }


    @JavascriptInterface
    @Keep
    fun startApp(packageName: String?): Boolean {
        return if (TextUtils.isEmpty(packageName)) {
            false
        } else {
            // Called directly, without runBlocking, so the helper is an ordinary function.
            com.easy.money.ac.webview.startApp(packageName)
        }
    }

    @JavascriptInterface
    @Keep
    fun openAppForPackageNames11(packageNames: String?): Boolean {
        if (TextUtils.isEmpty(packageNames)) return false
        return runBlocking { com.easy.money.ac.webview.openAppForPackageNames(packageNames) }
    }

    @JavascriptInterface
    @Keep
    fun openAppForPackageNames(packageNames: String?): Boolean {
        if (TextUtils.isEmpty(packageNames)) return false
        // Goes through openAppForPackageNamesWithTime, whereas openAppForPackageNames11 calls
        // openAppForPackageNames in this package; both refuse empty input with false.
        return runBlocking { openAppForPackageNamesWithTime(packageNames) }
    }

    @JavascriptInterface
    @Keep
    fun stopTheApp() {
        AppManager.exitApp()
    }
}
