/*
 * Sends a web login request for AcLoginVm and publishes the returned user info. Init data comes
 * from SpManager, or from UpDataManager when nothing is cached. Its gas value goes to banApp,
 * whose count is sent as gasc. The JSON body is posted to the login endpoint. A failure goes to
 * webLoginDispatchError, while on success the user data is saved, the master id may be cleared,
 * loginLiveData receives the data and finishLogin runs.
 */
package com.easy.money.ac.vm

import android.text.TextUtils
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.ac.tripartite.adjust.event.AdjustForKotlinUtils
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import com.easy.money.base.datastore.getBoolean

fun AcLoginVm.webLoginRequest(type: String, telegramUserData: String) {
    launch {
        var acInitData = SpManager.getInitData()
        var gas = acInitData?.gas

        // A failed init fetch is reported through webLoginFirstError and stops before any login
        // request is built.
        if (null == acInitData) {
            val resultInit = UpDataManager.loadInitHttp()
            if (!resultInit.success) {
                resultInit.loadError {
                    webLoginFirstError(it)
                }
                return@launch
            }

            acInitData = resultInit.value
            gas = acInitData?.gas
        }

        val appCount = banApp(AppManager.getAppContext(), gas)

        val url = "https://s.service.example/login/v1"

        val json = loadJSONObject()
        json.put("ltype", type)
        json.put("ac", telegramUserData)
        json.put("puid", AdjustHelper.getMasterId())
        json.put("gasc", appCount)

        // The callback info is added only when the flag reads exactly false.
        if(getBoolean("login_first_app") == false){
            json.put("msC2S", AdjustForKotlinUtils.loadAdjustCallbackInfo())
        }

        val requestBody = loadRequestBody(json)
        val result = postCall(url, requestBody, BaseUserInfoData::class.java)
        if (!result.success) {
            result.loadError {
                webLoginDispatchError(it)
            }
            return@launch
        }


        val baseUserInfoData = result.value
        val acUserInfoData = baseUserInfoData?.data
        SpManager.saveUserInfo(acUserInfoData)

        baseUserInfoData?.data?.uid

        // clearMasterId gets true only when the response carries a non-empty puid.
        AdjustHelper.clearMasterId(!TextUtils.isEmpty(baseUserInfoData?.data?.puid))


        // The data is posted before finishLogin runs.
        loginLiveData.postValue(baseUserInfoData?.data)
        finishLogin()
    }
}
