/*
 * Prints the given exception's stack trace and takes no other action.
 */
package com.easy.money.ac.vm

internal object LiveDataTabLayoutChangeErrorHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
    }

}
