/*
 * Helpers shared by the time-tracking tests. They sign a user in through the stub server and build
 * the task JSON that the offer page passes to the bridge. They also read the stored task back from
 * the Room DAO, feed foreground and background usage events to Robolectric's usage-stats shadow,
 * and read posted notifications from the notification shadow. All times are milliseconds, counted
 * in units of MINUTE, and GAME is the package whose usage the generated tasks time.
 */
package com.easy.money.time

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import org.robolectric.RuntimeEnvironment
import com.easy.money.TestServer
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.AcTimeData
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

const val MINUTE = 60_000L
const val GAME = "com.offer.game"

val app: Application get() = RuntimeEnvironment.getApplication()

/** Signs [account] in on the stub server with account and password, and stores the user as the app does. */
fun timeSignIn(account: String): String = runBlocking {
    val body = loadJSONObject().put("email", "$account@time.test").put("pwd", "secret")
    // The login response's data is saved as the current user, so the service stores tasks under
    // the same uid that task() later queries. The !! calls make the helper throw if the response
    // has no value or no uid.
    val user = postCall("https://s.app-server.example/login/v1", loadRequestBody(body), BaseUserInfoData::class.java).value!!.data
    SpManager.saveUserInfo(user)
    user.uid!!
}

/** The offer page's startSystemTime JSON: steps of [minutesPerStep] play, one per day, from [firstTime]. */
fun taskJson(offerId: String, tid: String, firstTime: Long, vararg minutesPerStep: Long): String {
    val steps = JSONArray()
    // Example: minutesPerStep 10, 10 gives two steps, numbered 1 and 2 on days 1 and 2, each with
    // duration 600000 ms.
    minutesPerStep.forEachIndexed { i, minutes ->
        steps.put(JSONObject().put("step", i + 1).put("day", i + 1).put("duration", minutes * MINUTE))
    }
    return JSONObject().put("appId", GAME).put("offerIds", offerId).put("tid", tid).put("firstTime", firstTime)
        .put("avatar", "").put("steps", steps).toString()
}

fun task(userId: String, offerId: String, tid: String): AcTimeData? =
    AcDaoBase.instance.timeTaskDao().findByOfferUserTid(userId, offerId, tid)

/** The user played [pkg] from [from] for [minutes], as the system's usage events report it. */
fun played(pkg: String, from: Long, minutes: Long) {
    // The two events form one foreground span. Playing 5 minutes from t adds MOVE_TO_FOREGROUND at
    // t and MOVE_TO_BACKGROUND at t + 300000.
    val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
    usage.addEvent(pkg, from, UsageEvents.Event.MOVE_TO_FOREGROUND)
    usage.addEvent(pkg, from + minutes * MINUTE, UsageEvents.Event.MOVE_TO_BACKGROUND)
}

fun notifications(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

fun Notification.text(): String? = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

/**
 * Polls done through the stub server's waitUntil, for at most the given seconds. If it is still
 * false, the test fails with the name of what was awaited.
 */
fun awaitThat(what: String, seconds: Int = 10, done: () -> Boolean) {
    check(TestServer.waitUntil(seconds, done)) { "timed out: $what" }
}
