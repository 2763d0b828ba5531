/*
 * Runs queued Payload tasks one at a time, ordered by startTime with the newest first. setTask
 * queues a payload unless its endTime matches a running or pending one, then calls start. start
 * keeps a single looper coroutine that checks the queue head every 2 s and, once runningTasks is
 * empty, moves that head into runningTasks and passes it to onPerformTask. next(taskId) frees the
 * running slot and restarts the looper. loadMutex guards pendingTasks, runningMutex guards
 * runningTasks, and nothing is launched until bindScope has been called.
 */
package com.easy.money.app.utils

import coil.network.LogNotifyHelper
import com.easy.money.ac.enpty.Payload
import java.util.LinkedList
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AcDialogOrderUtils {
    /**
     * Null until bindScope; every launch below is skipped while null.
     */
    private var scope: CoroutineScope? = null

    // 异步锁
    val loadMutex = Mutex()
    val runningMutex = Mutex()

    // 正在执行中的Task
    private val runningTasks = arrayListOf<Payload>()

    //异步List
    private val pendingTasks = LinkedList<Payload>()

    //循环任务
    var job: Job? = null

    //每次任务执行的频率，也就是循环周期。
    private val loopIntervalMs = 2000L    //自定义循环间隔时间

    /**
     * Clears only the running slot, asynchronously; pendingTasks and the looper are left as they
     * are.
     */
    fun reset() {
        scope?.launch(Dispatchers.IO) {
            runningMutex.withLock { runningTasks.clear() }
        }
    }

    fun next(taskId: Long) {
        LogNotifyHelper.debug("removeTask-finishedTask:${taskId}")
        scope?.launch(Dispatchers.IO) {
            runningMutex.withLock {
                val size = runningTasks.size
                // endTime acts as the task id here, with null read as 0; filter builds a separate
                // list, so removing from runningTasks inside forEach doesn't disturb the
                // iteration.
                runningTasks.filter { (it.endTime ?: 0L) == taskId }
                    .forEach {
                        val remove = runningTasks.remove(it)
                        LogNotifyHelper.debug("removeTask-finishedTask-success:${remove}")
                    }
                val afterSize = runningTasks.size
                // A lone running task is cleared even when its id didn't match, e.g. running
                // endTime 5 and next(7): the size stays 1, so the slot is freed anyway.
                if (size == 1 && afterSize == 1) {
                    runningTasks.clear()
                }
            }
            // Called after the lock is released; it does nothing if the looper is still active.
            start()
        }
    }

    fun bindScope(job: CoroutineScope)  {
        this.scope = job
    }

    // 加载最新任务
    suspend fun loadTask(): Payload? {
        // Peeks at the head without removing it, and returns null when the queue is empty.
        return try {
            withContext(Dispatchers.IO) {
                loadMutex.withLock {
                    pendingTasks.firstOrNull()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    // 删除任务函数
    suspend fun removeTask(task: Payload): Boolean {
        // Returns true only if the task was still queued.
        return try {
            withContext(Dispatchers.IO) {
                loadMutex.withLock {
                    pendingTasks.remove(task)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private suspend fun theTaskIsRunning(task: Payload): Boolean = withContext(Dispatchers.IO) {
        runningMutex.withLock {
            // A running entry with null endTime becomes -1, which never equals a null
            // task.endTime, so a task without endTime is never seen as running.
            runningTasks.any { (it.endTime ?: -1L) == task.endTime }
        }
    }

    // 添加任务，已在执行或已在队列中的不重复添加
    fun setTask(task: Payload) {
        try {
            scope?.launch(Dispatchers.IO) {
                if (theTaskIsRunning(task)) {
                    start()
                    return@launch
                }
                loadMutex.withLock {
                    // A task with null endTime never counts as a duplicate.
                    val existing = task.endTime?.let { targetId ->
                        pendingTasks.any { (it.endTime ?: 0L) == targetId }
                    } ?: false
                    if (existing) {
                        LogNotifyHelper.debug("performTask-withLock-error")
                    } else {
                        pendingTasks.add(task)
                        if (pendingTasks.size > 1) {
                            // Sorting on the negated startTime gives descending order, with null
                            // read as 0; e.g. 10, 30, null becomes 30, 10, null.
                            pendingTasks.sortBy { -(it.startTime ?: 0L) }
                        }
                        LogNotifyHelper.debug("performTask-withLock-success")
                    }
                }
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 启动循环
    @Synchronized
    fun start() {
        // @Synchronized plus this check keeps a single looper; while scope is null, job stays
        // null.
        if (job?.isActive == true) return
        job = scope?.launch(CoroutineName("DialogOrderUtils-startLooper")) {
            try {
                withContext(Dispatchers.IO) {
                    if (!isActive) return@withContext
                    var nextTask = loadTask()

                    do {
                        LogNotifyHelper.debug("performTask-launchLooper-loadTask-${nextTask?.label}")
                        nextTask?.let {
                            // Only one task runs at a time; while one runs, the same head is
                            // retried every 2 s until next() frees the slot.
                            if (!taskInRunning()){
                                // Removed before it is performed, so the next loadTask can't
                                // return it again.
                                removeTask(it)
                                performTask(it)
                            }
                            delay(loopIntervalMs)
                            if (!isActive) return@withContext
                            // The loop breaks once the queue is empty, and the next setTask or
                            // next call starts a new looper.
                            nextTask = loadTask()
                        } ?: break
                    } while (true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun taskInRunning(): Boolean = withContext(Dispatchers.IO) {
        runningMutex.withLock { runningTasks.isNotEmpty() }
    }

    // 终止时清理执行中的任务并停止循环
    fun onDestroy() {
        scope?.launch(Dispatchers.IO) {
            runningMutex.withLock {
                runningTasks.clear()
            }
        }
        // The cancel happens at once, while the clear above runs later in its own coroutine.
        job?.cancel()
    }

    // 具体解决业务
    var onPerformTask: ((Payload) -> Unit)? = null

    suspend fun performTask(task: Payload) {
        try {
            LogNotifyHelper.debug("removeTask-performTask:${task.label}")
            // Marked running before the callback, so the looper holds further tasks until
            // next().
            runningMutex.withLock {
                runningTasks.add(task)
            }
            // The callback runs on the looper's IO context, and an exception it throws is only
            // printed; the task stays in runningTasks until next() removes it.
            onPerformTask?.invoke(task)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
