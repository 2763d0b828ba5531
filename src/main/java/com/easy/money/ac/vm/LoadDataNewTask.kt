/*
 * Fetches offers of the given type on the IO dispatcher. It first signals loading, posts a JSON
 * body with device flags, and passes the parsed BaseOfferList to loadDataNew or the error to
 * loadDataNewError.
 */
package com.easy.money.ac.vm

import com.easy.money.ac.enpty.BaseOfferList
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.BanManager
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.ac.utils.packageManager.PackageNameUtils
import com.easy.money.base.connect.postCall
import com.easy.money.base.p.base_entiy.StateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AcTaskVm.loadDataNewTask(
    showLoading: Boolean,type : String
) {
    withContext(Dispatchers.IO) {
        if (showLoading) {
            stateLiveData.postValue(StateEntity(5, ""))
        } else {
            lineLoadingLiveData.postValue(true)
        }
        val url = "https://s.offer-server.example/gx/ol/v1"
        val json = loadJSONObject()
        // "ng" is "0" when the com.android.vending package is installed, otherwise "1".
        json.put("ng",if (PackageNameUtils.isPackageInstalled(
                AppManager.getAppContext(), "com.android.vending")) "0" else "1")
        // "ge" is "1" only when isThereImeiOrGoogleAd returns false.
        json.put("ge",if ( !BanManager.isThereImeiOrGoogleAd() )  "1" else "0")
        json.put("type",type)
        val json2 = json.loadRequestBody()
        val result = postCall(url, json2, BaseOfferList::class.java)
        result.loadSuccess { loadDataNew(it) }
        result.loadError { loadDataNewError(it) }
    }
}
