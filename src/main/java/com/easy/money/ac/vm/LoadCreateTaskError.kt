/*
 * Forwards a task-creation failure, which may be null, to dispatchErrorToast.
 */
package com.easy.money.ac.vm

fun AcTaskVm.loadCreateTaskError(it: Exception?) {
    dispatchErrorToast(it)
}
