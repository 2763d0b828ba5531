/*
 * Prepares a freshly loaded offer list for display. The list first goes through
 * heavyDischargeTasks, then is reordered and given item types. The adapter loop is started or
 * stopped, coins are totalled off the main thread, and either an empty state or the list is
 * posted.
 */
package com.easy.money.ac.vm

import androidx.lifecycle.viewModelScope
import com.easy.money.ac.enpty.BaseOfferList
import com.easy.money.base.p.base_entiy.StateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun AcTaskVm.loadDataNew(it: BaseOfferList) {
    AcTaskVm.heavyDischargeTasks(this, it.data)
    if (!it.data.isNullOrEmpty()) {
        // When no offer fails loadLuck, every offer gets isClosed "0".
        val nonLuckOffer = it.data?.find { item -> !item.loadLuck() }
        if (nonLuckOffer == null) {
            it.data?.forEach { item ->
                item.isClosed = "0"
            }
        }
        val size = it.data?.size ?: 0
        if (size > 1) {
            it.data?.sortWith(TopOfferComparator())
        }
        // This sort runs last, so LuckOfferComparator sets the final order. Because sortWith is
        // stable, the earlier TopOfferComparator order decides only ties.
        if (size > 1) {
            it.data?.sortWith(LuckOfferComparator())
        }
    }
    markDiwaliOffers(it.data)
    it.data?.forEach { item ->
        if (item.loadLuck()) {
            // Lucky offers take type 2 even when they are also running doubles. Running doubles
            // get type 3, and all other items keep their type.
            item.itemType = 2
        } else if (item.loadIsMultipleDouble() && !item.loadEndTimeIsEnd()) {
            item.itemType = 3
        }
    }
    // The adapter loop only runs while a double offer is still running
    val hasRunningDouble = it.data?.any { item -> item.loadIsMultipleDouble() && !item.loadEndTimeIsEnd() } == true
    if (!hasRunningDouble) {
        if (idleJob?.isActive == true) {
            idleJob?.cancel()
        }
    } else {
        if (idleJob?.isActive != true) {
            idleJob = viewModelScope.launch(Dispatchers.Default) {
                startAdapterLoopTask()
            }
        }
    }
    withContext(Dispatchers.Default) {
        calculateTheTotalNumberOfGoldCoins(it.data, false, true)
    }
    if (it.data.isNullOrEmpty()) {
        stateLiveData.postValue(StateEntity(2, ""))
    } else {
        offerListLiveData.postValue(it.data)
        postIdle()
    }
}
