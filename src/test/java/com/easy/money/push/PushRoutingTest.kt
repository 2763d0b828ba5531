/*
 * Sends pushes through the app's messaging service as the push service would, then checks where
 * each one leads: which activity starts and with what extras, what the push table stores, which
 * notification is shown and which requests follow. deliver copies a data map into ACTION_RECEIVE
 * extras, puts an optional title and body under the gcm.notification keys, and runs the service's
 * create and startCommand. started drains Robolectric's queue of started activities until one of
 * the wanted class appears, and drops starts of other classes along the way. Tests set the stored
 * user first, because routing depends on who is signed in.
 */
package com.easy.money.push

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.easy.money.TestServer
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.AcStartOpenScreenActivity
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.managers.push.HandlePushCache
import com.easy.money.ac.managers.push.PushManager
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.AcPushData
import com.easy.money.ac.service.AcFirebaseMessageService
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push delivered to the app's messaging service is stored and lands on the right screen. */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.url()
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Delivers [data] (and an optional notification) as the push service would. */
    private fun deliver(data: Map<String, String>, title: String? = null, body: String? = null) {
        // The "from" extra marks the intent as coming from a sender.
        val intent = Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("from", "push-test")
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        title?.let { intent.putExtra("gcm.notification.title", it) }
        body?.let { intent.putExtra("gcm.notification.body", it) }
        // startCommand gets flags 0 and start id 1.
        Robolectric.buildService(AcFirebaseMessageService::class.java, intent).create().startCommand(0, 1)
    }

    /** The next screen the app starts of [type], waiting up to [seconds]. */
    private fun started(type: Class<*>, seconds: Int = 10): Intent? {
        var found: Intent? = null
        TestServer.waitUntil(seconds) {
            // The sequence ends when the queue returns null. Non-matching intents are consumed,
            // and found persists across polls once set.
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.let { found = it }
            found != null
        }
        // Null when no such start appears within the given seconds.
        return found
    }

    private fun storedPushes(): List<String> = runBlocking {
        // Rows with null content are skipped.
        AcDaoBase.getInstance().daoPush().getAllPush().mapNotNull { it.content }
    }

    @Test
    fun dataPushOpensTheOfferListAndIsStored() {
        val uid = signIn("route-offers")
        // The push names the signed-in uid and sets throughPassJump to "1", the case that jumps at
        // once.
        deliver(mapOf("jump" to "web", "content" to "offerList", "throughPassJump" to "1", "uid" to uid, "tag" to "p-offers"))

        val main = started(AcMainActivity::class.java)
        // Content "offerList" opens main on tab index 0; -1 would mean the extra was missing.
        assertEquals(0, main!!.getIntExtra("KEY_INDEX", -1))
        awaitThat("push stored") { storedPushes().any { it.contains("p-offers") } }
        // A push that arrived through the service is stored with fromIntent "false".
        assertTrue(storedPushes().first { it.contains("p-offers") }.contains("\"fromIntent\":\"false\""))
    }

    @Test
    fun webPushOpensItsPage() {
        signIn("route-web")
        val page = TestServer.url() + "/h5/#/reward"
        // Content that is a full page URL opens the web view with that exact URL.
        deliver(mapOf("jump" to "web", "content" to page, "throughPassJump" to "1"))

        val web = started(AcWebViewActivity::class.java)
        assertEquals(page, web!!.getStringExtra(AcWebViewActivity.KEY_URL))
    }

    @Test
    fun barPushIsShownAndItsTapCarriesTheData() {
        signIn("route-bar")
        // With "bar" set to "1", the push is shown as a notification carrying this title and body
        // instead of jumping.
        deliver(mapOf("bar" to "1", "jump" to "web", "content" to "offerList"), "Coins waiting", "Open the offers")

        val manager = app.getSystemService(NotificationManager::class.java)
        awaitThat("notification shown") { shadowOf(manager).allNotifications.isNotEmpty() }
        val shown = shadowOf(manager).allNotifications.last()
        assertEquals("Coins waiting", shadowOf(shown).contentTitle.toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        // A tap goes to the start-screen activity with the push data carried as extras.
        assertEquals(AcStartOpenScreenActivity::class.java.name, tap.component!!.className)
        assertEquals("offerList", tap.getStringExtra("content"))
    }

    @Test
    fun pushBeforeSignInIsReplayedAfterIt() {
        signOut()
        deliver(mapOf("jump" to "web", "content" to "offerList", "throughPassJump" to "1", "loginStick" to "1"))
        // Signed out, nothing opens within 3 s; the push is held back, and "loginStick" is set.
        assertNull(started(AcMainActivity::class.java, 3))

        signIn("route-replay")
        PushManager.refreshPush() // as AcLoginActivity does once signed in
        // After sign-in and the refresh, the held push opens the offers tab.
        assertEquals(0, started(AcMainActivity::class.java)!!.getIntExtra("KEY_INDEX", -1))
    }

    @Test
    fun pushesForAnotherUserOrAStartingTaskAreDropped() {
        val uid = signIn("route-drops")
        val offers = mapOf("jump" to "web", "content" to "offerList", "throughPassJump" to "1")
        // A uid other than the signed-in user's is dropped.
        deliver(offers + ("uid" to "someone-else"))
        // The same push without throughPassJump does not jump either.
        deliver(offers - "throughPassJump")
        assertNull(started(AcMainActivity::class.java, 3))

        // a tapped notification that started the app (the screen is the task root) is left to the start flow
        val root = Robolectric.buildActivity(Activity::class.java).create().get()
        val tap = Intent().putExtra("jump", "web").putExtra("content", "offerList").putExtra("uid", uid)
        PushManager.handleIntent(root, tap)
        assertNull(started(AcMainActivity::class.java, 3))
        // unless the push asks to stick to the app
        PushManager.handleIntent(root, Intent(tap).putExtra("appStick", "1"))
        assertTrue(started(AcMainActivity::class.java) != null)
    }

    @Test
    fun typedPushesRefreshTheUserAndTheInitData() {
        signIn("route-types")
        // Calls is installed only for this test and removed in finally, so a failure does not
        // leave it recording for later tests.
        val calls = Calls().install()
        try {
            // A type "1" push fetches the user info, and a type "2" push fetches the init data.
            deliver(mapOf("type" to "1"))
            awaitThat("user info fetched") { calls.to("/gx/ug/v1").isNotEmpty() }
            deliver(mapOf("type" to "2"))
            awaitThat("init fetched") { calls.to("/init/v1").isNotEmpty() }
        } finally {
            calls.remove()
        }
    }

    @Test
    fun pushTableIsTrimmedPast1000Rows() {
        val dao = AcDaoBase.getInstance().daoPush()
        val before = runBlocking { dao.countPush() } ?: 0L
        // Tops the table up to 1001 rows with logIds starting at 1; the loop does nothing when the
        // table already holds 1001 rows or more.
        for (i in 1..(1001 - before)) dao.insert(AcPushData(i).apply { content = "{}" })
        HandlePushCache.savePush(mapOf("tag" to "p-trim"))

        // 1001 rows plus the saved push make 1002. 902 remaining means 100 were removed, and the
        // next check shows that the lowest ids went while the new row stayed.
        awaitThat("trimmed") { runBlocking { dao.countPush() } == 902L }
        val left = runBlocking { dao.getAllPush() }
        assertTrue(left.none { it.logId <= 100 })
        assertTrue(left.any { it.content!!.contains("p-trim") })
    }
}
