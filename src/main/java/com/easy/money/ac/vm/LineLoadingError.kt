/*
 * Prints a line-loading exception's stack trace, then passes its possibly null message to show.
 */
package com.easy.money.ac.vm

import com.easy.money.base.expand.show

private fun AcTaskVm.lineLoadingError(e: Exception) {
    e.printStackTrace()
    show(e.message)
}
