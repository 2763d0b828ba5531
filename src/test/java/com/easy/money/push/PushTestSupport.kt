package com.easy.money.push

import com.easy.money.TestServer
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.ConnectInterceptor
import com.easy.money.base.connect.JsonRequest
import com.easy.money.base.connect.OkHttpUtils
import com.easy.money.base.connect.postCall
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/** One call the app made: its URL, the JSON it sent and what the stub server answered. */
data class Call(val url: String, val json: JSONObject, val reply: String?)

/** Sees every call the app makes, through the app's own interceptor list. */
class Calls : ConnectInterceptor {
    private val all = CopyOnWriteArrayList<Call>()

    override suspend fun intercept(
        url: String?, startTime: Long, request: JsonRequest?, responseBody: String?, exception: Exception?,
    ): String? {
        all.add(Call(url ?: "", request?.json ?: JSONObject(), responseBody))
        return responseBody
    }

    fun to(path: String): List<Call> = all.filter { it.url.endsWith(path) }

    fun install() = apply { OkHttpUtils.mInterceptors.add(this) }

    fun remove() {
        OkHttpUtils.mInterceptors.remove(this)
    }
}

/** Signs [account] in on the stub server (account and password) and stores the user as the app does. */
fun signIn(account: String): String = runBlocking {
    val body = loadJSONObject().put("email", "$account@push.test").put("pwd", "secret")
    val result = postCall("https://s.app-server.example/login/v1", loadRequestBody(body), BaseUserInfoData::class.java)
    val user = result.value!!.data
    SpManager.saveUserInfo(user)
    user.uid
}

fun signOut() = runBlocking { SpManager.saveUserInfo(null) }

/** Waits for the background work, failing with [what] when it does not happen. */
fun awaitThat(what: String, seconds: Int = 10, done: () -> Boolean) {
    check(TestServer.waitUntil(seconds, done)) { "timed out: $what" }
}

/** Lets background work run for [millis] while the main looper turns. */
fun settle(millis: Long) {
    val end = System.currentTimeMillis() + millis
    TestServer.waitUntil(((millis + 999) / 1000).toInt()) { System.currentTimeMillis() >= end }
}
