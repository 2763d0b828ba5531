package com.easy.money.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.easy.money.TestServer
import com.easy.money.ac.activity.AcLoginActivity
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.managers.SpManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowLooper

// Shared steps of the sign-in tests.

fun startLogin(): AcLoginActivity =
    Robolectric.buildActivity(AcLoginActivity::class.java).setup().get()

fun Activity.tap(id: Int) {
    findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

fun storedUser(): AcUserInfoData? = runBlocking { SpManager.getUserInfo() }

/** The next screen this one starts for a result, once the app's background work has started it. */
fun awaitRequest(activity: Activity): IntentForResult {
    var request: IntentForResult? = null
    assertTrue(TestServer.waitUntil { shadowOf(activity).nextStartedActivityForResult?.also { request = it } != null })
    return request!!
}

/** Waits until the signed-in screen starts main. */
fun awaitMain(activity: Activity) {
    assertTrue(TestServer.waitUntil(15) {
        shadowOf(activity).nextStartedActivity?.component?.className == AcMainActivity::class.java.name
    })
}

/**
 * Opens the screen the manifest names for [request] (a sign-in stand-in), types [typed] and confirms, or cancels
 * when it is null, and hands its result back to [activity].
 */
fun answer(activity: Activity, request: IntentForResult, typed: String?) {
    val info = activity.packageManager.resolveActivity(request.intent, 0)!!.activityInfo
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(info.name) as Class<Activity>
    val screen = Robolectric.buildActivity(type, Intent(request.intent)).setup().get()
    if (typed != null) screen.findViewById<EditText>(android.R.id.edit).setText(typed)
    screen.findViewById<View>(if (typed != null) android.R.id.button1 else android.R.id.button2).performClick()
    assertTrue(screen.isFinishing)
    shadowOf(activity).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    ShadowLooper.idleMainLooper()
}
