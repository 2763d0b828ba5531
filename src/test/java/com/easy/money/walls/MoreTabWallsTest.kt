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
import com.easy.money.ac.dialogs.SimpleDialog
import com.easy.money.ac.enpty.HomeBanner
import com.easy.money.ac.fragment.AcMoreFragment
import com.easy.money.ac.managers.wall.OkSpinManager
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.base.connect.ConnectInterceptor
import com.easy.money.base.connect.JsonRequest
import com.easy.money.base.connect.OkHttpUtils
import com.ironsource.mediationsdk.OfferwallActivity
import com.tapjoy.TJOfferwallActivity
import io.adjoe.sdk.AdjoeActivity
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The More tab: the server's offerwall banners, each opening its wall through its manager, behind the region check. */
@RunWith(RobolectricTestRunner::class)
class MoreTabWallsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.url()
        }
    }

    /** The region checks the app asks gx/otherWall/v1 for: the "type" each sends. */
    private class RegionChecks : ConnectInterceptor {
        val types = CopyOnWriteArrayList<String>()
        override suspend fun intercept(url: String?, startTime: Long, request: JsonRequest?, responseBody: String?, exception: Exception?): String? {
            if (url?.endsWith("/gx/otherWall/v1") == true) types.add(request?.json?.optString("type") ?: "")
            return responseBody
        }
    }

    private val checks = RegionChecks()
    private val server get() = TestServer.server ?: error("the stub server was started by another class loader")
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.setAllowedRegions("local")
        OkHttpUtils.mInterceptors.add(checks)
        ShadowLog.clear()
    }

    @After
    fun tearDown() {
        OkHttpUtils.mInterceptors.remove(checks)
        server.setAllowedRegions("local")
    }

    private fun banner(type: Int, link: String? = null) = HomeBanner().apply {
        this.type = type
        title = "Wall $type"
        linkUrl = link
    }

    /** The More tab on a page, with [banners] as the banner data the server gave. */
    private fun moreTab(vararg banners: HomeBanner): Pair<FragmentActivity, AcMoreFragment> {
        LiveDataUtils.bannerData.value = arrayListOf(*banners)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val more = AcMoreFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, more).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to more
    }

    private fun listOf(activity: Activity): RecyclerView = activity.findViewById<RecyclerView>(R.id.listView).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun titles(activity: Activity): List<String> {
        val list = listOf(activity)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleText).text.toString() }
    }

    private fun tap(activity: Activity, title: String) {
        val list = listOf(activity)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.titleText).text == title }
            .performClick()
    }

    /** Waits for the app to start a page [matching]; the started intent. */
    private fun awaitStarted(what: String, matching: (Intent) -> Boolean): Intent {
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
        Robolectric.buildActivity(page, intent).setup().pause().stop().destroy()
    }

    @Test
    fun moreTabListsTheServersOfferwallBanners() {
        val (activity, _) = moreTab(banner(1), banner(3), banner(5))

        assertEquals(listOf("Wall 1", "Wall 3", "Wall 5"), titles(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iconImage).visibility)

        LiveDataUtils.bannerData.value = arrayListOf()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iconImage).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.listView).visibility)
    }

    @Test
    fun adjoeBannerPassesTheRegionCheckAndOpensTheAdjoeWall() {
        val (activity, _) = moreTab(banner(1), banner(3))

        tap(activity, "Wall 1")

        val intent = awaitStarted(AdjoeActivity::class.java)
        assertEquals(listOf("1"), checks.types)
        visit(AdjoeActivity::class.java, intent)
        assertTrue(logged("Adjoe-onOfferwallOpened"))
        assertTrue(logged("Adjoe-onOfferwallClosed"))
    }

    @Test
    fun tapjoyBannerConnectsAndShowsItsPlacement() {
        val (activity, _) = moreTab(banner(1), banner(3))

        tap(activity, "Wall 3")

        val intent = awaitStarted(TJOfferwallActivity::class.java)
        assertEquals("easymoney_wall_one", intent.getStringExtra("placement"))
        assertEquals(listOf("3"), checks.types)
        awaitLogged("TapJoyManager-onContentShow")
        visit(TJOfferwallActivity::class.java, intent)
        awaitLogged("TapJoyManager-onContentDismiss")
    }

    @Test
    fun ironSourceBannerOpensItsWallWithoutARegionCheck() {
        val (activity, _) = moreTab(banner(4), banner(1))

        tap(activity, "Wall 4")

        val intent = awaitStarted(OfferwallActivity::class.java)
        assertTrue(checks.types.isEmpty())
        visit(OfferwallActivity::class.java, intent)
        assertTrue(logged("IronSource-onOfferwallOpened"))
        assertTrue(logged("IronSource-onOfferwallClosed"))
    }

    @Test
    fun okSpinBannerPassesTheRegionCheckAndOpensTheOkSpinWall() {
        val (activity, _) = moreTab(banner(6), banner(1))

        tap(activity, "Wall 6")

        val intent = awaitStarted(DorrezoWallActivity::class.java)
        assertEquals(listOf("6"), checks.types)
        visit(DorrezoWallActivity::class.java, intent)
        assertTrue(logged("OkSpin-onOfferWallOpen-YOUR_DORREZO_PLACEMENT_ID"))
        assertTrue(logged("OkSpin-onOfferWallClose-YOUR_DORREZO_PLACEMENT_ID"))
    }

    @Test
    fun linkAndAdGemBannersSkipTheRegionCheck() {
        val (activity, _) = moreTab(banner(5, "https://example.org/promo"), banner(2))

        tap(activity, "Wall 5")
        val browser = awaitStarted("the browser") { it.action == Intent.ACTION_VIEW }
        assertEquals("https://example.org/promo", browser.dataString)

        // AdGem has no SDK in the app: its launcher only holds off repeat taps, so nothing opens.
        tap(activity, "Wall 2")
        TestServer.waitUntil(2) { false }
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(checks.types.isEmpty())
    }

    @Test
    fun deniedRegionShowsTheRegionDialogInsteadOfTheWall() {
        server.setAllowedRegions()
        val (activity, _) = moreTab(banner(1), banner(3))

        tap(activity, "Wall 1")

        assertTrue(TestServer.waitUntil { ShadowDialog.getLatestDialog() is SimpleDialog })
        val dialog = ShadowDialog.getLatestDialog() as SimpleDialog
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        dialog.findViewById<View>(R.id.action).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("1"), checks.types)
    }

    @Test
    fun oneOkSpinBannerShowsItsWallInTheTabWithTheRegionOverlayAndRetry() {
        server.setAllowedRegions()
        OkSpinManager.initOkSpin()
        val (activity, more) = moreTab(banner(6))

        assertTrue(TestServer.waitUntil { more.dorrezoFragment?.isResumed == true })
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.contentLayout) is DorrezoWebFragment)
        assertTrue(TestServer.waitUntil { more.view?.findViewById<View>(R.id.wall_container)?.visibility == View.VISIBLE })
        val overlay = more.requireView().findViewById<View>(R.id.wall_container)

        server.setAllowedRegions("local")
        overlay.findViewById<View>(R.id.ok).performClick()

        assertEquals(View.VISIBLE, overlay.findViewById<View>(R.id.progressBar).visibility)
        assertTrue(TestServer.waitUntil { overlay.visibility == View.GONE })
    }
}
