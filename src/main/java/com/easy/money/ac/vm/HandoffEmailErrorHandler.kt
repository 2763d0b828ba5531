/*
 * Reports an exception by handing its possibly null message to show.
 */
package com.easy.money.ac.vm

import com.easy.money.base.expand.show

object HandoffEmailErrorHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        exception.message.show()
    }
}
