/*
 * Checks the rules that task timing rests on. TimeDurationCalculator adds an open or closed period
 * to a counted duration. The usage read for a window sums foreground periods from
 * UsageStatsManager events. TimeManager lays out step day windows and progress, and stops timing a
 * task that is complete or past its last day. Writing to the usage log trims it when it is large.
 * The duration and plan tests call the rules directly. The end tests store a playing task through
 * the time DAO and let refreshTime read shadow usage events through the real executor.
 */
package com.easy.money.time

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import com.easy.money.TestServer
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.AcTimeData
import com.easy.money.ac.room.enpty.AcTimeLogData
import com.easy.money.ac.room.enpty.TimeDays
import com.easy.money.ac.service.ServiceCoroutineState
import com.easy.money.ac.time.TimeManager
import com.easy.money.ac.time.utils.TimeDurationCalculator
import com.easy.money.ac.time.utils.saveCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules task timing rests on: duration maths, usage windows, step days and progress, ends, log trim. */
@RunWith(RobolectricTestRunner::class)
class TimeRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.url()
        }
    }

    /**
     * startTime is fixed at 1,000, and the end event type defaults to 2, the type that closes a
     * period here.
     */
    private fun calculator(started: Boolean, ended: Boolean, endType: Int = 2) = TimeDurationCalculator().also {
        it.started = started
        it.ended = ended
        it.endEventType = endType
        it.startTime = 1_000
    }

    @Test
    fun `the duration counts an open period up to now and a closed one as counted`() {
        // no event at all, only an end, a start still open, a start closed by a background event, a start with another end
        assertEquals(0L, calculator(false, false).calculateDuration(0, 4_000, 500))
        assertEquals(500L, calculator(false, true).calculateDuration(0, 4_000, 500))
        // 3,500 is the open period from startTime 1,000 to the window end 4,000 (3,000) plus the
        // 500 already counted.
        assertEquals(3_500L, calculator(true, false).calculateDuration(0, 4_000, 500))
        assertEquals(500L, calculator(true, true).calculateDuration(0, 4_000, 500))
        // With end type 23 the start still counts as open, giving the same 3,500.
        assertEquals(3_500L, calculator(true, true, 23).calculateDuration(0, 4_000, 500))
    }

    @Test
    fun `usage in a window sums the app's foreground periods, cut at the window's edges`() {
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        val t = System.currentTimeMillis() - 100 * MINUTE
        usage.addEvent(GAME, t, UsageEvents.Event.MOVE_TO_FOREGROUND)            // open before the window
        usage.addEvent(GAME, t + 20 * MINUTE, UsageEvents.Event.MOVE_TO_BACKGROUND)
        usage.addEvent("com.other.app", t + 25 * MINUTE, UsageEvents.Event.MOVE_TO_FOREGROUND)
        usage.addEvent(GAME, t + 30 * MINUTE, UsageEvents.Event.MOVE_TO_FOREGROUND)
        usage.addEvent(GAME, t + 31 * MINUTE, UsageEvents.Event.MOVE_TO_FOREGROUND) // a second activity: same period
        usage.addEvent(GAME, t + 40 * MINUTE, UsageEvents.Event.MOVE_TO_BACKGROUND)
        usage.addEvent(GAME, t + 41 * MINUTE, UsageEvents.Event.MOVE_TO_BACKGROUND)
        usage.addEvent(GAME, t + 50 * MINUTE, UsageEvents.Event.MOVE_TO_FOREGROUND) // still in front at the end

        // The window edges are given in minutes after t; only the duration of the result is
        // compared.
        val count = { from: Long, to: Long -> ServiceCoroutineState.executeTimeTask(app, GAME, t + from * MINUTE, t + to * MINUTE).duration }
        // The period from t to t+20 is cut at 10, giving 10. The period from 30 to 40 gives 10,
        // since the second foreground and the second background add nothing. The period from 50 is
        // still open and is cut at 55, giving 5.
        assertEquals(10 * MINUTE + 10 * MINUTE + 5 * MINUTE, count(10, 55))
        // The other app's foreground at 25 does not count for the game, leaving 30 to 40.
        assertEquals(10 * MINUTE, count(25, 45))
        assertEquals(0L, count(42, 49))
        // An empty window counts nothing, even while a period is open.
        assertEquals(0L, count(60, 60))
    }

    @Test
    fun `steps get their day windows from the task's first time, in step order, and progress up to 100`() {
        val first = 1_700_000_000_000L
        val sent = listOf(
            TimeDays(step = 2, day = 2, duration = 20 * MINUTE),
            TimeDays(step = 1, day = 1, duration = 10 * MINUTE),
            TimeDays(step = 3, day = 2, startTime = first + 5, endTime = first + 10, progress = 40),
        )
        // Steps come back sorted by step. Steps without times get a day-long window counted from
        // the first time, by day number, while a step with its own times and progress keeps them.
        val days = TimeManager.planDays(sent, first)
        assertEquals(listOf(1, 2, 3), days.map { it.step })
        assertEquals(listOf(first, first + TimeManager.DAY, first + 5), days.map { it.startTime })
        assertEquals(listOf(first + TimeManager.DAY, first + 2 * TimeManager.DAY, first + 10), days.map { it.endTime })
        assertEquals(listOf(0L, 0L, 40L), days.map { it.progress })
        assertEquals(listOf(false, false, false), days.map { it.completeTime })

        // Progress is used over needed in percent, capped at 100. With nothing needed it is 0 for
        // no use and 100 for any use.
        assertEquals(50L, TimeManager.progressOf(5 * MINUTE, 10 * MINUTE))
        assertEquals(100L, TimeManager.progressOf(30 * MINUTE, 10 * MINUTE))
        assertEquals(0L, TimeManager.progressOf(0, 0))
        assertEquals(100L, TimeManager.progressOf(1, 0))
    }

    private fun storeTask(user: String, offerId: String, steps: List<TimeDays>): AcTimeData {
        val dao = AcDaoBase.instance.timeTaskDao()
        dao.updatePlaying()
        return AcTimeData(user, offerId, "1").apply {
            packageNames = GAME
            avatar = ""
            // The click time is the first step's start, so the first step must have a startTime.
            clickTime = steps.first().startTime!!
            playing = true
            taskDays = ArrayList(steps)
        }.also { dao.insert(it) }
    }

    @Test
    fun `a task stops being timed once all its steps are complete, or when its last day ended first`() {
        val user = timeSignIn("time-rules-ends")
        val manager = TimeManager.instance
        // The real usage reader is used, so refreshTime sees the shadow events that played adds.
        manager.executor = ServiceCoroutineState.Companion::executeTimeTask
        val now = System.currentTimeMillis()

        // One step needing 5 minutes, in a window from 50 minutes ago to 10 minutes ahead.
        storeTask(user, "tt-done", listOf(TimeDays(1, 1, now - 50 * MINUTE, now + 10 * MINUTE, 5 * MINUTE, 0, false)))
        // The assertions that follow expect this play to cover the step's 5 minutes.
        played(GAME, now - 40 * MINUTE, 6)
        val done = manager.refreshTime(app, user, null)!!
        assertEquals(100L, done.taskDays[0].progress)
        assertEquals(true, done.complete)
        assertFalse(task(user, "tt-done", "1")!!.playing)

        // A step whose only day ended two days ago, with no play in it.
        storeTask(user, "tt-late", listOf(TimeDays(1, 1, now - 3 * TimeManager.DAY, now - 2 * TimeManager.DAY, MINUTE, 0, false)))
        val late = manager.refreshTime(app, user, null)!!
        assertEquals(true, late.timeOut)
        assertEquals(false, late.complete)
        assertFalse(task(user, "tt-late", "1")!!.playing)
        // With both tasks stopped, the user has no task being timed.
        assertEquals(null, manager.getTimeData(user))
    }

    @Test
    fun `the usage log drops 10000 rows before a write once it holds more than a day of seconds`() {
        timeSignIn("time-rules-log")
        val db = AcDaoBase.instance.openHelper.writableDatabase
        // Inserts 86,401 rows with logIds "fill-1" and up, so the count passes 86,400, a day of
        // seconds.
        db.execSQL(
            "WITH RECURSIVE n(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM n WHERE x < ?) INSERT OR REPLACE INTO time_log_table(logId) SELECT 'fill-' || x FROM n",
            arrayOf<Any>(86_401),
        )
        val dao = AcDaoBase.instance.timeLogDao()
        val before = dao.count2()!!
        assertTrue(before > 86_400L)
        saveCache(AcTimeLogData("latest").apply { userId = "time-rules-log" })
        // One write drops 10,000 rows and then adds its own, so the count becomes before minus
        // 9,999.
        awaitThat("the log is trimmed") { dao.count2() == before - 10_000 + 1 }
        // The fill rows have no user, so the only row for this user is the one just written.
        assertEquals(listOf("latest"), dao.getByUserId("time-rules-log").map { it.logId })

        saveCache(AcTimeLogData("next").apply { userId = "time-rules-log" })
        // The next write adds one row, and no second trim is expected here.
        awaitThat("the next write is kept") { dao.count2() == before - 10_000 + 2 }
    }
}
