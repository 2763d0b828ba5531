package com.easy.money.ac.managers.push

import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.AcPushData
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object HandlePushCache {

    /**
     * 保存消息
     */
    fun savePush(map: Map<String, String?>?) {
        GlobalScope.launch {
            try {
                if (null == map || map.isEmpty()) return@launch
                val dao = AcDaoBase.getInstance().daoPush()
                val item = AcPushData(System.currentTimeMillis())
                item.content = Gson().toJson(map)
                dao.insert(item)

                // 缓存多了就清除最老的
                val count = AcDaoBase.getInstance().daoPush().countPush()
                // Null count counts as 0. Past 1000 rows the 100 first (oldest: logId is the save
                // time) go, so the table stays near 1000.
                if ((count ?: 0L) > 1000L) {
                    AcDaoBase.getInstance().daoPush().deleteOldestPush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
