/*
 * Exception handler whose only action is printing the stack trace.
 */
package com.easy.money.ac.vm

internal object LiveDataNoticeErrorHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
    }
}
