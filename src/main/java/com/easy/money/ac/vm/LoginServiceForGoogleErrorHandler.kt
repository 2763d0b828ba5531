/*
 * Passes an exception to loginError, replacing null with a NullPointerException.
 */
package com.easy.money.ac.vm

class LoginServiceForGoogleErrorHandler(private val vm: AcLoginVm) : suspend (Exception?) -> Unit {
    override suspend fun invoke(exception: Exception?) {
        vm.loginError(exception ?: NullPointerException("failed to get init data"))
    }
}
