/*
 * Drives the main screen against the stub server to check the coin record panel, the dialog queue
 * and the account-state dialogs. Each test first stores a user with signUp (or a user with a
 * session the server rejects) and only then calls startMain, so the screen loads that user when it
 * starts. The app's IO work runs on real threads while the main looper is moved by hand, so every
 * wait goes through pump or awaitThat instead of plain idling. Before each test the check-in popup
 * time is zeroed. After each test the started screens are closed and the posted ban is cleared,
 * because that state outlives a single test.
 */
package com.easy.money.dialogs

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.AcStartOpenScreenActivity
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.activity.adapter.AcDialogGoldRecordAdapter
import com.easy.money.ac.dialogs.AcDialogGetDoubleHint
import com.easy.money.ac.dialogs.AcDialogGoldRecord
import com.easy.money.ac.dialogs.AcDialogNewUserReward
import com.easy.money.ac.dialogs.AcDialogOfferLimit
import com.easy.money.ac.dialogs.AcDialogUserBan
import com.easy.money.ac.dialogs.AcDialogUserExpired
import com.easy.money.ac.dialogs.AcDialogUserGetWithDraw
import com.easy.money.ac.dialogs.AppUpdateDialog
import com.easy.money.ac.dialogs.MatchAwardDialog
import com.easy.money.ac.dialogs.MedalDialog
import com.easy.money.ac.dialogs.NoticeDialog
import com.easy.money.ac.dialogs.SignSuccessDialog
import com.easy.money.ac.enpty.AcBanData
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.ac.enpty.AcSignData
import com.easy.money.ac.managers.BanManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.app.utils.LiveDataUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Clock
import java.time.Duration

