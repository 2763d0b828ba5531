package com.easy.money

import com.easy.money.stubserver.StubServer
import org.robolectric.shadows.ShadowLooper

/** The stub backend the app talks to in tests, and waiting for the app's background work. */
object TestServer {
    /** Starts the stub backend once and points the app at it; call before the app starts (@BeforeClass). */
    @JvmStatic
    fun url(): String = synchronized(System.getProperties()) {
        System.getProperty("easymoney.server")
            ?: StubServer.start(0).also { server = it }.url().also { System.setProperty("easymoney.server", it) }
    }

    /** The stub server url() started, for tests that change its settings (e.g. setAllowedRegions). */
    @JvmStatic
    var server: StubServer? = null
        private set

    /** Runs the main looper until [done] holds, for at most [seconds]. */
    @JvmStatic
    fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
