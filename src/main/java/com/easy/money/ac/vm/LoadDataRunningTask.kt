/*
 * Fetches the running offer list with a default JSON body, tallies coins, then posts state 2 for
 * an empty list or publishes the list. A published list may be padded and marks some entries with
 * itemType 3 before postIdle. Errors go to dispatchError.
 */
package com.easy.money.ac.vm

import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.enpty.BaseOfferList
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import com.easy.money.base.p.base_entiy.StateEntity

suspend fun AcTaskVm.loadDataRunningTask(
    showLoading: Boolean, newUI: Boolean, zipList: Boolean
) {
    if (showLoading) {
        stateLiveData.postValue(StateEntity(5, ""))
    } else {
        lineLoadingRunningLiveData.postValue(true)
    }
    val url = "https://s.offer-server.example/gx/opl/v1"
    val json = loadJSONObject()
    val json2 = json.loadRequestBody()
    val result = postCall(url, json2, BaseOfferList::class.java)
    result.loadSuccess { list ->
        calculateTheTotalNumberOfGoldCoins(list.data, isRunning = true, newUI = newUI)
        if (list.data.isNullOrEmpty()) {
            stateLiveData.postValue(StateEntity(2, ""))
        } else {
            // Repeat the entries until the list holds at least six items
            if (zipList) {
                // Each pass appends a copy of the whole list, doubling it: 2 items become 4, then
                // 8. A null list reads as 6 and skips the loop.
                while ((list.data?.size ?: 6) < 6) {
                    val l = arrayListOf<AcOfferData>()
                    l.addAll(list.data!!)
                    list.data?.addAll(l)
                }
            }
            list.data?.forEach {
                if (it.loadIsMultipleDouble()){
                    it.itemType = 3
                }
            }
            runningListLiveData.postValue(list.data)
            postIdle()
        }
    }
    result.loadError { dispatchError(it) }
}
