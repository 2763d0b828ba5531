/*
 * Robolectric tests of the More tab's offerwall list. Either a signed-in main screen or a bare
 * FragmentActivity hosts AcMoreFragment, and tapping a row must start the matching SDK page, open
 * the browser, or show the region dialog. The RegionChecks interceptor records the type sent in
 * each region-check request, which shows which banners ask the server first. setUp resets the
 * allowed regions, the banner LiveData and the log. tearDown removes the interceptor, resets the
 * regions and destroys every page built, and SDK callbacks are checked through their log lines.
 */
package com.easy.money.walls

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorrezo.space.component.DorrezoWallActivity
import com.dorrezo.space.component.DorrezoWebFragment
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.adapter.AcMainAdapter
import com.easy.money.ac.dialogs.SimpleDialog
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.enpty.HomeBanner
import com.easy.money.ac.fragment.AcMoreFragment
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.wall.OkSpinManager
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.ConnectInterceptor
import com.easy.money.base.connect.JsonRequest
import com.easy.money.base.connect.OkHttpUtils
import com.easy.money.base.connect.postCall
import com.ironsource.mediationsdk.OfferwallActivity
import com.tapjoy.TJOfferwallActivity
import io.adjoe.sdk.AdjoeActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The More tab: the server's offerwall banners, each opening its wall through its manager, behind the region check. */
@RunWith(RobolectricTestRunner::class)
class MoreTabWallsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Called only to start the stub server before any test signs in or loads banners.
            TestServer.url()
        }
    }

    /** The region checks the app asks gx/otherWall/v1 for: the "type" each sends. */
    private class RegionChecks : ConnectInterceptor {
        /**
         * A concurrent list, because intercept can run on a network thread while the test reads
         * types.
         */
        val types = CopyOnWriteArrayList<String>()
        /**
         * Runs on every response. Only the region-check endpoint is recorded, with a missing
         * request or type stored as an empty string, and the response body is passed on unchanged.
         */
        override suspend fun intercept(url: String?, startTime: Long, request: JsonRequest?, responseBody: String?, exception: Exception?): String? {
            if (url?.endsWith("/gx/otherWall/v1") == true) types.add(request?.json?.optString("type") ?: "")
            return responseBody
        }
    }

    private val checks = RegionChecks()
    private val server get() = TestServer.server ?: error("the stub server was started by another class loader")
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every activity controller built, so tearDown can pause, stop and destroy those not yet
     * destroyed.
     */
    private val pages = ArrayList<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // Region "local" is allowed by default so checks pass. Clearing the banner data keeps an
        // earlier test's banners from showing.
        server.setAllowedRegions("local")
        LiveDataUtils.bannerData.value = arrayListOf()
        OkHttpUtils.mInterceptors.add(checks)
        ShadowLog.clear()
    }

    @After
    fun tearDown() {
        OkHttpUtils.mInterceptors.remove(checks)
        server.setAllowedRegions("local")
        pages.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    private fun signIn(account: String) = runBlocking {
        val body = loadJSONObject().put("email", "$account@walls.test").put("pwd", "secret")
        SpManager.saveUserInfo(postCall("https://s.app-server.example/login/v1", loadRequestBody(body), BaseUserInfoData::class.java).value!!.data)
    }

    /** A signed-in user's main screen on its More tab, once the server's offerwall banners show there. */
    private fun moreTab(account: String): Pair<Activity, AcMoreFragment> {
        signIn(account)
        val controller = Robolectric.buildActivity(AcMainActivity::class.java).setup()
        pages.add(controller)
        val binding = controller.get().mBinding!!
        // Clicking the tab switches the pager. Idling the main looper runs the resulting fragment
        // transactions and posted work.
        binding.tabMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Index 1 of the main adapter's fragments is the More tab's fragment.
        val more = (binding.homeViewPager.adapter as AcMainAdapter).fragments[1] as AcMoreFragment
        // The banners arrive from the server asynchronously, and six rows means the full list is
        // shown.
        assertTrue("the server's banners", TestServer.waitUntil { titles(more).size == 6 })
        return controller.get() to more
    }

    private fun banner(type: Int) = HomeBanner().apply {
        this.type = type
        title = "Wall $type"
    }

    /** The More tab alone on a page, with [banners] as the banner data. */
    private fun moreTabWith(vararg banners: HomeBanner): Pair<FragmentActivity, AcMoreFragment> {
        // Set before the fragment is added, so it finds these banners when it first reads the
        // LiveData.
        LiveDataUtils.bannerData.value = arrayListOf(*banners)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        pages.add(controller)
        val more = AcMoreFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, more).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get() to more
    }

    /**
     * Measures and lays out the list at 1080 by 4000 px before it is read, so the rows the adapter
     * binds exist as child views. A missing view or list gives null.
     */
    private fun listIn(more: AcMoreFragment): RecyclerView? = more.view?.findViewById<RecyclerView>(R.id.listView)?.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Only current child views count, and a missing list gives an empty result.
     */
    private fun rows(more: AcMoreFragment): List<View> = listIn(more)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } } ?: emptyList()

    private fun titles(more: AcMoreFragment) = rows(more).map { it.findViewById<TextView>(R.id.titleText).text.toString() }

    /**
     * Clicks the first row whose title matches. It throws NoSuchElementException if no row has
     * that title.
     */
    private fun tap(more: AcMoreFragment, title: String) = rows(more).first { it.findViewById<TextView>(R.id.titleText).text == title }.performClick()

    /** Waits for the app to start a page [matching]; the started intent. */
    private fun awaitStarted(what: String, matching: (Intent) -> Boolean): Intent {
        // Each poll pops one started activity. Intents that do not match are dropped, so an
        // earlier unrelated start cannot block the wait, and the first match is kept.
        var started: Intent? = null
        val seen = TestServer.waitUntil {
            shadowOf(app).nextStartedActivity?.takeIf(matching)?.let { started = it }
            started != null
        }
        assertTrue("$what was not started", seen)
        return started!!
    }

    private fun awaitStarted(page: Class<out Activity>) = awaitStarted(page.simpleName) { it.component?.className == page.name }

    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg?.contains(text) == true }

    private fun awaitLogged(text: String) = assertTrue("no log: $text", TestServer.waitUntil { logged(text) })

    /** Opens the wall page the SDK started and closes it again, as the user would. */
    private fun visit(page: Class<out Activity>, intent: Intent) {
        // Runs the started page through its whole lifecycle, which is when the SDK's opened and
        // closed listeners write the log lines the tests look for.
        Robolectric.buildActivity(page, intent).setup().pause().stop().destroy()
    }

    @Test
    fun moreTabListsTheServersOfferwallBanners() {
        val (_, more) = moreTab("walls-list")

        assertEquals(listOf("Play and earn", "Offer gems", "Daily offers", "Offer wall", "Bonus page", "Spin the wheel"), titles(more))
        // While banners exist, the empty-state icon is hidden. With none, the icon shows and the
        // list is hidden.
        assertEquals(View.GONE, more.requireView().findViewById<View>(R.id.iconImage).visibility)

        LiveDataUtils.bannerData.value = arrayListOf()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, more.requireView().findViewById<View>(R.id.iconImage).visibility)
        assertEquals(View.GONE, listIn(more)!!.visibility)

        // the tab's view is made again, as the pager drops and rebuilds it: the screen stays up
        more.parentFragmentManager.beginTransaction().detach(more).commitNow()
        more.parentFragmentManager.beginTransaction().attach(more).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(more.isResumed)
    }

    @Test
    fun adjoeBannerPassesTheRegionCheckAndOpensTheAdjoeWall() {
        val (_, more) = moreTab("walls-adjoe")

        tap(more, "Play and earn")

        val intent = awaitStarted(AdjoeActivity::class.java)
        // Exactly one region check, sending type "1", went out before this wall opened.
        assertEquals(listOf("1"), checks.types)
        visit(AdjoeActivity::class.java, intent)
        assertTrue(logged("Adjoe-onOfferwallOpened"))
        assertTrue(logged("Adjoe-onOfferwallClosed"))
    }

    @Test
    fun tapjoyBannerConnectsAndShowsItsPlacement() {
        val (_, more) = moreTab("walls-tapjoy")

        tap(more, "Daily offers")

        val intent = awaitStarted(TJOfferwallActivity::class.java)
        assertEquals("easymoney_wall_one", intent.getStringExtra("placement"))
        assertEquals(listOf("3"), checks.types)
        // The content-show log arrives asynchronously after the page starts, so it is awaited
        // rather than checked at once.
        awaitLogged("TapJoyManager-onContentShow")
        visit(TJOfferwallActivity::class.java, intent)
        awaitLogged("TapJoyManager-onContentDismiss")
    }

    @Test
    fun ironSourceBannerOpensItsWallWithoutARegionCheck() {
        val (_, more) = moreTab("walls-ironsource")

        tap(more, "Offer wall")

        val intent = awaitStarted(OfferwallActivity::class.java)
        // No region check is sent for this banner.
        assertTrue(checks.types.isEmpty())
        visit(OfferwallActivity::class.java, intent)
        assertTrue(logged("IronSource-onOfferwallOpened"))
        assertTrue(logged("IronSource-onOfferwallClosed"))
    }

    @Test
    fun okSpinBannerPassesTheRegionCheckAndOpensTheOkSpinWall() {
        val (_, more) = moreTab("walls-okspin")

        tap(more, "Spin the wheel")

        val intent = awaitStarted(DorrezoWallActivity::class.java)
        assertEquals(listOf("6"), checks.types)
        visit(DorrezoWallActivity::class.java, intent)
        assertTrue(logged("OkSpin-onOfferWallOpen-YOUR_DORREZO_PLACEMENT_ID"))
        assertTrue(logged("OkSpin-onOfferWallClose-YOUR_DORREZO_PLACEMENT_ID"))
    }

    @Test
    fun linkAndAdGemBannersSkipTheRegionCheck() {
        val (_, more) = moreTab("walls-link")

        tap(more, "Bonus page")
        val browser = awaitStarted("the browser") { it.action == Intent.ACTION_VIEW }
        // The link banner opens its page under the stub server's base URL in an ACTION_VIEW
        // intent.
        assertEquals("${TestServer.url()}/h5/#/bonus", browser.dataString)

        // AdGem has no SDK in the app: its launcher only holds off repeat taps, so nothing opens.
        tap(more, "Offer gems")
        // Two seconds pass with no page started and no region check sent.
        TestServer.waitUntil(2) { false }
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(checks.types.isEmpty())
    }

    @Test
    fun deniedRegionShowsTheRegionDialogInsteadOfTheWall() {
        val (_, more) = moreTab("walls-denied")
        // No allowed regions, so every region check from here on fails.
        server.setAllowedRegions()

        tap(more, "Play and earn")

        assertTrue(TestServer.waitUntil { regionDialog() != null })
        val dialog = regionDialog()!!
        // The denied check starts no page. The dialog's action button closes it, and the check was
        // sent once, with type "1".
        assertNull(shadowOf(app).nextStartedActivity)
        dialog.findViewById<View>(R.id.action).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("1"), checks.types)
    }

    /**
     * The most recent SimpleDialog that is still showing, or null.
     */
    private fun regionDialog() = ShadowDialog.getShownDialogs().filterIsInstance<SimpleDialog>().lastOrNull { it.isShowing }

    @Test
    fun oneOkSpinBannerShowsItsWallInTheTabWithTheRegionOverlayAndRetry() {
        // The regions are denied before the tab loads, so the embedded wall's first check fails.
        // The wall manager is initialised before the fragment is built.
        server.setAllowedRegions()
        OkSpinManager.initOkSpin()
        val (activity, more) = moreTabWith(banner(6))

        // With a single banner of type 6, the tab embeds the SDK's web fragment in contentLayout
        // instead of listing rows.
        assertTrue(TestServer.waitUntil { more.dorrezoFragment?.isResumed == true })
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.contentLayout) is DorrezoWebFragment)
        // The region overlay in wall_container becomes visible once the failed check returns.
        assertTrue(TestServer.waitUntil { more.view?.findViewById<View>(R.id.wall_container)?.visibility == View.VISIBLE })
        val overlay = more.requireView().findViewById<View>(R.id.wall_container)

        // The regions are allowed again before retry is tapped. The progress bar shows at once,
        // and the overlay hides when the repeated check passes.
        server.setAllowedRegions("local")
        overlay.findViewById<View>(R.id.ok).performClick()

        assertEquals(View.VISIBLE, overlay.findViewById<View>(R.id.progressBar).visibility)
        assertTrue(TestServer.waitUntil { overlay.visibility == View.GONE })
    }
}
