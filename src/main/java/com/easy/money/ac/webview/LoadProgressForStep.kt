/*
 * Finds the saved user's task by offer and tid, picks the step with the given id, and returns that
 * step's progress as text; it returns null only when no user id is saved.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.room.AcDaoBase
import com.google.gson.Gson

//通过js 获取某个订单的某个步骤的进度值
suspend fun loadProgressForStep(offerId: String?, tid: String, stepId: Int): String? {
    val userId = SpManager.getUserId() ?: return null // 获取当前用户ID
    // 从数据库中查询任务数据，通过offerId和tid联合查询
    val queryData = AcDaoBase.instance.timeTaskDao().findByOfferUserTid(userId, offerId!!, tid);
    val progress = queryData?.taskDays?.find { it.step == stepId }.run {
        coil.network.LogNotifyHelper.debug("查询进度值：userId:$userId,offerId:$offerId,tid:$tid,stepId:$stepId,->find:$this")
        coil.network.LogNotifyHelper.debug("查询进度值2：queryData:${ Gson().toJson(queryData)}")

        if (this == null) {
            0L
        } else {
            coil.network.LogNotifyHelper.debug("查询进度值：userId:$userId,offerId:$offerId,tid:$tid,stepId:$stepId,->find:${ Gson().toJson(this)}")
            // Progress 100 with completeTime false returns "0", as does a missing task or step.
            if (this.completeTime == false && this.progress == 100L) { //未完成但进度为100时返回0
                0L
            } else {
                this.progress ?: 0L
            }
        }
    }
    return progress.toString();
}
