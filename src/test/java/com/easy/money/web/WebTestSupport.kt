package com.easy.money.web

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebView
import com.easy.money.TestServer
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Signs [account] in on the stub server with account and password, and stores the user as the app does. */
fun webSignIn(account: String): AcUserInfoData = runBlocking {
    val body = loadJSONObject().put("email", "$account@web.test").put("pwd", "secret")
    val user = postCall("https://s.app-server.example/login/v1", loadRequestBody(body), BaseUserInfoData::class.java).value!!.data
    SpManager.saveUserInfo(user)
    user
}

/** The H5 base the stub server's init/v1 hands out. */
fun h5Base(): String = TestServer.url() + "/h5/"

/** The first web view under this view. */
fun View.webView(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
    else -> null
}

/** A page's confirm() as the web view hands it to the chrome client; [answer] is null until it is answered. */
class PageConfirm {
    private var confirmed = false
    val result = JsResult { confirmed = it.result }
    val answer: Boolean?
        get() = if (shadowOf(result).wasCancelled()) false else if (confirmed) true else null
}

/** Screens a test opened; closed after it so their observers of the app's shared LiveData go too. */
class OpenScreens {
    private val all = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(controller: ActivityController<T>): T = controller.setup().also { all += controller }.get()

    fun closeAll() {
        all.forEach { runCatching { it.pause().stop().destroy() } }
        all.clear()
    }
}

fun awaitThat(what: String, seconds: Int = 10, done: () -> Boolean) {
    check(TestServer.waitUntil(seconds, done)) { "timed out: $what" }
}
