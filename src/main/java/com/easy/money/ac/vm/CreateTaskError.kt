/*
 * Prints the stack trace of a failed task creation, then passes its possibly null message to show.
 */
package com.easy.money.ac.vm

import com.easy.money.base.expand.show

private fun AcTaskVm.createTaskError(e: Exception) {
    e.printStackTrace()
    show(e.message)
}
