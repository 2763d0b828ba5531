package com.easy.money.dialogs

import android.app.Dialog
import android.os.Looper
import android.view.View
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Signs [account] up on the stub server through the app's own request code and stores the user as sign-in does. */
fun signUp(account: String, extra: JSONObject.() -> Unit = {}): AcUserInfoData = runBlocking {
    val body = loadJSONObject().put("email", "$account@dialogs.test").put("pwd", "secret").apply(extra)
    val user = postCall("https://s.app-host.example/login/v1", loadRequestBody(body), BaseUserInfoData::class.java)
        .value!!.data
    SpManager.saveUserInfo(user)
    user
}

/** Posts [path] for the stored user, as the app's own calls do. */
fun call(path: String, extra: JSONObject.() -> Unit = {}) = runBlocking {
    postCall("https://s.app-host.example$path", loadRequestBody(loadJSONObject().apply(extra)), String::class.java)
}

/** The screens a test started, closed again after it (the app's stacks and live data are process-wide). */
val started = mutableListOf<ActivityController<*>>()

/** The main screen as sign-in opens it. */
fun startMain(): AcMainActivity = Robolectric.buildActivity(AcMainActivity::class.java).also { started += it }.setup().get()

fun closeStarted() {
    started.forEach { runCatching { it.pause().stop().destroy() } }
    started.clear()
}

/**
 * Turns the main looper (its clock moves 100 ms a turn) while the app's IO work runs, until [done]
 * holds; false after [seconds] of real time.
 */
fun pump(seconds: Int = 15, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

fun awaitThat(what: String, seconds: Int = 15, done: () -> Boolean) = check(pump(seconds, done)) { "timed out: $what" }

/** The dialogs on screen now. */
fun showing(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

inline fun <reified T : Dialog> shown(): T? = showing().filterIsInstance<T>().lastOrNull()

/** Taps the view [id] of [dialog], as a user would. */
fun Dialog.tap(id: Int) {
    val view = findViewById<View>(id)
    checkNotNull(view) { "no view ${id.toString(16)} in ${javaClass.simpleName}" }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
