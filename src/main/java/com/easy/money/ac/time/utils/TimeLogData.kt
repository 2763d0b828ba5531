/*
 * saveCache inserts a time-log row on the IO dispatcher without blocking the caller, first pruning
 * through deleteOldest once the stored count exceeds a day of per-second entries.
 */
package com.easy.money.ac.time.utils

import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.AcTimeLogData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun saveCache(data: AcTimeLogData) {
    GlobalScope.launch {
        withContext(Dispatchers.IO) {
            val count = AcDaoBase.getInstance().timeLogDao().count2()
            val maxCount = 24 * 60 * 60 //以秒为单位，最多保存一天的数据。
            // maxCount is 86400, and a null count is treated as 0. The check runs once per call
            // before the insert, so a count of 86401 triggers one deleteOldest call.
            if ((count ?: 0L) > maxCount) {
                AcDaoBase.getInstance().timeLogDao().deleteOldest()
            }
            AcDaoBase.getInstance().timeLogDao().insert(data)
        }
    }
}
