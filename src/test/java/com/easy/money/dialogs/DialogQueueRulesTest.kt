package com.easy.money.dialogs

import com.easy.money.ac.enpty.Payload
import com.easy.money.ac.enpty.TimedPayload
import com.easy.money.app.utils.AcDialogOrderUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** The main screen's dialog queue: one dialog at a time, newest start time first, no duplicates. */
@RunWith(RobolectricTestRunner::class)
class DialogQueueRulesTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val performed = CopyOnWriteArrayList<String>()
    private val queue = AcDialogOrderUtils().apply {
        bindScope(scope)
        onPerformTask = { performed += it.label }
    }

    @After
    fun stop() = scope.cancel()

    private fun task(label: String, start: Long, end: Long): Payload = TimedPayload(start, end, null, label)

    /** setTask works on its own coroutine: a short wait keeps the order of arrival. */
    private fun add(label: String, start: Long, end: Long) {
        queue.setTask(task(label, start, end))
        Thread.sleep(150)
    }

    /** Waits (real time: the queue checks every 2 s) until [n] tasks have run. */
    private fun awaitPerformed(n: Int) {
        val end = System.currentTimeMillis() + 6000
        while (performed.size < n && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(n, performed.size)
    }

    /** Nothing more runs for a whole queue turn. */
    private fun assertNoMore(n: Int) {
        Thread.sleep(2600)
        assertEquals(n, performed.size)
    }

    @Test
    fun waitingTasksRunOneAtATimeNewestStartFirst() {
        add("A", 0, 1)
        awaitPerformed(1)
        add("B", 0, 2)
        add("C", 2, 3)
        add("D", 1, 4)
        assertNoMore(1) // A still shows

        queue.next(1)
        awaitPerformed(2)
        queue.next(3)
        awaitPerformed(3)
        queue.next(4)
        awaitPerformed(4)
        assertEquals(listOf("A", "C", "D", "B"), performed)
    }

    @Test
    fun aTaskAlreadyShowingOrWaitingIsNotAddedAgain() {
        add("A", 0, 1)
        awaitPerformed(1)
        add("A again", 0, 1)
        add("B", 0, 2)
        add("B again", 5, 2)
        queue.next(1)
        awaitPerformed(2)
        queue.next(2)
        assertNoMore(2)
        assertEquals(listOf("A", "B"), performed)
    }

    @Test
    fun theShowingTaskIsReleasedByResetOrByAnyFinish() {
        add("A", 0, 1)
        awaitPerformed(1)
        add("B", 0, 2)
        add("C", 0, 3)
        // a finish naming another task still frees the one slot
        queue.next(99)
        awaitPerformed(2)
        // a reset (main's refresh) frees it too
        queue.reset()
        awaitPerformed(3)
        assertEquals(listOf("A", "B", "C"), performed)
    }
}
