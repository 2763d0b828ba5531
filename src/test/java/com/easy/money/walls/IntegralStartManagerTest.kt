package com.easy.money.walls

import androidx.fragment.app.FragmentActivity
import com.easy.money.TestServer
import com.easy.money.ac.enpty.HomeBanner
import com.easy.money.ac.managers.IntegralStartManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The start-type memory: a banner type starts its offerwall SDK once, and the started set is kept on disk. */
@RunWith(RobolectricTestRunner::class)
class IntegralStartManagerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.url()
        }
    }

    private fun banners(vararg types: Int) = ArrayList(types.map { t -> HomeBanner().apply { type = t } })

    private fun starts(type: Int) = ShadowLog.getLogs().count { it.msg == "IntegralStartManager - start-i = $type" }

    private fun stored() = runBlocking { IntegralStartManager.loadStartManager() }

    @Test
    fun newTypesStartOnceAndTheStartedSetIsStored() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        IntegralStartManager.updateStartTypes(banners(), activity)
        ShadowLog.clear()

        IntegralStartManager.updateStartTypes(banners(4, 4, 6), activity)
        IntegralStartManager.updateStartTypes(banners(6, 4), activity)
        assertEquals(1, starts(4))
        assertEquals(1, starts(6))
        assertTrue(TestServer.waitUntil { stored() == setOf(4, 6) })

        // a type that drops out of the banners starts again when it comes back
        IntegralStartManager.updateStartTypes(banners(6), activity)
        IntegralStartManager.updateStartTypes(banners(6, 4), activity)
        assertEquals(2, starts(4))
        assertEquals(1, starts(6))
    }

    @Test
    fun initReplaysTheStoredTypes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        IntegralStartManager.updateStartTypes(banners(1, 6), activity)
        assertTrue(TestServer.waitUntil { stored() == setOf(1, 6) })
        ShadowLog.clear()

        IntegralStartManager.init()

        assertTrue(TestServer.waitUntil { starts(1) == 1 && starts(6) == 1 })
    }
}
