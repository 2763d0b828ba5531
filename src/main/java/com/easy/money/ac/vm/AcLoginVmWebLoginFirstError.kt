/*
 * Shows an init-data failure toast, using a NullPointerException when none arrives.
 */
package com.easy.money.ac.vm

fun AcLoginVm.webLoginFirstError(e: java.lang.Exception?) {
    dispatchErrorToast(e ?: NullPointerException("failed to get init data"))
}
