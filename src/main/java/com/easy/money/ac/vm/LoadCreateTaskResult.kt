/*
 * Stores the new task id on the offer, returns to idle, and publishes the offer with its id as a
 * RunningTaskData.
 */
package com.easy.money.ac.vm

import com.easy.money.ac.enpty.AcCreateTaskData
import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.enpty.RunningTaskData

fun AcTaskVm.loadCreateTaskResult(data: AcOfferData, it: AcCreateTaskData) {
    data.tid = it.data
    postIdle()
    val runningTaskData = RunningTaskData()
    runningTaskData.offerData = data
    runningTaskData.tid = it.data
    createTaskLiveData.postValue(runningTaskData)
}
