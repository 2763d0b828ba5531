/*
 * Inside a launched coroutine, picks one of two login paths. If the cached no-permissions flag
 * reads "0" or no SD id is saved, all arguments go to loginWithoutSaid. Otherwise a loading dialog
 * is shown, SaidFileManager.login runs with the saved id, and its result goes to
 * loginServiceForGoogle.
 */
package com.easy.money.ac.vm

import android.text.TextUtils
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SaidFileManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.base.datastore.getString

fun AcLoginVm.upLoadSaid(loginID: String, ltype: String, email: String, pass: String, newAppCoverageState: Int) {
    launch {
        val noPerm = getString("CACHE_TAG_NO_PERMISSIONS")
        // Only the exact string "0" takes the fallback; null or any other value continues.
        if(noPerm == "0"){
            coil.network.LogNotifyHelper.loginWithoutSaid(this@upLoadSaid, loginID, ltype, email, pass, newAppCoverageState)
            return@launch
        }
        val sdid = SpManager.getSavedSdId()
        if(TextUtils.isEmpty(sdid)){
            coil.network.LogNotifyHelper.loginWithoutSaid(this@upLoadSaid, loginID, ltype, email, pass, newAppCoverageState)
            return@launch
        }

        showLoadDialog("")
        // The saved id is read again rather than reusing sdid, and the result is logged and
        // forwarded whatever it is.
        val result = SaidFileManager.login(AppManager.getAppContext(), SpManager.getSavedSdId())
        coil.network.LogNotifyHelper.debug("SaidFileManager-login- result = $result")
        loginServiceForGoogle(loginID, ltype, result, email, pass, newAppCoverageState)
    }
}
