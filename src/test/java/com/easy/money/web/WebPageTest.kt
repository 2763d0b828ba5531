package com.easy.money.web

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.easy.money.TestServer
import com.easy.money.ac.activity.AcStartOpenScreenActivity
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.dialogs.FullWindowDialog
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.webview.AcJsAndAndroidInterface
import com.easy.money.ac.webview.AcMineWebChromeClient
import com.easy.money.app.utils.H5Url
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.base.connect.ConnectInterceptor
import com.easy.money.base.connect.JsonRequest
import com.easy.money.base.connect.OkHttpUtils
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.util.concurrent.TimeUnit

/** The web page screen, its JavaScript bridge and the page's easymoney:// links and confirm() protocol. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Called before any test runs; its return value is not used here.
            TestServer.url()
        }
    }

    /**
     * Holds each activity that openPage builds, so closeAll can tear them down after the test.
     */
    private val screens = OpenScreens()

    @After
    fun closeScreens() = screens.closeAll()

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Opens [url] the way the app does (AcWebViewActivity.Starter) and returns the started screen. */
    private fun openPage(url: String): AcWebViewActivity {
        // start only queues the intent on the application. The intent is taken back from
        // nextStartedActivity and used to build the activity, so extras such as KEY_URL arrive as
        // they would in the app.
        AcWebViewActivity.start(app, url)
        val intent = shadowOf(app).nextStartedActivity
        return screens.open(Robolectric.buildActivity(AcWebViewActivity::class.java, intent))
    }

    @Test
    fun pageLoadsTheH5UrlWithTheBridge() {
        val user = webSignIn("web-page")
        // loadH5Shop is a suspend call, so runBlocking waits for it. The result must be the base,
        // a hash route and the uid.
        val url = runBlocking { H5Url.loadH5Shop() }
        assertEquals("${h5Base()}#/shop?uid=${user.uid}", url)
        // Reads the URL over HTTP to show the stub server really serves the page at the H5 base.
        assertTrue(URL(url).readText().contains("Easy Money H5"))

        val web = openPage(url).binding!!.webContainer.webView()!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The bridge must be registered under the name easymoney, and JavaScript must be enabled,
        // for the page to call into the app.
        assertTrue(shadowOf(web).getJavascriptInterface("easymoney") is AcJsAndAndroidInterface)
        assertTrue(web.settings.javaScriptEnabled)
    }

    @Test
    fun bridgeMethodGroupsAnswerThePage() {
        val user = webSignIn("web-bridge")
        val page = AcJsAndAndroidInterface()
        // key/value cache: a round trip, and the empty key and value refused
        assertTrue(page.saveCache("web_note", "hello"))
        assertEquals("hello", page.loadCache("web_note"))
        // An empty value is refused with false, and an unknown key reads back as the empty string
        // rather than null.
        assertFalse(page.saveCache("web_note", ""))
        assertEquals("", page.loadCache("web_unknown"))
        // device and app info
        val device = JSONObject(page.loadHelloData())
        assertEquals(Build.MODEL, device.getString("model"))
        assertTrue(device.getLong("flt") > 0)
        assertEquals("", page.loadHello("x"))
        assertEquals(39, page.getAppVersionCode())
        // loadUM answers the stored user's balance as text.
        assertEquals(user.balance.toString(), page.loadUM())
        // installed apps
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.web.game"
            applicationInfo = ApplicationInfo().apply { packageName = "com.web.game" }
        })
        assertTrue(page.isInstallApp("com.web.game"))
        assertFalse(page.isInstallApp("com.web.absent"))
        // share and clipboard
        assertTrue(page.shareText("join me"))
        // shareText starts a chooser, and the real share intent carrying the text is in the
        // chooser's EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("join me", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(page.loadCopyText("CODE42"))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard is polled, because the copy may land after loadCopyText has returned true.
        awaitThat("copied") { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "CODE42" }
        // app control: another page, then a restart from the start screen
        assertTrue(page.loadWebViewActivity("${h5Base()}#/support"))
        // loadWebViewActivity must pass the URL in KEY_URL, and restartTheApp must start the start
        // screen.
        assertEquals("${h5Base()}#/support", shadowOf(app).nextStartedActivity.getStringExtra(AcWebViewActivity.KEY_URL))
        page.restartTheApp()
        assertEquals(AcStartOpenScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun easymoneyLinksDriveTheTitleBarAndFinish() {
        webSignIn("web-links")
        val activity = openPage("${h5Base()}#/detail")
        val web = activity.binding!!.webContainer.webView()!!
        // Links go straight to shouldOverrideUrlLoading. True means the app consumed the link;
        // false lets the web view load it.
        val client = shadowOf(web).webViewClient
        val toolbar = activity.binding!!.toolbarLayout

        assertTrue(client.shouldOverrideUrlLoading(web, "easymoney://com.easymoney.webtitleclose"))
        awaitThat("title hidden") { toolbar.visibility == View.GONE }
        assertTrue(client.shouldOverrideUrlLoading(web, "easymoney://com.easymoney.webtitleshow"))
        awaitThat("title shown") { toolbar.visibility == View.VISIBLE }
        assertTrue(client.shouldOverrideUrlLoading(web, "easymoney://com.easymoney.webccolor?color=FF0000"))
        // The color parameter is six hex digits without alpha, and the toolbar must end up opaque:
        // FF0000 gives 0xFFFF0000.
        awaitThat("title red") { (toolbar.background as? android.graphics.drawable.ColorDrawable)?.color == 0xFFFF0000.toInt() }
        // an ordinary link loads in the page
        assertFalse(client.shouldOverrideUrlLoading(web, "${h5Base()}#/other"))

        // finish: a non-numeric page posts nothing, the screen closes all the same
        val tabs = mutableListOf<Int?>()
        // These lists collect every value posted to mainIndex and homeTask.
        val pages = mutableListOf<Int?>()
        LiveDataUtils.mainIndex.observeForever { tabs += it }
        LiveDataUtils.homeTask.observeForever { pages += it }
        // page=x is not numeric, so nothing is posted for this link, yet the screen still
        // finishes.
        assertTrue(client.shouldOverrideUrlLoading(web, "easymoney://com.easymoney.finish?index=2&page=x"))
        // The condition is never true, so this just waits one second, giving any stray post time
        // to arrive before checking that 2 was not posted.
        TestServer.waitUntil(1) { false }
        assertFalse(2 in tabs)
        assertTrue(activity.isFinishing)
        // A second screen covers the numeric case: index=3 and page=1 must both be posted before
        // the screen finishes.
        val next = openPage("${h5Base()}#/detail")
        val web2 = next.binding!!.webContainer.webView()!!
        assertTrue(shadowOf(web2).webViewClient.shouldOverrideUrlLoading(web2, "easymoney://com.easymoney.finish?index=3&page=1"))
        awaitThat("tab posted") { 3 in tabs && 1 in pages }
        assertTrue(next.isFinishing)
    }

    @Test
    fun confirmProtocolTypes() {
        webSignIn("web-confirm")
        val activity = openPage("${h5Base()}#/detail")
        val web = activity.binding!!.webContainer.webView()!!
        // The cast lets the test call onJsConfirm directly. The message is a JSON object whose
        // type picks the action.
        val chrome = shadowOf(web).webChromeClient as AcMineWebChromeClient
        // Each call gets a new PageConfirm and requires onJsConfirm to return true, meaning the
        // app handles the dialog itself.
        fun confirm(message: String): PageConfirm =
            PageConfirm().also { assertTrue(chrome.onJsConfirm(web, "", message, it.result)) }

        // 4/5 hide and show the main tabs, 6/7 the top button; the page is answered at once
        val tabBar = mutableListOf<Boolean?>()
        val topButton = mutableListOf<Boolean?>()
        LiveDataUtils.mainTabShowOrHide.observeForever { tabBar += it }
        LiveDataUtils.mainTopBtnChange.observeForever { topButton += it }
        // Type 4 must be answered true at once and post false to mainTabShowOrHide. Type 5 posts
        // true, and type 6 posts true to mainTopBtnChange.
        assertEquals(true, confirm("""{"type":4}""").answer)
        awaitThat("tabs hidden") { tabBar.lastOrNull() == false }
        confirm("""{"type":5}""")
        awaitThat("tabs shown") { tabBar.lastOrNull() == true }
        confirm("""{"type":6}""")
        awaitThat("top button") { topButton.lastOrNull() == true }
        // 8: loading over, the title bar goes
        confirm("""{"type":8}""")
        awaitThat("title hidden") { activity.binding!!.toolbarLayout.visibility == View.GONE }
        // 2: no location permission: declined, and the user is told where to grant it
        assertEquals(false, confirm("""{"type":2}""").answer)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // 11: the gallery needs the storage permission first
        assertEquals(false, confirm("""{"type":11,"msg":"avatar"}""").answer)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        assertEquals(true, confirm("""{"type":12,"msg":"avatar"}""").answer)
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // 3: without the overlay permission the app asks first; the button labelled "Allow" opens its settings
        ShadowSettings.setCanDrawOverlays(false)
        confirm("""{"type":3}""")
        awaitThat("overlay prompt") { ShadowDialog.getLatestDialog() is FullWindowDialog }
        val prompt = (ShadowDialog.getLatestDialog() as FullWindowDialog).binding!!
        // once shown, its icon blinks and the switch turns on
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(prompt.toggleSwitch.isChecked)
        // The button is found by its text; single fails if neither button, or both, read Allow.
        listOf(prompt.cancelText, prompt.confirmText).single { it.text.toString() == "Allow" }.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // without a type, or with one outside the protocol, the web view's own dialog is used
        assertFalse(chrome.onJsConfirm(web, "", """{"msg":"x"}""", PageConfirm().result))
        assertFalse(chrome.onJsConfirm(web, "", """{"type":99}""", PageConfirm().result))
    }

    @Test
    fun emptyH5BaseIsReported() {
        webSignIn("web-nobase")
        // Stores init data with an empty base, so no saved base is available either.
        runBlocking { SpManager.saveInitData(AcInitData().apply { base = "" }) }
        // init answers without a base
        val noBase = object : ConnectInterceptor {
            override suspend fun intercept(url: String?, startTime: Long, request: JsonRequest?, responseBody: String?, exception: Exception?): String? =
                if (url?.endsWith("/init/v1") == true) """{"code":0,"msg":"","data":{"base":""},"base":""}""" else responseBody
        }
        // mInterceptors is shared across tests, so the interceptor is removed in finally even when
        // an assertion fails.
        OkHttpUtils.mInterceptors.add(noBase)
        try {
            val url = runBlocking { H5Url.loadH5Invitation() }
            // With no base from either source, the URL comes back empty and a toast must report
            // it.
            assertEquals("", url)
            awaitThat("message") { ShadowToast.getTextOfLatestToast() == "html5 domain name acquisition failed" }
        } finally {
            OkHttpUtils.mInterceptors.remove(noBase)
        }
    }
}
