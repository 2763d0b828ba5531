/*
 * Drives the home offer lists through the signed-in main screen and compares what shows with the
 * stub server. It checks the offers of each type, which row class each offer gets, and the web
 * page a tapped offer opens. Server state is read back through serverList and serverRunning to get
 * the expected oids and task ids. Activity starts are caught with awaitStarted, which empties the
 * activity's queue of started intents on each pass.
 */
package com.easy.money.offers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcRunningActivity
import com.easy.money.ac.activity.adapter.AcNewTaskDouble
import com.easy.money.ac.activity.adapter.AcNewTaskVh
import com.easy.money.ac.activity.adapter.AcNewTaskVhLuck
import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.fragment.home.AcTaskFragment
import com.easy.money.ac.fragment.home.AcTaskFragmentEasyGo
import com.easy.money.ac.fragment.home.AcTaskFragmentHigh
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home offer lists, starting an offer, and the running offers screen, after sign-in against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.url()
        }
    }

    @Test
    fun eachHomeListShowsTheServersOffersOfItsTypeInItsRowKind() {
        offersSignIn("offers-lists")
        val home = startMain().home()
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Discover", "Bonus", "Prizes"),
            (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        // Each page is looked up inside a lambda, so the lookup happens only after its tab has
        // been selected.
        val lists = listOf(
            "0" to { home.page<AcTaskFragment>().list() },
            "1" to { home.page<AcTaskFragmentEasyGo>().list() },
            "2" to { home.page<AcTaskFragmentHigh>().list() })
        lists.forEachIndexed { tab, (type, list) ->
            tabs.getTabAt(tab)!!.select()
            idle()
            // Only the set of oids is compared here. The order follows the top and lock rules that
            // OffersRulesTest covers.
            val expected = serverList(type).map { it.oid!! }.sorted()
            val rows = list()
            awaitThat("list of type $type") { rows.offers().map { it.oid!! }.sorted() == expected }
            rows.offers().forEachIndexed { i, offer ->
                val kind = when {
                    offer.isClosed == "1" -> AcNewTaskVhLuck::class
                    doubleRunning(offer) -> AcNewTaskDouble::class
                    else -> AcNewTaskVh::class
                }
                assertEquals("row of ${offer.oid}", kind, rows.row(i)::class)
            }
        }
    }

    @Test
    fun tappingAnOfferStartsItAndOpensItsDetailsPageWithTheTaskId() {
        val user = offersSignIn("offers-start")
        val main = startMain()
        val rows = main.home().page<AcTaskFragment>().list()
        awaitThat("Discover") { rows.offers().isNotEmpty() }
        // Picks the first offer without a lock, because a locked row toasts instead of starting.
        val position = rows.offers().indexOfFirst { !it.loadLuck() }
        val oid = rows.offers()[position].oid!!
        rows.row(position).itemView.performClick()
        val url = awaitStarted(main) { it.webUrl() }
        // After the tap, the server must hold exactly one running task for this oid, and its tid
        // must appear in the URL.
        val tid = serverRunning().single { it.oid == oid }.tid
        assertEquals("${TestServer.url()}/h5/#/detail?uid=${user.uid}&oid=$oid&tid=$tid", url)
    }

    @Test
    fun aLockedRowToastsInsteadOfStarting() {
        offersSignIn("offers-locked")
        val main = startMain()
        val rows = main.home().page<AcTaskFragment>().list()
        awaitThat("Discover") { rows.offers().any { it.loadLuck() } }
        val row = rows.row(rows.offers().indexOfFirst { it.loadLuck() })
        assertTrue(row is AcNewTaskVhLuck)
        row.itemView.performClick()
        awaitThat("the lock toast") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.ac_lottery_msg) }
        assertTrue(serverRunning().isEmpty())
        // Any start left in the queue must not carry a web URL, which shows that no details page
        // was opened.
        assertEquals(null, shadowOf(main).nextStartedActivity?.webUrl())
    }

    @Test
    fun theBadgeOpensTheRunningScreenListingTheUsersRunningOffers() {
        offersSignIn("offers-running")
        serverStart("1001")
        serverStart("1002")
        val main = startMain()
        val discover = main.home().page<AcTaskFragment>().requireView()
        val badge = discover.findViewById<View>(R.id.badgeImage)
        awaitThat("the running badge") { badge.visibility == View.VISIBLE }
        // Two offers were started on the server, so the footer reads "2".
        assertEquals("2", discover.findViewById<TextView>(R.id.footerText).text.toString())
        badge.performClick()
        val intent = awaitStarted(main) { it.takeIf { i -> i.component?.className == AcRunningActivity::class.java.name } }
        // The running screen is built from the intent that was actually started, so it gets that
        // intent's extras.
        val running = Robolectric.buildActivity(AcRunningActivity::class.java, intent).setup().get()
        val rows = running.findViewById<RecyclerView>(R.id.running_list)
        val onServer = serverRunning()
        // The rows must match the server's running list in the same order, not just the same oids.
        awaitThat("the running list") { rows.offers().map { it.oid } == onServer.map { it.oid } }
        // A running offer opens its details page with its task.
        rows.row(0).itemView.performClick()
        val url = awaitStarted(running) { it.webUrl() }
        assertTrue(url, url.endsWith("&oid=${onServer[0].oid}&tid=${onServer[0].tid}"))
    }

    @Test
    fun theTopBannerOpensTheMatchPageWhenTheMatchIsOpen() {
        val user = offersSignIn("offers-match")
        val main = startMain()
        val home = main.home().requireView()
        // The stub's match is open: the header says so once the switch has been read.
        awaitThat("the match title") {
            home.findViewById<TextView>(R.id.titleText).text.toString() == main.getString(R.string.app_holiday_world_cup)
        }
        home.findViewById<View>(R.id.topImage).performClick()
        val url = awaitStarted(main) { it.webUrl() }
        assertEquals("${TestServer.url()}/h5/#/match?uid=${user.uid}", url)
    }

    /**
     * An offer is running double when its multiplier is above 1 and sysTime is before the end. A
     * missing or unreadable multiplier counts as 1.0, and a missing time counts as 0. For example,
     * "2" with sysTime 100 and end 200 is double, but with end 100 it is not.
     */
    private fun doubleRunning(offer: AcOfferData) =
        (offer.multipleDouble?.toDoubleOrNull() ?: 1.0) > 1.0 && (offer.sysTime ?: 0) < (offer.muilteEndTime ?: 0)

    /** The first activity start of [from] that [pick] maps to a value. */
    private fun <T : Any> awaitStarted(from: Activity, pick: (Intent) -> T?): T {
        // Holds the first non-null pick across all polling passes.
        var found: T? = null
        awaitThat("an activity start") {
            // Each pass pops queued intents until there are none left. Intents after the first
            // match are dropped too, so a later awaitStarted call only sees newer starts.
            generateSequence { shadowOf(from).nextStartedActivity }.forEach { if (found == null) found = pick(it) }
            found != null
        }
        return found!!
    }
}
