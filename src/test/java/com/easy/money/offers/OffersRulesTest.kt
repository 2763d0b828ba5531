/*
 * Checks the rules behind the offer lists and the running screen: ordering and lock rows, the
 * countdown on double rows, zipped running lists, and what shows when requests fail or nothing is
 * left. Each test signs in its own stub account. It then either feeds data straight into a fresh
 * AcTaskVm or opens the main screen and reaches a home page. It waits on LiveData or views rather
 * than a fixed delay. The interceptor list in OkHttpUtils and the stored package list are shared
 * by all tests, so the tests that change them undo the change in a finally block.
 */
package com.easy.money.offers

import android.view.View
import android.widget.TextView
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcRunningActivity
import com.easy.money.ac.activity.adapter.AcNewTaskDouble
import com.easy.money.ac.activity.adapter.AcNewTaskVh
import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.enpty.BaseOfferList
import com.easy.money.ac.fragment.home.AcTaskFragment
import com.easy.money.ac.fragment.home.AcTaskFragmentEasyGo
import com.easy.money.ac.fragment.home.AcTaskFragmentHigh
import com.easy.money.ac.utils.packageManager.PackageUtilsBelow11
import com.easy.money.ac.vm.AcTaskVm
import com.easy.money.ac.vm.loadDataNew
import com.easy.money.ac.vm.loadDataRunningTask
import com.easy.money.base.connect.ConnectInterceptor
import com.easy.money.base.connect.JsonRequest
import com.easy.money.base.connect.OkHttpUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The rules the offer lists and the running screen rest on, and their error paths. */
@RunWith(RobolectricTestRunner::class)
class OffersRulesTest {
    companion object {
        /**
         * Runs once for the class, before any of its tests.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.url()
        }
    }

    /**
     * Builds one offer from its oid alone. For example, offer("c", top = true) gets appId
     * "com.example.rules.c", top "1", isClosed "0" and reward 100, so each oid also has its own
     * app.
     */
    private fun offer(oid: String, top: Boolean = false, locked: Boolean = false) = AcOfferData().apply {
        this.oid = oid
        appId = "com.example.rules.$oid"
        this.top = if (top) "1" else "0"
        isClosed = if (locked) "1" else "0"
        reward = 100
    }

    /**
     * Passes the list through loadDataNew as a server reply would arrive, then returns what the
     * view model publishes. The wait only checks for a non-null value, so it needs a fresh view
     * model; one that already holds a list would return that old list at once.
     */
    private fun AcTaskVm.shown(list: ArrayList<AcOfferData>): List<AcOfferData> {
        runBlocking { loadDataNew(BaseOfferList().apply { data = list }) }
        awaitThat("the list") { offerListLiveData.value != null }
        return offerListLiveData.value!!
    }

    @Test
    fun topOffersComeFirstAndLockedOffersLastInLockRows() {
        offersSignIn("rules-sort")
        val shown = AcTaskVm().shown(arrayListOf(
            offer("a", locked = true), offer("b"), offer("c", top = true), offer("d", top = true, locked = true)))
        // Traced: open offers come before locked ones, and top comes first within each group. So c
        // (top) is followed by b, then d (top, locked), then a (locked). Lock outranks top, which
        // is why d falls behind b. Open rows get itemType 0 and locked rows 2.
        assertEquals(listOf("c", "b", "d", "a"), shown.map { it.oid })
        assertEquals(listOf(0, 0, 2, 2), shown.map { it.itemType })
        // Rewards become the row's money text.
        assertEquals("100", shown[0].allMoney_K_W_Text_OldUi.toString())
    }

    @Test
    fun whenEveryOfferIsLockedTheyAreAllShownOpen() {
        offersSignIn("rules-all-locked")
        val shown = AcTaskVm().shown(arrayListOf(offer("a", locked = true), offer("b", locked = true)))
        // With no open offer left, every lock is lifted: isClosed goes back to "0" and each row
        // gets the standard itemType 0.
        assertEquals(listOf("0", "0"), shown.map { it.isClosed })
        assertEquals(listOf(0, 0), shown.map { it.itemType })
    }

    @Test
    fun aDoubleRowCountsDownAndTurnsStandardWhenItsWindowEnds() {
        offersSignIn("rules-countdown")
        val home = startMain().home()
        // Tab 1 holds the EasyGo page, whose stub list has an offer in its double window (itemType
        // 3).
        home.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val rows = home.page<AcTaskFragmentEasyGo>().list()
        awaitThat("the double offer") { rows.offers().any { it.itemType == 3 } }
        val position = rows.offers().indexOfFirst { it.itemType == 3 }
        val label = (rows.row(position) as AcNewTaskDouble).hotLabel
        // The stub's double window ends six hours after the list was made.
        awaitThat("the countdown") { Regex("""0[56]:[0-5]\d:[0-5]\d left""").matches(label.text) }
        val offer = rows.offers()[position]
        // Setting the end to the offer's own sysTime closes the window. The test then waits for
        // the row to be rebound as a standard row, and for the offer's itemType to drop to 0.
        offer.muilteEndTime = offer.sysTime
        awaitThat("the standard row") { rows.row(position) is AcNewTaskVh }
        assertEquals(0, offer.itemType)
    }

    @Test
    fun aZippedRunningListIsDoubledUpToSixRows() {
        offersSignIn("rules-zip")
        serverStart("1001")
        // Uses a new view model on each call, so each result comes from this call's load and not
        // an earlier one.
        fun running(zip: Boolean): List<String?> {
            val vm = AcTaskVm()
            runBlocking { vm.loadDataRunningTask(false, true, zip) }
            awaitThat("the running list") { vm.runningListLiveData.value != null }
            return vm.runningListLiveData.value!!.map { it.oid }
        }
        // Traced: one running offer zipped gives eight copies of it, and unzipped gives it once.
        // With three running offers, zipping yields six rows.
        assertEquals(List(8) { "1001" }, running(true))
        assertEquals(listOf("1001"), running(false))
        serverStart("1002")
        serverStart("1004")
        assertEquals(6, running(true).size)
    }

    @Test
    fun aFailedListRequestShowsTheRetryPlaceholder() {
        offersSignIn("rules-list-fails")
        // Only replies to the offer list URL are replaced, with a code 500 body. Every other reply
        // passes through unchanged, so sign-in and the other requests still work.
        val failing = object : ConnectInterceptor {
            override suspend fun intercept(url: String?, startTime: Long, request: JsonRequest?, responseBody: String?, exception: Exception?) =
                if (url?.endsWith("/gx/ol/v1") == true) """{"code":500,"msg":"offers are down","data":null}""" else responseBody
        }
        OkHttpUtils.mInterceptors.add(failing)
        try {
            val page = startMain().home().page<AcTaskFragment>()
            val view = page.requireView()
            awaitThat("the placeholder") {
                // The placeholder counts as shown only when its icon, title and subtitle are all
                // visible.
                listOf(R.id.iconImage, R.id.titleText, R.id.subtitleText).all { view.findViewById<View>(it).visibility == View.VISIBLE }
            }
            assertTrue(page.list().offers().isEmpty())
        } finally {
            OkHttpUtils.mInterceptors.remove(failing)
        }
    }

    @Test
    fun offersWhoseAppIsAlreadyInstalledAreLeftOutAndAnEmptyListShowsThePlaceholder() {
        offersSignIn("rules-installed")
        val context = RuntimeEnvironment.getApplication()
        // Each type "2" offer's appId is stored as installed, so the High list filters out every
        // offer and ends empty.
        runBlocking { PackageUtilsBelow11.savePackageList(context, serverList("2").associate { it.appId!! to it.appId!! }) }
        try {
            val home = startMain().home()
            home.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
            val page = home.page<AcTaskFragmentHigh>()
            awaitThat("the placeholder") { page.requireView().findViewById<View>(R.id.iconImage).visibility == View.VISIBLE }
            assertTrue(page.list().offers().isEmpty())
        } finally {
            // Clears the stored package list so later tests see no installed apps, even if an
            // assertion above failed.
            runBlocking { PackageUtilsBelow11.clearCachePackageNames(context) }
        }
    }

    @Test
    fun theRunningScreenWithNoRunningOfferShowsItsEmptyText() {
        offersSignIn("rules-no-running")
        // No offer is started for this account, so the running list the screen loads is empty.
        val running = Robolectric.buildActivity(AcRunningActivity::class.java).setup().get()
        val empty = running.findViewById<TextView>(R.id.running_empty_text)
        awaitThat("the empty text") { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, running.findViewById<View>(R.id.running_refresh).visibility)
    }

    @Test
    fun startingALockedOfferFailsWithTheServersMessage() {
        offersSignIn("rules-start-locked")
        val vm = AcTaskVm()
        // The stub refuses offer 1005 with its own message. That message is shown as a toast, no
        // task is published, and nothing is left running on the server.
        vm.loadCreateTask(offer("1005"))
        awaitThat("the toast") { ShadowToast.getTextOfLatestToast() == "offer 1005 is locked" }
        assertNull(vm.createTaskLiveData.value)
        assertTrue(serverRunning().isEmpty())
    }
}
