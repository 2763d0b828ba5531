/*
 * Logs a user in by email and puid, posting a request and publishing the returned user data to
 * loginLiveData.
 */
package com.easy.money.ac.vm

import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall

internal suspend fun AcLoginVm.loginForOtherBody(sdaId: String?, email: String, puid: String) {
    val initData = SpManager.getInitData()
    // Init data must exist first; if none is stored it is fetched, and a failed fetch ends the
    // login through loginError.
    if (initData == null) {
        val result = UpDataManager.loadInitHttp()
        if (!result.success) {
            result.loadError { ex ->
                loginError(ex ?: NullPointerException("failed to get init data"))
            }
            return
        }
    }

    val url = "https://api.example/login/test/v1"

    val bodyJson = loadJSONObject().apply {
        put("ltype", "3")
        put("email", email)
        put("puid", puid)
        sdaId?.let { put("sdaid", it) }
    }
    val body = loadRequestBody(bodyJson)
    val userInfo = postCall(url, body, BaseUserInfoData::class.java)
    // A failed post reports through loginError and skips saving and posting.
    if (!userInfo.success) {
        userInfo.loadError { ex -> loginError(ex) }
        return
    }
    val baseData = userInfo.value
    SpManager.saveUserInfo(baseData?.data)
    val masterId = baseData?.data?.puid
    // The flag is true only when the returned puid is non-empty.
    AdjustHelper.clearMasterId(!masterId.isNullOrEmpty())
    // Login state is saved only when an sdaId was given.
    if (sdaId != null) {
        SpManager.saveLoginState("0")
    }
    loginLiveData.postValue(baseData?.data)
    hideLoading()
}
