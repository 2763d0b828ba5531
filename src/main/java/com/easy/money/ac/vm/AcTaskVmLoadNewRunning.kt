/*
 * Posts a JSON request body to a fixed offer endpoint, parses the reply as BaseOfferList and
 * passes it to loadNewRunningSuccess.
 */
package com.easy.money.ac.vm

import com.easy.money.ac.enpty.BaseOfferList
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall

suspend fun AcTaskVm.loadNewRunningTask() {
    val url = "https://s.offers.example/gx/opl/v1"

    val jsonObject = loadJSONObject()

    val loadRequestBody = loadRequestBody(jsonObject)

    val accountDetailResult = postCall(url, loadRequestBody, BaseOfferList::class.java)

    accountDetailResult.loadSuccess {
        loadNewRunningSuccess(it)
    }

    accountDetailResult.loadError {
        it?.printStackTrace()
        // A failed request prints any error it carries, then sets the running count to 0.
        topRunningNumberLiveData.postValue(0)
    }
}
