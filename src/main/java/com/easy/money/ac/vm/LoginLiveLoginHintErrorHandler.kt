/*
 * Displays an exception's possibly null message through the show extension.
 */
package com.easy.money.ac.vm

import com.easy.money.base.expand.show

object LoginLiveLoginHintErrorHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        exception.message.show()
    }
}
