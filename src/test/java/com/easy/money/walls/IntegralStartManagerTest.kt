package com.easy.money.walls

import androidx.fragment.app.FragmentActivity
import com.easy.money.TestServer
import com.easy.money.ac.enpty.HomeBanner
import com.easy.money.ac.datastore.integralStartDataStore
import com.easy.money.ac.enpty.IntegralStartData
import com.easy.money.ac.managers.IntegralStartManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    fun initReplaysTheStoredTypesNotStartedYet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        IntegralStartManager.updateStartTypes(banners(6), activity)
        assertTrue(TestServer.waitUntil { stored() == setOf(6) })
        // saved by an earlier run of the app: 1, 4 (which needs an activity) and 6 (already started here)
        runBlocking { RuntimeEnvironment.getApplication().integralStartDataStore.updateData { IntegralStartData(mutableSetOf(1, 4, 6)) } }
        ShadowLog.clear()

        IntegralStartManager.init()
        assertTrue(TestServer.waitUntil { starts(1) == 1 && starts(4) == 1 })
        assertEquals(0, starts(6))

        // the banners bring type 4 with an activity: it starts now
        IntegralStartManager.updateStartTypes(banners(4, 6), activity)
        assertEquals(2, starts(4))
    }
}
