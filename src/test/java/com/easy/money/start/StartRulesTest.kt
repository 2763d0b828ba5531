/*
 * Checks the rules the start rests on: how postCall turns a reply into a success or a typed
 * failure, and that the application's init runs only in the app's own process. Replace is an
 * interceptor that answers with a fixed body whatever the server sent, so a test can feed postCall
 * an empty or malformed reply. Every Replace is removed after each test, so later tests get real
 * replies. post builds the request from loadJSONObject's base plus the given fields and posts it
 * to the app-server host.
 */
package com.easy.money.start

import com.easy.money.TestServer
import com.easy.money.ac.enpty.AcCreateTaskData
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.ConnectInterceptor
import com.easy.money.base.connect.JsonRequest
import com.easy.money.base.connect.OkHttpUtils
import com.easy.money.base.connect.exception.AcMyEmptyException
import com.easy.money.base.connect.exception.AcMyParsingException
import com.easy.money.base.connect.exception.AcMyServiceCodeException
import com.easy.money.base.connect.postCall
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowProcess

/** The rules the start rests on: how a reply becomes a result, and init only in the main process. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.url()
        }
    }

    /** Replaces what the server answered, as a registered interceptor may. */
    private class Replace(val body: String) : ConnectInterceptor {
        /**
         * Ignores the real reply and any exception and returns the fixed body.
         */
        override suspend fun intercept(url: String?, startTime: Long, request: JsonRequest?, responseBody: String?, exception: Exception?) = body
    }

    @After
    fun dropInterceptors() {
        // Removes by type, so a test that added several, or failed before cleaning up, leaves none
        // behind.
        OkHttpUtils.mInterceptors.removeAll { it is Replace }
    }

    private fun <T> post(path: String, clazz: Class<T>, vararg fields: Pair<String, String>) = runBlocking {
        val json = loadJSONObject().apply { fields.forEach { put(it.first, it.second) } }
        postCall("https://s.app-server.example$path", loadRequestBody(json), clazz)
    }

    @Test
    fun aServiceCodeOtherThanZeroFailsWithTheWholeReply() {
        // An offer id the stub does not know makes it answer with a nonzero code.
        val result = post("/gx/otc/v2", AcCreateTaskData::class.java, "oid" to "no-such-offer")
        assertFalse(result.success)
        val e = result.exception as AcMyServiceCodeException
        assertTrue(e.code != 0)
        // The exception's msg holds the whole reply, so the "code" key appears in it.
        assertTrue(e.msg.contains("\"code\""))
    }

    @Test
    fun anEmptyOrUnreadableReplyFails() {
        // An empty body fails as AcMyEmptyException.
        OkHttpUtils.mInterceptors.add(Replace(""))
        assertTrue(post("/init/v1", AcInitData::class.java).exception is AcMyEmptyException)
        // Clears the first Replace so the next one is the only answer.
        dropInterceptors()

        // Code 0, but "base" is an array, so mapping to AcInitData fails as a parsing error rather
        // than a success.
        OkHttpUtils.mInterceptors.add(Replace("{\"code\":0,\"base\":[1]}"))
        val result = post("/init/v1", AcInitData::class.java)
        assertFalse(result.success)
        assertTrue(result.exception is AcMyParsingException)
    }

    @Test
    fun initRunsOnlyInTheAppsOwnProcess() {
        val app = RuntimeEnvironment.getApplication()
        // another process (here the test JVM's own command line) skips init
        OkHttpUtils.clientConfig = null
        // Gives the shadow the JVM's own pid, so the process name read is the test JVM's and not
        // the app's.
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt())
        app.onCreate()
        assertNull(OkHttpUtils.clientConfig)

        // an unreadable process name still initialises
        ShadowProcess.setPid(0)
        app.onCreate()
        assertNotNull(OkHttpUtils.clientConfig)
        // After init, BaseApplication.getContext() returns this application.
        assertEquals(app, com.easy.money.base.BaseApplication.getContext())
    }
}
