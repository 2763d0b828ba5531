/*
 * Decides from the first step of the saved user's task, found by offer and tid, whether the task
 * is still on its first day; it returns null when no user is saved.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.room.AcDaoBase

//通过js 获取某个订单的是否是第一天
suspend fun loadTaskIsFirstDay(offerId: String?, tid: String): Boolean? {
    val userId = SpManager.getUserId() ?: return null // 获取当前用户ID
    // 从数据库中查询任务数据，通过offerId和tid联合查询
    val queryData = AcDaoBase.instance.timeTaskDao().findByOfferUserTid(userId, offerId!!, tid);
    val taskDays = queryData?.taskDays?.firstOrNull()
    return taskDays?.let {

        val completeTime = taskDays.completeTime
        val nowTime = System.currentTimeMillis()
        // A missing endTime counts as now, so a completed step still counts as the first day.
        val endTime = taskDays.endTime ?: nowTime
        //第一天判断
        if (completeTime == true) {
            !(nowTime > endTime) //已完成且超出了任务的结束时间，就不是第一天
        } else {
            true
        }
    } ?: true //都没有当成第一天数据
}
