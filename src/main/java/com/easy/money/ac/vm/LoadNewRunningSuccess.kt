/*
 * Publishes the offer count, or zero when the list or its data is null.
 */
package com.easy.money.ac.vm

import com.easy.money.ac.enpty.BaseOfferList

suspend fun AcTaskVm.loadNewRunningSuccess(list: BaseOfferList?) {
    topRunningNumberLiveData.postValue(list?.data?.size ?: 0)
}
