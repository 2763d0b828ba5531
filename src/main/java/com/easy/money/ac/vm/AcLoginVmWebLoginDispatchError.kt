/*
 * Passes a login request failure, even a null one, to dispatchErrorToast.
 */
package com.easy.money.ac.vm

fun AcLoginVm.webLoginDispatchError(e: java.lang.Exception?) {
    dispatchErrorToast(e)
}
