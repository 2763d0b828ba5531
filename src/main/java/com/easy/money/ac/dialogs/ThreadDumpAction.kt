/*
 * Snapshots every live thread's stack with Thread.getAllStackTraces. It formats a count header and
 * then each thread's name, id, state and frames into one string, logs it in pieces and shows a
 * success message.
 */
package com.easy.money.ac.dialogs

import android.util.Log
import com.easy.money.base.expand.show

/**
 * 自主排查线程dump
 */
internal class ThreadDumpAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        val threadDump = StringBuilder()
        // 获取所有线程的堆栈信息
        val allStackTraces: Map<Thread, Array<StackTraceElement>> = Thread.getAllStackTraces()
        threadDump.append("Thread-线程总数为：${allStackTraces.size}")
        for ((thread, stackTrace) in allStackTraces) {
            threadDump.append("\n\n线程：${thread.name}(id=${thread.id})状态：")
            when (thread.state) {
                Thread.State.NEW -> threadDump.append("NEW")
                Thread.State.RUNNABLE -> threadDump.append("RUNNABLE")
                Thread.State.BLOCKED -> threadDump.append("BLOCKED")
                Thread.State.WAITING -> threadDump.append("WAITING")
                Thread.State.TIMED_WAITING -> threadDump.append("TIMED_WAITING")
                Thread.State.TERMINATED -> threadDump.append("TERMINATED")
                else -> threadDump.append(thread.state.name)
            }
            // Each frame goes on its own tab-indented line, in the order the runtime returns them.
            for (element in stackTrace) {
                threadDump.append("\n\t")
                threadDump.append(element.toString())
            }
        }
        // chunked(3000) splits the text into pieces of at most 3000 characters, because logcat
        // truncates long entries. For example, a 7000-character dump logs as 3000, 3000 and 1000.
        threadDump.chunked(3000).forEach { Log.i("ThreadDumpAction", it) }
        show("成功")
    }
}
