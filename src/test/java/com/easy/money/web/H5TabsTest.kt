/*
 * Robolectric tests that host each of three tab fragments in a bare FragmentActivity, sign a fresh
 * account in on the stub server, and check what the tab's web view loads and how the tab reacts.
 * The companion touches TestServer once for the class, host records each activity it builds in
 * screens, and closeAll tears them down after every test. Page loads, bridge calls and network
 * replies arrive asynchronously, so each check polls with awaitThat. webSignIn runs before a tab
 * is hosted, and the loaded URL must carry that user's uid.
 */
package com.easy.money.web

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import com.easy.money.TestServer
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.dialogs.AttestationErrorDialog
import com.easy.money.ac.fragment.AcInviteFragment
import com.easy.money.ac.fragment.AcMineFragment
import com.easy.money.ac.fragment.AcShopFragment
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import java.util.concurrent.TimeUnit

/** The Invite, Shop and Mine tabs. */
@RunWith(RobolectricTestRunner::class)
class H5TabsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Called before any test runs; its return value is not used here.
            TestServer.url()
        }
    }

    /**
     * Holds each activity that host builds, so closeAll can pause, stop and destroy them after the
     * test.
     */
    private val screens = OpenScreens()

    /**
     * Runs after each test, so observers and screens from one test don't linger into the next.
     */
    @After
    fun closeScreens() = screens.closeAll()

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Adds the fragment to android.R.id.content of a freshly set-up FragmentActivity. commitNow
     * runs the transaction synchronously, so the fragment's view exists when this returns.
     */
    private fun <T : Fragment> host(fragment: T): T {
        val activity = screens.open(Robolectric.buildActivity(FragmentActivity::class.java))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun inviteTabLoadsItsPageAndSharesTheInviteLink() {
        val user = webSignIn("tabs-invite")
        val tab = host(AcInviteFragment())
        // The web view loads after hosting, so the test waits until lastLoadedUrl is non-null
        // before asserting on it.
        awaitThat("invite page") { tab.view?.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val web = tab.view!!.webView()!!
        assertEquals("${h5Base()}#/invite?uid=${user.uid}", shadowOf(web).lastLoadedUrl)

        // the page's share link: the invite link goes to the share sheet
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "easymoney://com.easymoney.share?key=invite"))
        var shared: Intent? = null
        awaitThat("share sheet") { shadowOf(app).nextStartedActivity?.also { shared = it } != null }
        // The started intent wraps the real share intent in EXTRA_INTENT, and that intent's
        // EXTRA_TEXT must contain a label= parameter.
        val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("label="))
    }

    @Test
    fun shopTabLoadsItsPageAndTalksToIt() {
        val user = webSignIn("tabs-shop")
        val tab = host(AcShopFragment())
        awaitThat("shop page") { tab.view?.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val web = tab.view!!.webView()!!
        assertEquals("${h5Base()}#/shop?uid=${user.uid}", shadowOf(web).lastLoadedUrl)

        // the main screen's top button asks the page to go back
        tab.dismiss()
        // lastEvaluatedJavascript keeps only the latest script, so each check must follow its own
        // trigger before the next trigger fires.
        awaitThat("loadBack") { shadowOf(web).lastEvaluatedJavascript == "javascript:loadBack()" }
        // a tab change refreshes the shop's coins
        LiveDataUtils.shopRefresh.postValue(0)
        // Any value posted to shopRefresh must make the tab evaluate shop_refresh('gold'); the 0
        // itself is not inspected.
        awaitThat("shop_refresh") { shadowOf(web).lastEvaluatedJavascript == "javascript:shop_refresh('gold')" }
        // back with no page history: to the first tab
        val tabs = mutableListOf<Int?>()
        // observeForever needs no lifecycle owner, and LiveData also delivers a value it already
        // holds when the observer registers.
        LiveDataUtils.mainIndex.observeForever { tabs += it }
        // isChecked must return true here, and the tab must then post index 0 to mainIndex.
        assertTrue(tab.isChecked())
        awaitThat("home tab") { 0 in tabs }
    }

    @Test
    fun mineTabShowsTheUserAndItsEntries() {
        val user = webSignIn("tabs-mine")
        val tab = host(AcMineFragment())
        val b = tab.binding!!
        // Idling the main looper inside the poll lets posted UI updates run. The wait ends only
        // when both the name and the balance match the signed-in user.
        awaitThat("user shown") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); b.nameText.text.toString() == user.name && b.balanceText.text.toString() == user.balance.toString() }
        assertEquals(user.total.toString(), b.totalText.text.toString())
        // The initial load must not leave the refresh spinner running.
        assertEquals(false, b.swipeRefreshLayout.isRefreshing)

        // coins earned meanwhile (a check-in) show after a pull to refresh
        runBlocking { postCall("https://s.service.example/db/cis/v1", loadRequestBody(loadJSONObject()), String::class.java) }
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and invoked as a pull would invoke it.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(b.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Example: a starting balance of 100 must show as 110 after the check-in call above.
        awaitThat("new balance") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); b.balanceText.text.toString() == (user.balance!! + 10).toString() }

        // an entry opens its H5 page
        b.rewardText.performClick()
        var opened: Intent? = null
        awaitThat("reward page") { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        // The reward entry must start AcWebViewActivity with KEY_URL set to the reward route for
        // the user's uid.
        assertEquals(AcWebViewActivity::class.java.name, opened!!.component!!.className)
        assertEquals("${h5Base()}#/reward?uid=${user.uid}", opened!!.getStringExtra(AcWebViewActivity.KEY_URL))

        // the KYC errors come from gx/kyc/error/v1
        b.kycErrorText.performClick()
        // The dialog is read right after the click; its rows load later, so they are polled for
        // below.
        val dialog = ShadowDialog.getLatestDialog() as AttestationErrorDialog
        val rows = dialog.binding!!.contentLayout
        // Once two rows are present, the progress bar must be gone and the first row must be an
        // AcDotTextView.
        awaitThat("kyc errors") { rows.childCount == 2 }
        assertEquals(View.GONE, dialog.binding!!.progressBar.visibility)
        assertTrue((rows as LinearLayout).getChildAt(0) is com.easy.money.ac.view.AcDotTextView)
    }
}
