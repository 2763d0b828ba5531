/*
 * Holds one call's outcome as a success flag, a value or an exception, and runs an error or
 * success handler only for the matching outcome, printing and showing any exception that handler
 * throws and returning null.
 */
package com.easy.money.base.connect

import com.easy.money.base.expand.show
import java.util.concurrent.CancellationException

class AcResultBaseData<T> {

    var success = false
    var value: T? = null
    var exception: Exception? = null

    suspend inline fun <R> loadError(crossinline block: suspend (Exception?) -> R): R? {
        if (success) return null
        // A cancelled coroutine counts as neither error nor success, so no handler runs.
        if (exception is CancellationException) return null
        return try {
            block(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            e.localizedMessage.show()
            null
        }
    }

    suspend inline fun <R> loadSuccess(crossinline block: suspend (T) -> R): R? {
        if (!success) return null
        // A success with a null value runs no handler.
        val value = this.value ?: return null
        return try {
            block(value)
        } catch (e: Exception) {
            e.printStackTrace()
            e.localizedMessage.show()
            // A failing success handler turns the result into an error
            exception = e
            success = false
            null
        }
    }

}
