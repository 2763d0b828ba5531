/*
 * Robolectric tests of AcTimeService, the service that times tasks started from the offer page.
 * Each test starts the service through a ServiceController, either from the intent the bridge
 * queued or from an explicit action. It then drives the service as the system would: adding usage
 * events, calling its onSuccess and onFailure callbacks, forwarding network callbacks, sending
 * package broadcasts or changing the usage-stats app-op. Results are read from the Room tables,
 * the notification shadow and static fields of the managers. Every controller created is kept so
 * the After method can destroy it.
 */
package com.easy.money.time

import android.app.AppOpsManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Process
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.enpty.RetryConfig
import com.easy.money.ac.managers.TaskDurationManager
import com.easy.money.ac.receiver.MyAcNetworkReceiver
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.TaskTimeNotificationData
import com.easy.money.ac.service.AcTimeService
import com.easy.money.ac.time.TimeManager
import com.easy.money.ac.webview.AcJsAndAndroidInterface
import com.easy.money.ac.windowmanager.FullWindowManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings

/** The offer page starts a task, the running service times the offer's app, the page reads the progress. */
@RunWith(RobolectricTestRunner::class)
class TimeTrackingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Called only to start the stub server once per class, before any sign-in or postCall
            // in the tests.
            TestServer.url()
        }
    }

    /**
     * Every controller built by create, so stopServices can destroy each one after the test.
     */
    private val services = mutableListOf<ServiceController<AcTimeService>>()

    private fun create(intent: Intent) = Robolectric.buildService(AcTimeService::class.java, intent).create().also { services.add(it) }

    /** Starts the service with the intent the app last asked for (the bridge or a screen). */
    private fun startRequested(service: ServiceController<AcTimeService>? = null): ServiceController<AcTimeService> {
        // nextStartedService pops the queued intent, so each call consumes one start request. If
        // the app asked for none, the intent is null and the next line throws.
        val intent = shadowOf(app).nextStartedService
        assertEquals(AcTimeService::class.java.name, intent.component?.className)
        // With an existing controller, the same service instance receives the new intent, as a
        // second startService would. Otherwise a new service is created and tracked. The values
        // passed are flags 0 and start id 1.
        return (service?.withIntent(intent) ?: create(intent)).startCommand(0, 1)
    }

    /** The services stop, so their 10 s loops do not outlive the test. */
    @After
    fun stopServices() {
        services.forEach {
            // onDestroy cancels the loops first; its listener clean-up then fails on the front/back
            // manager's copy-on-write list (iterator removal), reported to its owner.
            try {
                it.destroy()
            } catch (e: UnsupportedOperationException) {
            }
        }
    }

    @Test
    fun `a task started from the offer page is timed from the usage of its app and its progress read back`() {
        val user = timeSignIn("time-job")
        val page = AcJsAndAndroidInterface()
        // The first day starts an hour ago, so the plays placed 30 and 20 minutes ago fall inside
        // day 1.
        val now = System.currentTimeMillis()
        val first = now - 60 * MINUTE
        // Two steps of 10 minutes each. The bridge returns true and queues the service start that
        // startRequested then delivers.
        assertTrue(page.startSystemTime(taskJson("tt-job", "7", first, 10, 10)))
        val service = startRequested()

        awaitThat("the task is stored") { task(user, "tt-job", "7")?.playing == true }
        val stored = task(user, "tt-job", "7")!!
        assertEquals(GAME, stored.packageNames)
        // Each step's day starts TimeManager.DAY after the previous one: step 1 at first, step 2
        // at first + DAY.
        assertEquals(listOf(first, first + TimeManager.DAY), stored.taskDays.map { it.startTime })
        assertEquals(listOf(0L, 0L), stored.taskDays.map { it.progress })

        // the user plays the offer's app for 5 minutes (another app's use does not count), then comes back
        played(GAME, now - 30 * MINUTE, 5)
        played("com.other.app", now - 20 * MINUTE, 7)
        // onSuccess is the callback the service gets when the user is back in the app. Calling it
        // here makes the service count the usage events added above.
        service.get().onSuccess()

        awaitThat("the play is counted") { task(user, "tt-job", "7")?.dayDuration == 5 * MINUTE }
        val counted = task(user, "tt-job", "7")!!
        assertEquals(5 * MINUTE, counted.allTime)
        // Five of step 1's ten minutes reads back as the percentage "50". Step 2's day has not
        // begun, so it reads "0".
        assertEquals("50", page.loadProgressForStep("tt-job", "7", "1"))
        assertEquals("0", page.loadProgressForStep("tt-job", "7", "2"))
        assertTrue(page.loadTaskIsFirstDay("tt-job", "7"))

        assertTrue(page.stopSystemTime("tt-job", "7"))
        // stopSystemTime queues another start request. It is delivered to the same service
        // instance, which then marks the task as not playing.
        startRequested(service)
        awaitThat("the task stops") { task(user, "tt-job", "7")?.playing == false }
    }

    @Test
    fun `the minute reminders each come once a day`() {
        val user = timeSignIn("time-reminders")
        val manager = app.getSystemService(android.app.NotificationManager::class.java)
        // Reads today's reminder row for this user, offer and tid. Each notificationN field
        // becomes 1 once the N-minute reminder has been posted.
        val flags = { AcDaoBase.instance.taskTimeNotification().findByKey(user, coil.request.DateKeyHelper.todayStart(), "tt-rem", "1") }

        // Just over one minute passes only the 1-minute threshold, so notification1 is set while
        // notification3 stays 0.
        TaskDurationManager.changeTime(MINUTE + 1, "tt-rem", "1")
        awaitThat("the 1 minute reminder") { flags()?.notification1 == 1 }
        assertTrue(notifications().single().text()!!.contains(" 1 "))
        assertEquals(0, flags()!!.notification3)

        manager.cancelAll()
        // At 2 minutes the only threshold passed is already flagged for today, so nothing is
        // posted.
        TaskDurationManager.changeTime(2 * MINUTE, "tt-rem", "1")
        // A condition that never holds turns waitUntil into a one-second pause, giving any
        // background work time to post before the check.
        TestServer.waitUntil(1) { false }
        assertTrue(notifications().isEmpty())

        // Going from 2 to 25 minutes crosses 3, 5, 10 and 20 at once, yet a single notification is
        // expected: the 20-minute one.
        TaskDurationManager.changeTime(25 * MINUTE, "tt-rem", "1")
        awaitThat("the later reminders") { flags()?.notification20 == 1 }
        val all: TaskTimeNotificationData = flags()!!
        assertEquals(listOf(1, 1, 1, 1), listOf(all.notification3, all.notification5, all.notification10, all.notification20))
        assertTrue(notifications().single().text()!!.contains(" 20 "))

        manager.cancelAll()
        // The test expects no reminder from 25 to 30 minutes, since the 20-minute flag is already
        // set for today.
        TaskDurationManager.changeTime(30 * MINUTE, "tt-rem", "1")
        TestServer.waitUntil(1) { false }
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun `leaving the app to play a task just started shows the timing window, only with overlay permission`() {
        val user = timeSignIn("time-window")
        val controller = create(Intent(app, AcTimeService::class.java).setAction("-1")).startCommand(0, 1)
        val service = controller.get()
        // Cleared so the later check sees only a window attached during this test.
        FullWindowManager.startWindowView = null
        ShadowSettings.setCanDrawOverlays(true)

        // onSuccess followed by onFailure mimics coming back to the app and leaving it. Leaving
        // right after a task start is what shows the window.
        service.onSuccess()
        assertTrue(AcJsAndAndroidInterface().startSystemTime(taskJson("tt-window", "1", -1, 5)))
        startRequested(controller)
        awaitThat("the task is stored") { task(user, "tt-window", "1")?.playing == true }
        service.onFailure()
        awaitThat("the timing window shows") { FullWindowManager.startWindowView?.parent != null }

        // without overlay permission the window is not shown; a notification tells the user instead
        FullWindowManager.startWindowView = null
        ShadowSettings.setCanDrawOverlays(false)
        service.onFailure()
        awaitThat("the timing notification") {
            notifications().any { it.text() == app.getString(R.string.cp_is_timing) }
        }
        assertNull(FullWindowManager.startWindowView)

        // back in the app and out again without starting anything: no window
        ShadowSettings.setCanDrawOverlays(true)
        Thread.sleep(5)
        // Returning and leaving again with no new task started must not attach a window.
        service.onSuccess()
        service.onFailure()
        TestServer.waitUntil(1) { false }
        assertNull(FullWindowManager.startWindowView)
    }

    /**
     * EventBus subscriber that records the retries of each RetryConfig posted. seen is locked on
     * itself because delivery can come from a thread other than the test's.
     */
    class TaskListRefreshes {
        val seen = mutableListOf<Int>()

        @Subscribe
        fun on(config: RetryConfig) {
            synchronized(seen) { seen.add(config.retries) }
        }
    }

    @Test
    fun `the service's receivers set the VPN flag and refresh the task lists when an offer's app is installed`() {
        val user = timeSignIn("time-receivers")
        val controller = create(Intent(app, AcTimeService::class.java).setAction("-1")).startCommand(0, 1)

        // The service registers its network callback with ConnectivityManager. The test takes the
        // forwarder from the shadow and calls it directly, and single() fails if the service
        // registered none or more than one.
        val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val forwarder = callbacks.single { it is MyAcNetworkReceiver.CallbackForwarder }
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(vpn).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // A validated VPN transport sets vpnActive, and a validated Wi-Fi transport then clears
        // it.
        forwarder.onCapabilitiesChanged(ShadowNetwork.newInstance(1), vpn)
        assertTrue(MyAcNetworkReceiver.vpnActive)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        forwarder.onCapabilitiesChanged(ShadowNetwork.newInstance(1), wifi)
        assertFalse(MyAcNetworkReceiver.vpnActive)

        assertTrue(AcJsAndAndroidInterface().startSystemTime(taskJson("tt-install", "1", -1, 5)))
        startRequested(controller)
        awaitThat("the task is stored") { task(user, "tt-install", "1") != null }
        val refreshes = TaskListRefreshes()
        EventBus.getDefault().register(refreshes)
        try {
            // The unrelated package goes first, so the one refresh counted below is tied to the
            // offer's app.
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.unrelated.app")))
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$GAME")))
            awaitThat("the task lists refresh") { synchronized(refreshes.seen) { refreshes.seen.isNotEmpty() } }
            // The extra second lets any further refresh arrive. Exactly one refresh, with retries
            // 1, must have been seen.
            TestServer.waitUntil(1) { false }
            assertEquals(listOf(1), synchronized(refreshes.seen) { refreshes.seen.toList() })
        } finally {
            EventBus.getDefault().unregister(refreshes)
        }
    }

    @Test
    fun `after the usage-access prompt the service brings the user back once access is granted`() {
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // With usage access ignored, no back-to-app notification may appear within two seconds of
        // the service starting.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        create(Intent(app, AcTimeService::class.java).setAction("6")).startCommand(0, 1)
        TestServer.waitUntil(2) { false }
        assertTrue(notifications().none { it.text() == app.getString(R.string.cp_usage_access_back) })

        // Granting the op while the service runs must make it post the notification that returns
        // the user to the app. That notification needs a launch intent for the app's own package.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        awaitThat("the back-to-app notification") {
            notifications().any { it.text() == app.getString(R.string.cp_usage_access_back) }
        }
        assertNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
    }
}
