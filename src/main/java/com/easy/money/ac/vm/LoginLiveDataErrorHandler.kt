/*
 * Reports an exception by passing its possibly null message to show.
 */
package com.easy.money.ac.vm

import com.easy.money.base.expand.show

object LoginLiveDataErrorHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        exception.message.show()
    }
}
