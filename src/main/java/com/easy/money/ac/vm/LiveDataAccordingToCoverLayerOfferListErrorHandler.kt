/*
 * Handles an exception by printing its stack trace and nothing more.
 */
package com.easy.money.ac.vm

internal object LiveDataAccordingToCoverLayerOfferListErrorHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
    }
}
