/*
 * Forwards a failed offer-list load, which may be null, to dispatchError.
 */
package com.easy.money.ac.vm

fun AcTaskVm.loadDataNewError(it: Exception?) {
    dispatchError(it)
}