/** Jobs 9, 10 and 11: the coin record, the dialog queue and the account-state dialogs on the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device: the record panel's rows take their real height
class MainDialogsTest {
    /**
     * The server is started once for the whole class; later tests reach it through
     * TestServer.server and change its settings and clock in place.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.url()
        }
    }

    /**
     * A getter rather than a stored value, because Robolectric gives each test a new Application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun newDay() {
        // the check-in dialog shows once a day on a device; every test here starts a fresh day
        runBlocking { com.easy.money.base.datastore.saveLong("sign_popup_time", 0L) }
    }

    @After
    fun closeScreens() {
        // Pauses, stops and destroys every controller in started, ignoring failures, and then
        // empties the list.
        closeStarted()
        LiveDataUtils.ban.value = null // the ban stays posted for every later screen otherwise
    }

    /**
     * Each pump turn drains the queue of started activities until nextStartedActivity returns
     * null, and matches on the component class name. Every intent it reads is consumed, including
     * ones that do not match. Once found turns true it stays true, and pump stops on the next
     * check.
     */
    private fun opened(type: Class<*>): Boolean {
        var found = false
        pump(10) {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.let { found = true }
            found
        }
        return found
    }

    /** Waits for the check-in dialog, closing the queue's other dialogs that come first. */
    private fun awaitSignIn() = awaitThat("sign-in dialog") {
        // The queue shows one dialog at a time, so anything ahead of the check-in dialog has to be
        // dismissed on each turn before the check-in dialog can appear.
        showing().filter { it !is SignSuccessDialog }.forEach { it.dismiss() }
        shown<SignSuccessDialog>() != null
    }

    /** Closes whatever the queue shows at start, so the screen is free for the dialog under test. */
    private fun closeQueue() = pump(8) {
        showing().forEach { it.dismiss() }
        false
    }

    @Test
    fun coinRecordListsTheServersRecords() {
        // Signing up comes before startMain and before the back-dated check-ins, since both act on
        // the stored user.
        signUp("md-record")
        // check-ins on the five days before; with today's (credited when main resumes) six records, the panel's limit
        val server = TestServer.server!!
        for (daysAgo in 5L downTo 1L) {
            // Moving the server clock back daysAgo days makes each check-in land on a different
            // earlier day, from 5 days ago down to yesterday.
            server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-daysAgo)))
            call("/db/cis/v1")
        }
        // The clock goes back to now so that the check-in main makes when it resumes is today's,
        // the sixth record.
        server.setClock(Clock.systemDefaultZone())
        val main = startMain()
        awaitSignIn()
        closeQueue()

        main.findViewById<View>(R.id.tvBalance).performClick()
        val dialog = checkNotNull(shown<AcDialogGoldRecord>())
        val list = dialog.findViewById<RecyclerView>(R.id.record_list)
        // Waiting on childCount as well as itemCount means the rows are actually laid out, which
        // the visibility checks below need.
        awaitThat("records listed") { (list.adapter?.itemCount ?: 0) == 6 && list.childCount == 6 }
        val adapter = list.adapter as AcDialogGoldRecordAdapter
        // Fresh holders are bound for every position, so the text of all six rows is read straight
        // from the adapter, apart from the layout.
        val rows = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }
        }
        // Newest first: position 0 is day 6 and position 5 is day 1. The amounts are ten times the
        // day, from +60 down to +10.
        assertEquals((6 downTo 1).map { "Check-in day $it" }, rows.map { it.title.text.toString() })
        assertEquals(listOf("+60", "+50", "+40", "+30", "+20", "+10"), rows.map { it.amount.text.toString() })
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.list_container).visibility)
        // the opened panel holds the six rows and "more", none cut off
        val panel = Rect().also { dialog.findViewById<View>(R.id.units_layout).getGlobalVisibleRect(it) }
        // Each of the six rows and the "more" text must be visible at its full height and lie
        // inside the panel's visible rectangle, so that nothing is clipped.
        for (view in (0 until 6).map { list.getChildAt(it) } + dialog.findViewById<View>(R.id.back_text)) {
            val seen = Rect()
            assertTrue(view.getGlobalVisibleRect(seen) && seen.height() == view.height && panel.contains(seen))
        }

        // "more" opens the full record page
        dialog.tap(R.id.back_text)
        // The record page opens as a web screen; opened consumes the started intents while it
        // looks.
        assertTrue(opened(AcWebViewActivity::class.java))
    }

    @Test
    fun queueShowsEachDialogOnceAndOneAtATime() {
        // a withdraw minimum the user's coins reach, as the device has it from init
        TestServer.server!!.setSetting("minExchangeGold", 1500)
        // The init reply is fetched again and stored, so the app sees the 1500 minimum the server
        // now reports.
        runBlocking { SpManager.saveInitData(UpDataManager.loadInitHttp().value!!) }
        // old-app coins (1200) + new-user coins (500) pass the silver step: a medal; a joined match pays out
        signUp("md-queue-old-app") { put("newAppCoverageState", 1) }
        call("/gx/otc/v2") { put("oid", "1008") }
        startMain()

        val queued = setOf(SignSuccessDialog::class.java, MedalDialog::class.java, MatchAwardDialog::class.java,
            NoticeDialog::class.java, AcDialogNewUserReward::class.java, AcDialogGetDoubleHint::class.java,
            AcDialogUserGetWithDraw::class.java)
        val seen = mutableListOf<String>()
        // The loop keeps going while some dialog appears within 8 s, and it ends after 8 s with
        // nothing on screen.
        while (pump(8) { showing().isNotEmpty() }) {
            showing().filter { it.javaClass !in queued }.forEach { it.dismiss() } // first-run tips and the like
            val open = showing().filter { it.javaClass in queued }
            // If only the non-queued dialogs were showing, the next pump turn looks again.
            if (open.isEmpty()) continue
            assertEquals("one dialog at a time, got ${open.map { it.javaClass.simpleName }}", 1, open.size)
            val dialog = open[0]
            seen += dialog.javaClass.simpleName
            // Each queued dialog is closed through its own control, and the assertion after the
            // when checks that this control dismisses it.
            when (dialog) {
                is SignSuccessDialog -> dialog.tap(R.id.closeButton)
                is MedalDialog -> dialog.tap(R.id.closeText)
                is MatchAwardDialog -> dialog.tap(R.id.titleText)
                is NoticeDialog -> dialog.tap(R.id.bannerImage)
                is AcDialogNewUserReward -> dialog.tap(R.id.newUserAction)
                is AcDialogGetDoubleHint -> {
                    pump(3) { false } // its button answers after 1.5 s
                    dialog.tap(R.id.actionText)
                }
                is AcDialogUserGetWithDraw -> dialog.tap(R.id.cancelText)
            }
            assertFalse(dialog.isShowing)
        }
        // Every one of the seven queued dialog types must have appeared at least once.
        assertEquals(
            setOf("SignSuccessDialog", "MedalDialog", "MatchAwardDialog", "NoticeDialog",
                "AcDialogNewUserReward", "AcDialogGetDoubleHint", "AcDialogUserGetWithDraw"),
            seen.toSet()
        )
        // each shows once (the double-reward hint may come twice: its first and second mode)
        assertEquals(seen.filter { it != "AcDialogGetDoubleHint" }.distinct(), seen.filter { it != "AcDialogGetDoubleHint" })
        // Sets the shared server's minimum back to 5000, so later tests do not see 1500.
        TestServer.server!!.setSetting("minExchangeGold", 5000)
    }

    @Test
    fun signInDialogShowsTheDayAndHidesTheNextRewardOnDaySeven() {
        signUp("md-sign")
        val main = startMain()
        awaitSignIn()
        val dialog = shown<SignSuccessDialog>()!!
        // Runs the full 2 s so the count-up has finished before the texts are read.
        pump(2) { false } // the count-up
        // The day-7 checks read this same binding after the next show, so the test expects main to
        // show the same dialog instance again.
        val b = dialog.binding!!
        assertEquals("Day 1", b.tvDays.text.toString())
        assertEquals("10", b.tvReward.text.toString())
        assertEquals("20", b.tvNextReward.text.toString())
        assertEquals(View.VISIBLE, b.tvNextReward.visibility)
        dialog.tap(R.id.closeButton)
        closeQueue()

        // A day-7 reply is posted straight into the live data main observes, without going to the
        // server.
        main.mViewModel.signDataLiveData.postValue(AcSignData().apply { cd = 7; reward = "100"; ndr = "10"; status = 1 })
        awaitThat("day 7") { shown<SignSuccessDialog>() != null }
        pump(2) { false }
        assertEquals("Day 7", b.tvDays.text.toString())
        assertEquals("100", b.tvReward.text.toString())
        // On day seven the whole next-reward group is INVISIBLE rather than GONE, so it still
        // takes its space in the layout.
        for (v in listOf(b.tvNextReward, b.ivNextArrow, b.nextRewardBg, b.tvNextTitle)) {
            assertEquals(View.INVISIBLE, v.visibility)
        }
    }

    @Test
    fun withdrawPromptConfirmsOnlyFromItsConfirmButton() {
        signUp("md-withdraw")
        val main = startMain()
        closeQueue()
        var confirmed = 0
        // The callback counts confirmations; cancelling must leave the count at zero.
        val dialog = AcDialogUserGetWithDraw(main) { confirmed++ }
        dialog.show()
        dialog.tap(R.id.cancelText)
        assertFalse(dialog.isShowing)
        assertEquals(0, confirmed)
        // The same instance is shown again after the cancel, to check that it can still confirm.
        dialog.show()
        dialog.tap(R.id.confirmText)
        assertFalse(dialog.isShowing)
        assertEquals(1, confirmed)
    }

    @Test
    fun expiredSessionShowsItsDialogAndSignsOut() {
        // a stored session the server does not know
        runBlocking { SpManager.saveUserInfo(signUp("md-expired").apply { uid = "md-gone-404" }) }
        startMain()
        awaitThat("expired dialog") { shown<AcDialogUserExpired>() != null }
        val dialog = shown<AcDialogUserExpired>()!!
        dialog.tap(R.id.confirmButton)
        // Confirming sends the user to the start screen and removes the stored user.
        assertTrue(opened(AcStartOpenScreenActivity::class.java))
        assertNull(runBlocking { SpManager.getUserInfo() })
    }

    @Test
    fun updateOfferBanAndOfferLimitShowOnTheirTriggers() {
        signUp("md-account")
        val main = startMain()
        closeQueue()

        // update offer, from the server's init reply with its text: a plain one closes on confirm and opens the
        // store; a forced one stays
        TestServer.server!!.setSetting("latestVersionCode", 9999)
        // Asks for the init reply again; with a latest version code of 9999 the reply carries an
        // update offer.
        UpDataManager.startServiceAppInfo(null)
        awaitThat("update dialog") { shown<AppUpdateDialog>() != null }
        // The code goes back to 0 once the dialog is up, so later init replies in this and other
        // tests carry no offer.
        TestServer.server!!.setSetting("latestVersionCode", 0)
        val update = shown<AppUpdateDialog>()!!
        assertEquals("A new version is out: update for the latest offers.", update.binding!!.messageText.text.toString())
        update.tap(R.id.confirmText)
        assertFalse(update.isShowing)
        // Confirming the plain offer starts a store intent for the app's package; the pump drains
        // the started intents until that one appears.
        assertTrue(pump(5) { generateSequence { shadowOf(app).nextStartedActivity }.any { it.dataString == "market://details?id=com.easy.money.ac" } })
        LiveDataUtils.upDataApp.postValue(AcInitData().apply { upgrade = 1; fu = 1; msg = "Required" })
        awaitThat("forced update") { update.isShowing }
        update.tap(R.id.confirmText)
        // The forced offer stays open after confirm, so the test has to dismiss it itself.
        assertTrue(update.isShowing)
        update.dismiss()

        // ban (web bridge or server) reaches main through BanManager
        BanManager.showBanDialog(AcBanData(1, "r1", "ban_event", "Your account is banned", 0))
        awaitThat("ban dialog") { shown<AcDialogUserBan>() != null }
        shown<AcDialogUserBan>()!!.dismiss()

        // offer limit: the action opens the offerwalls tab
        LiveDataUtils.offerLimit.postValue(3)
        awaitThat("offer limit dialog") { shown<AcDialogOfferLimit>() != null }
        val limit = shown<AcDialogOfferLimit>()!!
        assertTrue(limit.binding!!.messageText.text.toString().contains("3"))
        limit.findViewById<View>(R.id.actionButton).performClick()
        // The action switches main's pager to page 1, the offerwalls tab, and closes the dialog.
        assertEquals(1, main.mBinding!!.homeViewPager.currentItem)
        assertFalse(limit.isShowing)
    }

    @Test
    fun coinRecordShowsItsEmptyHintWhenTheLoadFails() {
        runBlocking { SpManager.saveUserInfo(null) } // no session: the server refuses
        // A plain AppCompatActivity hosts the dialog, so no main screen or queue is involved;
        // adding it to started closes it after the test.
        val host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java)
            .also { started += it }.setup().get()
        var shownFlag: Boolean? = null
        // The callback records the dialog's shown state: true after show and false after close, as
        // the assertions below expect.
        val dialog = AcDialogGoldRecord(host, 200) { shownFlag = it }
        dialog.show()
        assertEquals(true, shownFlag)
        awaitThat("empty hint") { dialog.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.list_container).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.loading_layout).visibility)
        dialog.tap(R.id.close_text)
        awaitThat("closed") { !dialog.isShowing }
        assertEquals(false, shownFlag)
        // Closing keeps the binding, which the second show relies on.
        assertNotNull(dialog.binding)
        // shown again, the panel opens again
        dialog.show()
        // A height above zero means the panel was laid out and opened again on the second show.
        awaitThat("reopened") { dialog.findViewById<View>(R.id.units_layout).height > 0 }
    }
}
