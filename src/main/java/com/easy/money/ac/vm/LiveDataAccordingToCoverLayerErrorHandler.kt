/*
 * Exception handler that only prints the stack trace, then returns.
 */
package com.easy.money.ac.vm

internal object LiveDataAccordingToCoverLayerErrorHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
    }

}
