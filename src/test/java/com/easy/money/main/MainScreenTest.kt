package com.easy.money.main

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.adapter.AcMainAdapter
import com.easy.money.ac.databinding.ActivityAcMainBinding
import com.easy.money.ac.dialogs.ConfirmDialog
import com.easy.money.ac.dialogs.CouponTipDialog
import com.easy.money.ac.dialogs.FirstLaunchDialog
import com.easy.money.ac.dialogs.NoticeDialog
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.fragment.AcHomeFragment
import com.easy.money.ac.fragment.AcInviteFragment
import com.easy.money.ac.fragment.AcMineFragment
import com.easy.money.ac.fragment.AcMoreFragment
import com.easy.money.ac.fragment.AcShopFragment
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.view.guidingmask.GuidingMaskView
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import com.easy.money.base.datastore.saveBoolean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The main screen after sign-in, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.url()
        }
    }

    // ------------------------------------------------------------------ jobs

    @Test
    fun theFiveTabsSwitchPages() {
        signIn("main-tabs")
        val main = startMain()
        val b = main.mBinding!!
        val pages = (b.homeViewPager.adapter as AcMainAdapter).fragments
        assertEquals(
            listOf(AcHomeFragment::class, AcMoreFragment::class, AcInviteFragment::class, AcShopFragment::class, AcMineFragment::class),
            pages.map { it!!::class })
        val tabs = tabs(b)
        for (i in 1..4) {
            tabs[i].performClick()
            idle()
            assertEquals(i, b.homeViewPager.currentItem)
        }
        // The Me page shows its title in place of the balance and the coupons.
        assertEquals(View.VISIBLE, b.ivTitleBg.visibility)
        assertEquals(View.GONE, b.tvBalance.visibility)
        tabs[0].performClick()
        idle()
        assertEquals(0, b.homeViewPager.currentItem)
        assertEquals(View.VISIBLE, b.tvBalance.visibility)
        assertEquals(View.GONE, b.ivTitleBg.visibility)
        // A tab chosen again while it still falls back ends raised with its selected icon,
        // and each switch runs only its own animations.
        tabs[1].performClick()
        tabs[0].performClick()
        tabs[1].performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(255, tabs[1].paintBitmapChecked.alpha)
        assertEquals(4, tabs[1].animatorSet.childAnimations.size)
        assertEquals(3, tabs[0].animatorSetEnd.childAnimations.size)
    }

    @Test
    fun theBalanceShowsTheUsersCoinsFromTheServer() {
        val user = signIn("main-balance")
        // The stored copy is stale: what shows must come from the server.
        runBlocking { SpManager.saveUserInfo(user.apply { balance = 1; cashCoupon = 0 }) }
        val b = startMain().mBinding!!
        awaitThat("the server's balance") { b.tvBalance.text.toString() != "1" }
        // The server's coins: at least its new-user reward.
        assertTrue(b.tvBalance.text.toString().toLong() >= serverUser(user.uid).newUserReward!!.toLong())
    }

    @Test
    fun theCouponTipOpens() {
        signIn("main-coupon")
        val b = startMain().mBinding!!
        b.tvCoupon.performClick()
        idle()
        assertTrue(shown<CouponTipDialog>() != null)
    }

    @Test
    fun theNoticeDotFollowsTheServersNotice() {
        signIn("main-notice")
        runBlocking { SpManager.saveNoticeId(0) }
        val b = startMain().mBinding!!
        // The server has notice 3, not seen yet.
        awaitThat("the notice dot") { b.ivNotice.visibility == View.VISIBLE }
        // The dialog queue shows the notice; closing it marks it seen.
        awaitThat("the notice") {
            ShadowDialog.getShownDialogs().filter { it.isShowing && it !is NoticeDialog }.forEach { it.dismiss() }
            later(100)
            shown<NoticeDialog>() != null
        }
        shown<NoticeDialog>()!!.findViewById<View>(R.id.closeImage).performClick()
        idle()
        b.ivNotice.performClick()
        awaitThat("the dot gone once the notice is seen") { b.ivNotice.visibility == View.GONE }
    }

    @Test
    fun backOnTheHomeTabAsksToConfirmThenLeaves() {
        signIn("main-back")
        val main = startMain()
        main.onBackPressed()
        idle()
        val confirm = shown<ConfirmDialog>()!!
        assertFalse(main.isFinishing)
        confirm.binding!!.confirmText.performClick()
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theFirstRunGuideShowsOnce() {
        signIn("main-guide")
        freshInstall()
        val first = startMain()
        later(600)
        // A welcome, then the guide over the offer list once it has loaded.
        awaitThat("the welcome") { shown<FirstLaunchDialog>() != null }
        shown<FirstLaunchDialog>()!!.dismiss()
        // The tab step: the guide names the home tabs.
        awaitGuide(first)
        val named = ArrayList<View>().also {
            first.window.decorView.findViewsWithText(it, first.getString(R.string.app_Discover), View.FIND_VIEWS_WITH_TEXT)
        }
        assertTrue(named.any { it.parent is GuidingMaskView })
        closeAll()

        ShadowDialog.reset()
        val second = startMain()
        later(600)
        turn(1000)
        assertNull(shown<FirstLaunchDialog>())
        later(1500)
        assertNull(guideOf(second))
    }

    // ------------------------------------------------------------------ rules

    @Test
    fun backOnAnotherTabGoesHomeWhenThePageTakesIt_elseAsks() {
        signIn("main-back-tabs")
        val main = startMain()
        val b = main.mBinding!!
        tabs(b)[1].performClick()
        idle()
        main.onBackPressed()
        idle()
        // The More page takes back: home again, nothing asked.
        assertEquals(0, b.homeViewPager.currentItem)
        assertNull(shown<ConfirmDialog>())
        // The Me page does not: the app asks.
        tabs(b)[4].performClick()
        idle()
        main.onBackPressed()
        idle()
        assertEquals(4, b.homeViewPager.currentItem)
        assertTrue(shown<ConfirmDialog>() != null)
    }

    @Test
    fun aLaunchIntentOrTabRequestPicksTheTab_outOfRangeIsClampedOrIgnored() {
        signIn("main-intent")
        val controller = startController()
        val b = controller.get().mBinding!!
        controller.newIntent(Intent().putExtra("KEY_INDEX", 3))
        idle()
        assertEquals(3, b.homeViewPager.currentItem)
        // An index outside the five tabs is ignored.
        controller.newIntent(Intent().putExtra("KEY_INDEX", 7))
        idle()
        assertEquals(3, b.homeViewPager.currentItem)
        // A tab request from elsewhere in the app is clamped to the last tab.
        LiveDataUtils.mainIndex.value = 9
        idle()
        assertEquals(4, b.homeViewPager.currentItem)
        // The notice button shows only on home.
        assertEquals(View.GONE, b.ivNotice.visibility)
    }

    @Test
    fun theGuidesSkipButtonEndsIt() {
        signIn("main-skip")
        freshInstall()
        val main = startMain()
        val mask = awaitGuide(main)
        val skipText = main.getString(R.string.see_ye)
        val skip = (0 until mask.childCount).map { mask.getChildAt(it) }
            .first { it is android.widget.TextView && it.text.toString() == skipText }
        skip.performClick()
        idle()
        assertNull(guideOf(main))
    }

    // ------------------------------------------------------------------ helpers

    private fun tabs(b: ActivityAcMainBinding) = listOf(b.tabHome, b.tabMore, b.tabInvite, b.tabShop, b.tabMine)

    private val started = ArrayList<ActivityController<AcMainActivity>>()

    /**
     * One main screen at a time, as in the app: the shared LiveData events go to it alone. The main
     * looper keeps turning meanwhile, so stored-data writes begun on it finish before the next test.
     */
    @After
    fun closeAll() {
        runCatching { turn(1000) }
        ShadowDialog.getShownDialogs().forEach { runCatching { it.dismiss() } }
        started.forEach { runCatching { if (!it.get().isDestroyed) it.pause().stop().destroy() } }
        started.clear()
        runCatching { turn(500) }
    }

    private fun turn(millis: Long) {
        val end = System.currentTimeMillis() + millis
        TestServer.waitUntil(2) { System.currentTimeMillis() >= end }
    }

    private fun startMain(): AcMainActivity = startController().get()

    private fun startController(): ActivityController<AcMainActivity> {
        val controller = Robolectric.buildActivity(AcMainActivity::class.java).setup()
        started.add(controller)
        idle()
        return controller
    }

    /** The once-only marks of a new install: the welcome and the guide not shown yet. */
    private fun freshInstall() = runBlocking {
        saveBoolean("first_launch_shown", false)
        saveBoolean("cover_layer_show", false)
    }

    private fun guideOf(main: AcMainActivity): GuidingMaskView? =
        (main.window.decorView as ViewGroup).findViewById(R.id.guidingMask)

    /** The guide comes a second after the first offers show. */
    private fun awaitGuide(main: AcMainActivity): GuidingMaskView {
        awaitThat("the guide", 20) {
            later(200)
            guideOf(main) != null
        }
        return guideOf(main)!!
    }

    /** Signs [account] in on the stub server and stores the user as sign-in does. */
    private fun signIn(account: String): AcUserInfoData = runBlocking {
        val body = loadJSONObject().put("email", "$account@main.test").put("pwd", "secret")
        val user = postCall("https://s.app-server.example/login/v1", loadRequestBody(body), BaseUserInfoData::class.java)
            .value!!.data!!
        SpManager.saveUserInfo(user)
        user
    }

    private fun serverUser(uid: String): AcUserInfoData = runBlocking {
        val body = loadJSONObject().put("uid", uid)
        postCall("https://s.service.example/gx/ug/v1", loadRequestBody(body), BaseUserInfoData::class.java).value!!.data!!
    }

    private inline fun <reified T : Dialog> shown(): T? =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    private fun idle() = ShadowLooper.idleMainLooper()

    /** Moves the main looper's clock on, running what comes due. */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun awaitThat(what: String, seconds: Int = 10, done: () -> Boolean) {
        check(TestServer.waitUntil(seconds, done)) { "timed out: $what" }
    }
}
