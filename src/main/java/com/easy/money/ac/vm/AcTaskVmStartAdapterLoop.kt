package com.easy.money.ac.vm

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

//开启计时器轮询
suspend fun AcTaskVm.startAdapterLoopTask() {
    // Ticks once per second until this loop's job (idleJob) is cancelled. It reads its own job, as
    // idleJob may not be assigned yet when the loop starts on another thread.
    while (currentCoroutineContext().isActive) {
        delay(1000)
        countDownTimerLiveData.postValue(true)
    }
}
