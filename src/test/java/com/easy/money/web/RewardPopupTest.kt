package com.easy.money.web

import android.view.View
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.dialogs.DoubleRewardDialog
import com.easy.money.ac.dialogs.MoneyDialog
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.utils.dialogmoney.ShowMoneyManager
import com.easy.money.ac.webview.AcJsAndAndroidInterface
import com.easy.money.ac.windowmanager.FullWindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowSettings

/** A page's reward goes through the Room queue to the main screen's MoneyDialog, and the gold overlay. */
@RunWith(RobolectricTestRunner::class)
class RewardPopupTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.url()
        }
    }

    private val screens = OpenScreens()

    @After
    fun closeScreens() {
        screens.closeAll()
        // the rewards' last post reaches the main thread, or it would hold back the next test's (one LiveData per JVM)
        ShadowLooper.idleMainLooper()
    }

    private val dao get() = AcDaoBase.instance.showMoneyDao()

    @Test
    fun pageRewardShowsOnTheMainScreen() {
        val user = webSignIn("popup-main")
        val page = AcJsAndAndroidInterface()
        // two steps of one offer add up in the pending row
        page.loadMoneyDialog("30", "901", "t1", "1")
        awaitThat("queued") { dao.findByUserId(user.uid)?.money == 30L }
        page.loadMoneyDialog("20", "901", "t1", "2")
        awaitThat("added") { dao.findByUserId(user.uid)?.money == 50L }

        screens.open(Robolectric.buildActivity(AcMainActivity::class.java))
        val shown = awaitMoneyDialog(50L)
        assertNull(dao.findByUserId(user.uid))

        // OK closes it, and the reward queued meanwhile shows next
        page.loadMoneyDialog("15", "902", "t2", "1")
        awaitThat("queued again") { dao.findByUserId(user.uid)?.money == 15L }
        shown.findViewById<View>(R.id.confirmButton).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(shown.isShowing)
        awaitMoneyDialog(15L)
    }

    @Test
    fun doubleRewardRollsToTheDoubledMoney() {
        val user = webSignIn("popup-double")
        AcJsAndAndroidInterface().loadMoneyDialogDouble("10", "20", "903", "t3", "2.5", "1", "1", 0)
        awaitThat("double queued") { dao.findByUserId(user.uid)?.dialogType == 1 }
        screens.open(Robolectric.buildActivity(AcMainActivity::class.java))
        val shown = awaitDialog<DoubleRewardDialog>("double reward dialog") { true }
        // the digits roll to the multiple, then the doubled money shows
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals("20", shown.binding!!.valueText.text.toString())
    }

    private fun awaitMoneyDialog(money: Long): MoneyDialog =
        awaitDialog("money dialog of $money") { it.showMoneyData.money == money }

    /** The main screen's dialog queue shows one dialog at a time: the user closes the others until the reward shows. */
    private inline fun <reified T : android.app.Dialog> awaitDialog(what: String, crossinline wanted: (T) -> Boolean): T {
        var shown: T? = null
        awaitThat(what, 30) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val showing = ShadowDialog.getShownDialogs().filter { it.isShowing }
            shown = showing.filterIsInstance<T>().firstOrNull { wanted(it) }
            if (shown == null) showing.filter { it !is T }.forEach { it.dismiss() }
            shown != null
        }
        return shown!!
    }

    @Test
    fun queueRules() {
        val user = webSignIn("popup-rules")
        val page = AcJsAndAndroidInterface()
        page.loadMoneyDialog("30", "901", "t1", "1")
        awaitThat("queued") { dao.findByUserId(user.uid)?.offerId == "901" }
        // another offer's reward replaces the pending one instead of adding to it
        page.loadMoneyDialog("15", "902", "t2", "1")
        awaitThat("replaced") { dao.findByUserId(user.uid)?.offerId == "902" }
        assertEquals(15L, dao.findByUserId(user.uid)!!.money)
        // a first reward with a multiple for a one-offer task asks for the double dialog (type 1);
        // any other offer count gives type 0
        page.loadMoneyDialogDouble("10", "20", "903", "t3", "2", "1", "1", 0)
        awaitThat("double") { dao.findByUserId(user.uid)?.offerId == "903" }
        assertEquals(1, dao.findByUserId(user.uid)!!.dialogType)
        page.loadMoneyDialogDouble("10", "20", "904", "t4", "2", "1", "7", 0)
        awaitThat("other count") { dao.findByUserId(user.uid)?.offerId == "904" }
        assertEquals(0, dao.findByUserId(user.uid)!!.dialogType)
        assertEquals(20L, dao.findByUserId(user.uid)!!.loadAllMoney())
        // a reward for someone who is not signed in is dropped
        ShowMoneyManager.addMoney("someone-else", 99, 0, "905", "t5", "1")
        Thread.sleep(300)
        assertNull(dao.findByUserId("someone-else"))
        // a decimal amount keeps its whole coins
        page.loadMoneyDialog("12.5", "906", "t6", "1")
        awaitThat("decimal") { dao.findByUserId(user.uid)?.offerId == "906" }
        assertEquals(12L, dao.findByUserId(user.uid)!!.money)
        page.loadMoneyDialogDouble("10.5", "20.5", "907", "t7", "2", "1", "7", 0)
        awaitThat("decimal double") { dao.findByUserId(user.uid)?.offerId == "907" }
        assertEquals(10L, dao.findByUserId(user.uid)!!.money)
    }

    @Test
    fun goldOverlayAfterThePageAsks() {
        webSignIn("popup-gold")
        ShadowSettings.setCanDrawOverlays(true)
        FullWindowManager.goldWindowView = null
        AcJsAndAndroidInterface().callShowMoneyWindow("88")
        awaitThat("gold window", 8) { FullWindowManager.goldWindowView != null }
    }
}
