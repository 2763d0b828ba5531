/*
 * Turns a failed login into feedback after hiding loading: certain service codes show a fixed
 * string or post an app hint, and everything else goes to loginError.
 */
package com.easy.money.ac.vm

import com.easy.money.R
import com.easy.money.ac.enpty.RetData501
import com.easy.money.ac.managers.AppManager
import com.easy.money.base.connect.exception.AcMyServiceCodeException
import com.easy.money.base.expand.show
import org.json.JSONException
import org.json.JSONObject

class LoginServiceForGoogleFailureHandler(private val vm: AcLoginVm) : suspend (Exception) -> Unit {
    override suspend fun invoke(exception: Exception) {
        vm.hideLoading()
        if (exception is AcMyServiceCodeException) {
            // Codes 404 and 405 share one message and 406 has another; none of these reach
            // loginError.
            if (exception.code == 404 || exception.code == 405) {
                AppManager.getAppContext().getString(R.string.account_login_failed_text_1)
                    .show()
                return
            }
            if (exception.code == 406) {
                AppManager.getAppContext().getString(R.string.account_login_failed_text_2).show()
                return
            }
            // For 501, msg is parsed as JSON; unparsable text or missing fields leave oldApp and
            // newApp empty, and the hint is posted to loginHintLiveData.
            if (exception.code == 501) {
                val msg = exception.msg ?: "";
                val json = try { JSONObject(msg) } catch (e: JSONException) { null }
                val data = json?.optJSONObject("data")
                val oldApp = data?.optString("oldApp", "") ?: "";
                val newApp = data?.optString("newApp", "") ?: "";
                vm.hideLoading()
                val hint = RetData501().apply {
                    this.newApp = newApp
                    this.oldApp = oldApp
                }
                vm.loginHintLiveData.postValue(hint)
                return
            }
        }
        // Any other exception type or code falls through to loginError.
        vm.loginError(exception)
    }
}
