package com.easy.money.ac.vm

import com.easy.money.ac.R
import com.easy.money.ac.managers.AppManager
import com.easy.money.base.expand.show
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * The Facebook login's outcome: its access token signs in to the backend as ltype "2"; a cancel
 * or an error ends the sign-in, an error with a toast.
 */
class FacebookLoginCallback(private val vm: AcLoginVm) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        coil.network.LogNotifyHelper.debug("facebook登录成功:${result.accessToken.userId}")
        vm.upLoadSaid(0, result.accessToken.token, "2", null, null)
    }

    override fun onCancel() {
        vm.cancelLogin()
    }

    override fun onError(error: FacebookException) {
        coil.network.LogNotifyHelper.error("facebook登录失败:${error.message}")
        vm.cancelLogin()
        AppManager.getAppContext().getString(R.string.ac_login_facebook_failed).show()
    }
}
