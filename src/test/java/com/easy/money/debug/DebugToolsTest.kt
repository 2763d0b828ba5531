/*
 * Robolectric tests of the hidden debug panel. A gate dialog opens it only for the right code, and
 * its rows drive the request log viewer, a local H5 page, the Facebook login page, the cached
 * package list, the time zone toast and sign-out. The tests run against the stub backend and wait
 * on the main looper through TestServer.waitUntil. The last test seeds the HTTP log table directly
 * with SQL and checks that one more logged request trims it.
 */
package com.easy.money.debug

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.TestServer
import com.easy.money.ac.activity.AcLoginActivity
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.R
import com.easy.money.ac.activity.FortuneCachePackageActivity
import com.easy.money.ac.activity.LoginActivity
import com.easy.money.ac.dialogs.AcDialogTestEditText
import com.easy.money.ac.dialogs.AcDialogTestMsg
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.managers.LogShowManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.utils.packageManager.PackageUtilsBelow11
import com.easy.money.login.answer
import com.xq.dialoglogshow.manager.ShowLogManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DebugToolsTest {
    companion object {
        /**
         * Runs before any activity is built, so the app starts already pointed at the stub
         * backend.
         */
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.url()
        }
    }

    /**
     * Built once per test instance; JUnit makes a fresh instance for each test, so each test gets
     * its own host screen.
     */
    private val activity by lazy { Robolectric.buildActivity(FortuneCachePackageActivity::class.java).setup().get() }

    /** Opens the gate and passes it; returns the panel it opened. */
    private fun openPanel(): AcDialogTestMsg {
        var panel: AcDialogTestMsg? = null
        // The callback gets true only when the entered code is accepted; the panel is created and
        // shown inside that callback.
        val gate = AcDialogTestEditText(activity, View(activity)) { ok ->
            if (ok) panel = AcDialogTestMsg(activity).also { it.show() }
        }
        gate.show()
        // Lets the gate finish showing and inflating before its binding is used.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        gate.binding!!.inputText.setText("Easy Money1")
        gate.binding!!.submitButton.performClick()
        // The check runs asynchronously, so this polls until the callback has built the panel, or
        // fails after the default 10 seconds.
        assertTrue(TestServer.waitUntil { panel != null })
        return panel!!
    }

    private fun clickAction(panel: AcDialogTestMsg, title: String) {
        val list: RecyclerView = panel.binding!!.listView
        ShadowLooper.idleMainLooper()
        // Only rows the RecyclerView has laid out are searched, and first throws if none has the
        // title. The looper is idled first so that layout has happened.
        val row = (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == title }
        row.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aRequestLandsInTheLogAndShowsInTheViewer() {
        assertTrue(runBlocking { UpDataManager.loadInitHttp() }.success)
        // The upper bound is one millisecond past now, so the request just made falls inside the
        // range.
        val logs = LogShowManager.loadHttpLog(0, System.currentTimeMillis() + 1)
        assertTrue(logs.any { it.url.endsWith("/init/v1") && it.errorCode == "200" })

        val panel = openPanel()
        clickAction(panel, "显示日志系统")
        assertTrue(ShowLogManager.getInstance().isStarted)
        val viewer = ShowLogManager.getInstance().show(activity)
        assertTrue(TestServer.waitUntil { viewer.entries().any { it.contains("/init/v1") } })
        val screen = Robolectric.buildActivity(FortuneCachePackageActivity::class.java).setup().get()
        val decor = screen.window.decorView
        // Showing the log system adds a tagged button to each new screen's window; a fresh
        // activity is built to see it, and the same decor view is checked again after stopping.
        assertTrue(decor.findViewWithTag<View>("dialoglogshow_button") != null)
        clickAction(panel, "关闭日志系统")
        assertFalse(ShowLogManager.getInstance().isStarted)
        assertNull(decor.findViewWithTag<View>("dialoglogshow_button"))
    }

    @Test
    fun theGateRefusesAWrongCodeAndOpensOnTheRightOne() {
        var opened = 0
        val gate = AcDialogTestEditText(activity, View(activity)) { ok -> if (ok) opened++ }
        gate.show()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // A wrong suffix leaves the gate open and never calls back with true.
        gate.binding!!.inputText.setText("Easy Money2")
        gate.binding!!.submitButton.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(0, opened)
        assertTrue(gate.isShowing)

        // with a stored user the code ends with the user's id
        runBlocking { SpManager.saveUserInfo(AcUserInfoData("u-debug").apply { id = "77" }) }
        gate.binding!!.inputText.setText("Easy Money1")
        gate.binding!!.submitButton.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(0, opened)
        // Once user 77 is stored, the code that opened the gate before is refused, and only the
        // code ending in 77 is accepted.
        gate.binding!!.inputText.setText("Easy Money77")
        gate.binding!!.submitButton.performClick()
        assertTrue(TestServer.waitUntil { opened == 1 })
        assertFalse(gate.isShowing)
    }

    @Test
    fun thePanelActionsDoTheirThing() {
        val panel = openPanel()
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())

        clickAction(panel, "本地H5界面")
        val page = app.nextStartedActivity
        assertEquals(AcWebViewActivity::class.java.name, page.component!!.className)
        // The asset URL is matched against every extra value, so the test does not depend on the
        // extra's key name.
        assertTrue(page.extras!!.keySet().any { page.extras!!.get(it) == "file:///android_asset/as.html" })

        // The Facebook login page logs what its button's login gives.
        clickAction(panel, "LoginActivity2")
        val facebook = Robolectric.buildActivity(LoginActivity::class.java, app.nextStartedActivity).setup().get()
        facebook.findViewById<View>(R.id.login_button).performClick()
        // Answers the login activity the button started for a result, so the page's callback gets
        // a token and logs it under its tag.
        answer(facebook, shadowOf(facebook).nextStartedActivityForResult, "Debug Facebook")
        assertTrue(ShadowLog.getLogsForTag("LoginActivity2").any { it.msg.startsWith("onSuccess: {AccessToken") })

        runBlocking { PackageUtilsBelow11.savePackageList(activity, mapOf("com.example.game" to "com.android.vending")) }
        clickAction(panel, "查看本地包名列表")
        val cache = app.nextStartedActivity
        assertEquals(FortuneCachePackageActivity::class.java.name, cache.component!!.className)
        val cachePage = Robolectric.buildActivity(FortuneCachePackageActivity::class.java, cache).setup().get()
        // The list loads in the background; the test waits until the saved package name appears in
        // the text view.
        cachePage.cacheDoClick(cachePage.tv)
        assertTrue(TestServer.waitUntil { cachePage.tv.text.contains("com.example.game") })

        clickAction(panel, "显示当前时区")
        assertTrue(TestServer.waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("displayName:") == true })

        runBlocking { SpManager.saveUserInfo(AcUserInfoData("u-signout")) }
        clickAction(panel, "退出登录")
        assertTrue(TestServer.waitUntil { runBlocking { SpManager.getUserInfo() } == null })
        assertTrue(TestServer.waitUntil {
            // generateSequence ends at the first null, so each poll drains the activities started
            // so far and looks for the login screen among them.
            generateSequence { app.nextStartedActivity }.any { it.component?.className == AcLoginActivity::class.java.name }
        })
    }

    @Test
    fun theHttpLogIsTrimmedPastItsBound() {
        val db = AcDaoBase.instance.openHelper.writableDatabase
        // A recursive CTE inserts 80001 rows with logIds 1 to 80001 in one statement.
        db.execSQL(
            "WITH RECURSIVE n(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM n WHERE x < ?) " +
                "INSERT INTO http_log_table(logId, errorCode, url, content) SELECT x, ?, ?, ? FROM n",
            arrayOf<Any>(80001, "200", "u", "c"),
        )
        assertTrue(runBlocking { UpDataManager.loadInitHttp() }.success)
        // 80001 seeded rows plus the one new request make 80002, and 70002 are expected to remain,
        // so 10000 rows are dropped. The next assertion expects loadHttpLog to return nothing for
        // bounds 1 and 10001.
        assertEquals(70002L, runBlocking { AcDaoBase.instance.daoHttpLog().countLogs() })
        assertNull(LogShowManager.loadHttpLog(1, 10001).firstOrNull())
    }
}
