package com.easy.money.ac.vm

import kotlinx.coroutines.delay

//开启计时器轮询
suspend fun AcTaskVm.startAdapterLoopTask() {
    // Ticks once per second; stops once idleJob is null, finished or cancelled.
    while (idleJob?.isActive == true) {
        delay(1000)
        countDownTimerLiveData.postValue(true)
    }
}
