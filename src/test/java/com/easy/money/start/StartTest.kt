/*
 * Starts the app from its launcher intent and follows the start screen to the next activity. A
 * signed-out user goes through three intro pages to sign-in, and a stored user goes straight to
 * main. launch first asserts that the launcher intent resolves to AcStartOpenScreenActivity, then
 * builds that activity with the intent. Stored state outlives each test, so each test sets the
 * stored user before launching.
 */
package com.easy.money.start

import androidx.viewpager2.widget.ViewPager2
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcLoginActivity
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.AcStartOpenScreenActivity
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.managers.SpManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.url()
        }
    }

    private fun launch(): AcStartOpenScreenActivity {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent is taken from the package manager, so the test also covers the
        // manifest's launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(AcStartOpenScreenActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AcStartOpenScreenActivity::class.java, intent).setup().get()
    }

    @Test
    fun withoutAUserTheIntroPagesLeadToSignIn() {
        // the app's stores live as long as the JVM: start signed out
        runBlocking { SpManager.saveUserInfo(null) }
        val activity = launch()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // the advertising id, then init (which stores the H5 base) make the intro pages show
        assertTrue(TestServer.waitUntil { runBlocking { SpManager.getInitData() } != null })
        assertTrue(TestServer.waitUntil { pager.isShown })
        // The stored H5 base starts with the stub server's URL, so init was answered by the stub.
        assertTrue(runBlocking { SpManager.getInitData() }!!.base!!.startsWith(TestServer.url()))

        // each page's button goes on; the last one ends the guide
        for (page in 0..2) {
            // ViewPager2 builds pages as they are reached, so the wait is for the page to be
            // current and its button to exist.
            assertTrue(TestServer.waitUntil { pager.currentItem == page && pager.findViewById<android.view.View>(R.id.guide_button) != null })
            (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView)
                .findViewHolderForAdapterPosition(page)!!.itemView.findViewById<android.view.View>(R.id.guide_button).performClick()
        }
        assertTrue(TestServer.waitUntil { activity.isFinishing })
        // After the last page the activity finishes and starts sign-in.
        assertEquals(AcLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStoredUserGoesStraightToMain() {
        // A user stored with only a uid is enough to skip the intro.
        runBlocking { SpManager.saveUserInfo(AcUserInfoData("u-start")) }
        val activity = launch()
        assertTrue(TestServer.waitUntil { activity.isFinishing })
        assertEquals(AcMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
