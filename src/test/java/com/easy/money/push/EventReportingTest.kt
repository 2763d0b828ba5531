/*
 * Checks that the app's reporting paths reach the stub server: named events, ad attribution,
 * advertising-id changes, the push token and the integrity token. Before each test a new Calls
 * interceptor is added to the app's interceptor list, and it is removed after the test, so
 * calls.to(path) sees only that test's traffic, with each request's JSON and the server's raw
 * reply side by side. Tests start background work, then poll with awaitThat until the expected
 * post shows up. Where a test must show that a second call was not made, it uses settle to wait a
 * fixed time and then counts the posts. Most tests sign in with the shared signIn helper, which
 * stores the user in SpManager where the code under test reads it.
 */
package com.easy.money.push

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.util.Base64
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.adjust.sdk.AdjustAttribution
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.service.AcFirebaseMessageService
import com.easy.money.ac.managers.GoogleAdManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.tripartite.adjust.event.AdjustAttributionListener
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import com.easy.money.app.utils.AcFireBaseUtils
import com.easy.money.base.datastore.getString
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.easy.money.login.awaitMain
import com.easy.money.login.startLogin
import com.easy.money.login.tap
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Events, attribution, advertising-id change, push token and integrity token reach the stub server. */
@RunWith(RobolectricTestRunner::class)
class EventReportingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Called once before any test of this class; the returned URL is not kept.
            TestServer.url()
        }
    }

    private lateinit var calls: Calls

    @Before
    fun record() {
        // A fresh recorder per test, so posts from an earlier test can never be counted here; stop
        // removes it again.
        calls = Calls().install()
    }

    @After
    fun stop() = calls.remove()

    /**
     * Reads the stub server's reply to a recorded call as JSON and returns its "data" member; a
     * call recorded without a reply body fails the test at the !!.
     */
    private fun data(call: Call) = JSONObject(call.reply!!).get("data")

    @Test
    fun eventsReachAnalyticsAndTheServerOncePerName() {
        // The uid is kept to check that the posted event carries the signed-in user.
        val uid = signIn("events-once")
        EventManager.sendEvent("af_push_check", mutableMapOf("from" to "test"))
        awaitThat("analytics event") {
            // Robolectric captures log lines, and those under tag "FA" are searched. A match needs
            // both the event name and a userId field, so the analytics event must also carry the
            // user.
            ShadowLog.getLogsForTag("FA").any { it.msg.contains("name=af_push_check") && it.msg.contains("userId=") }
        }

        // The same name is reported twice. The first post is awaited, then 500 ms pass before the
        // repeat, and 1500 ms more give a duplicate time to arrive, so a count of exactly one
        // shows the once-per-name rule.
        EventManager.reportEventService("af_push_test_once")
        awaitThat("ev/v1 posted") { calls.to("/ev/v1").isNotEmpty() }
        settle(500)
        EventManager.reportEventService("af_push_test_once")
        settle(1500)
        val posted = calls.to("/ev/v1")
        assertEquals(1, posted.size)
        assertEquals("af_push_test_once", posted[0].json.getString("event"))
        assertEquals("gappx_app", posted[0].json.getString("tag"))
        assertEquals(uid, posted[0].json.getString("uid"))
        // The server's reply counts this event as seen once.
        assertEquals(1, (data(posted[0]) as JSONObject).getInt("count"))
    }

    @Test
    fun attributionBindsTheMediaSourceAndTheInviter() {
        signIn("events-attribution")
        var link = ""
        // The click label is taken from the share link after "label=", as a tap on that link would
        // carry it back in the attribution.
        AdjustHelper.buildShareLink("inviter-7", "Ann", object : AdjustHelper.ShareLinkCallback {
            override fun onResult(shareLink: String?, isOK: Boolean) {
                assertTrue(isOK)
                link = shareLink!!
            }
        })
        val attribution = AdjustAttribution().apply {
            trackerToken = "tr1"
            network = "Invite Network"
            clickLabel = link.substringAfter("label=")
        }
        // The listener is fired directly, as the attribution SDK would fire it.
        AdjustAttributionListener.onAttributionChanged(attribution)

        // A umsf/v1 post alone is not enough; the wait is for one whose reply contains "ok".
        awaitThat("umsf/v1 posted") { calls.to("/gx/umsf/v1").any { it.reply?.contains("ok") == true } }
        val sent = calls.to("/gx/umsf/v1").last().json
        // "ms" carries the network name, and "msC2S" carries the attribution as a JSON string
        // holding the tracker token.
        assertEquals("Invite Network", sent.getString("ms"))
        assertEquals("tr1", JSONObject(sent.getString("msC2S")).getString("trackerToken"))
        // The inviter id given to buildShareLink comes back through the click label.
        assertEquals("inviter-7", AdjustHelper.getMasterId())
        assertFalse(AdjustHelper.isOrganicInstall()) // a paid network, not an organic install
    }

    @Test
    fun changedAdvertisingIdIsReportedNowOrAfterSignIn() {
        signIn("events-gaid")
        val app = RuntimeEnvironment.getApplication()
        // Installs an enabled package under the Play services name so the advertising-id lookup
        // has a provider.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms"; enabled = true }
        })
        // Seeds "gaid-new" as the id the client reads, while "gaid-old" is stored as the current
        // one, so the refresh sees a change.
        app.getSharedPreferences(AdvertisingIdClient.PREFS, 0).edit().putString("adid", "gaid-new").commit()
        runBlocking { SpManager.saveGoogleId("gaid-old") }
        GoogleAdManager.refreshAds() // as AcTimeService does every 30 s
        awaitThat("chgaid/v1 posted") { calls.to("/gx/chgaid/v1").isNotEmpty() }
        val sent = calls.to("/gx/chgaid/v1")[0].json
        assertEquals("gaid-new" to "gaid-old", sent.getString("newId") to sent.getString("oldId"))
        // Once the change is reported, the stored "gaid_bianhua" value becomes "-1", which this
        // test treats as the reported flag.
        awaitThat("reported flag") { runBlocking { getString("gaid_bianhua") } == "-1" }

        // signed out: the old id is kept and reported once a user signs in
        signOut()
        // as StartVm passes them: read, stored (asked again while the first report's job is still ending)
        awaitThat("old id kept") {
            // Called again on each poll, because the first call may land while the earlier
            // report's job is still ending; the loop stops once "gaid-new" is kept as the pending
            // old id.
            GoogleAdManager.onGoogleIdLoaded("gaid-third", "gaid-new")
            runBlocking { getString("gaid_bianhua") } == "gaid-new"
        }
        runBlocking { SpManager.saveGoogleId("gaid-third") }
        // Still one post: nothing is sent while signed out.
        assertEquals(1, calls.to("/gx/chgaid/v1").size)
        signIn("events-gaid")
        GoogleAdManager.loadAd() // as AcLoginActivity does once signed in
        // After sign-in, the kept pair goes out, with "gaid-third" as the new id and "gaid-new" as
        // the old one.
        awaitThat("chgaid/v1 after sign-in") { calls.to("/gx/chgaid/v1").size == 2 }
        val later = calls.to("/gx/chgaid/v1")[1].json
        assertEquals("gaid-third" to "gaid-new", later.getString("newId") to later.getString("oldId"))
    }

    @Test
    fun pushTokenIsBoundOnce() {
        signIn("events-token")
        val app = RuntimeEnvironment.getApplication()
        // The first check after sign-in posts the device's token.
        AcFireBaseUtils.inspectFCMToken(app)
        awaitThat("token/v1 posted") { calls.to("/gx/token/v1").isNotEmpty() }
        var token = ""
        // The device token is read from Firebase Messaging separately, to compare it with what was
        // posted.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token = it }
        awaitThat("device token") { token.isNotEmpty() }
        assertEquals(token, calls.to("/gx/token/v1")[0].json.getString("token"))
        // The bound token is stored under "User_fcm_token", and the next check compares against
        // it.
        awaitThat("bound token kept") { runBlocking { getString("User_fcm_token") } == token }

        AcFireBaseUtils.inspectFCMToken(app)
        settle(1500)
        // The second check with an unchanged token posts nothing, so the count stays at one.
        assertEquals(1, calls.to("/gx/token/v1").size)

        // a new token the push service hands out reaches the server at the next check (main's resume)
        Robolectric.buildService(AcFirebaseMessageService::class.java,
            Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "rotated:push")).create().startCommand(0, 1)
        // After the messaging service has received "rotated:push" as a new token, the next check
        // sends it as a second post.
        AcFireBaseUtils.inspectFCMToken(app)
        awaitThat("new token posted") { calls.to("/gx/token/v1").size == 2 }
        assertEquals("rotated:push", calls.to("/gx/token/v1")[1].json.getString("token"))
    }

    @Test
    fun integrityTokenIsSentWhenTheServerAsksForIt() {
        // a new user signs in: the reply asks for a token, and the sign-in screen gets one and sends it
        val login = startLogin()
        // The consent box must be ticked first; then the form switches to email entry before the
        // fields are filled.
        login.tap(R.id.login_consent)
        login.tap(R.id.login_email_switch)
        login.findViewById<EditText>(R.id.login_phone_edit).setText("events-integrity@push.test")
        login.findViewById<EditText>(R.id.login_password_edit).setText("secret")
        login.tap(R.id.login_submit)
        awaitMain(login)
        val uid = runBlocking { SpManager.getUserInfo() }!!.uid
        awaitThat("upGoogleInfo/v1 posted") { calls.to("/gx/upGoogleInfo/v1").isNotEmpty() }
        val token = calls.to("/gx/upGoogleInfo/v1")[0].json.getString("token")
        // The token decodes (URL-safe Base64) to JSON with a nonce, and the nonce decodes again to
        // JSON whose uid must be the new user's, so the token is tied to that sign-in.
        val nonce = JSONObject(String(Base64.decode(token, Base64.URL_SAFE))).getString("nonce")
        assertEquals(uid, JSONObject(String(Base64.decode(nonce, Base64.DEFAULT))).getString("uid"))
        // 3.5 s gives a resend time to appear; a count still at one means the server accepted the
        // token.
        settle(3500)
        assertEquals(1, calls.to("/gx/upGoogleInfo/v1").size) // accepted: no resend

        // the server keeps it: the next sign-in asks no more
        signIn("events-integrity")
        // The stored user now has playIntegrityState 0, which the test reads as the server no
        // longer asking.
        assertEquals(0, runBlocking { SpManager.getUserInfo() }!!.playIntegrityState)
    }
}
