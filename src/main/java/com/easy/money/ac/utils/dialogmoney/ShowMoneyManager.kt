/*
 * Holds one pending coin reward per user in a Room table and hands it back once for display. The
 * add methods check their input, then start a GlobalScope coroutine that takes the shared mutex
 * and merges the new amount into the user's stored row. They then post true to showLiveData.
 * loadMoney takes the same mutex to read and delete that row, then reads the timed-task schedule
 * to flag whether the step ends the day or the offer. The init block posts false two seconds after
 * the object is first used.
 */
package com.easy.money.ac.utils.dialogmoney

import android.text.TextUtils

import coil.network.LogNotifyHelper
import coil.request.DateKeyHelper

import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.room.enpty.AcShowMoneyData
import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import kotlin.math.abs

object ShowMoneyManager {

    @JvmField
    val showLiveData: AcBaseMutableLiveData<Boolean> = AcBaseMutableLiveData<Boolean>() { throwable -> throwable.printStackTrace() }

    init {
        LogNotifyHelper.debug("DialogMoneyManager-init")
        GlobalScope.launch(CoroutineName("金币弹框的管理类init")) {
            delay(2000)
            showLiveData.postValue(false)
        }
    }

    @JvmField
    val mutex = Mutex()

    @JvmStatic
    fun addMoney(userId: String?, money: Long, cashCoupon: Int, offerId: String, tid: String, stepId: String) {
        // Passes null for multiple, doubleMoney and dialogType, so the stored row carries no
        // double-reward data.
        addMoneyAsync(userId, money, cashCoupon, offerId, tid, stepId, null, null, null)
    }

    @JvmStatic
    fun addMoneyAsync(userId: String?, money: Long, cashCoupon: Int, offerId: String, tid: String, stepId: String, multiple: String?, doubleMoney: Long?, dialogType: Int?) {
        // An empty userId, negative money, or empty offerId or stepId drops the call without
        // launching a coroutine.
        if (TextUtils.isEmpty(userId)) return
        if (money >= 0 && !TextUtils.isEmpty(offerId) && !TextUtils.isEmpty(stepId)) {
            GlobalScope.launch(CoroutineName("addMoney8")) {
                mutex.withLock {
                    // The user id is checked again inside the lock, so a reward for a user who is
                    // no longer the current one is not stored.
                    if (SpManager.getUserId() == userId) {
                        val by = AcDaoBase.instance.showMoneyDao().findByUserId(userId!!)
                        // Sums only when the offer matches: a stored row with offer "a", money 30
                        // and coupon 1, plus a call with offer "a", 20 and 2, writes 50 and 3. A
                        // different offer writes only 20 and 2.
                        val isSameTaskId = by?.offerId == offerId
                        val money1 = if (isSameTaskId) {
                            money + by!!.money
                        } else {
                            money
                        }
                        val cashCoupon1 = if (isSameTaskId) {
                            cashCoupon + by!!.cashCoupon
                        } else {
                            cashCoupon
                        }
                        val enptyShowMoney = AcShowMoneyData(userId, money1, cashCoupon1, offerId, tid, stepId)
                        // These three fields come from the latest call only and are never merged.
                        enptyShowMoney.multiple = multiple
                        enptyShowMoney.doubleMoney = doubleMoney
                        enptyShowMoney.dialogType = dialogType
                        AcDaoBase.instance.showMoneyDao().insert(enptyShowMoney)
                    }

                }
                // Runs after the lock is released, including when the user check failed and
                // nothing was stored.
                showLiveData.postValue(true)
            }
        }
    }

    @JvmStatic
    fun addMoneyDouble(userId: String?, money: Long, doubleMoney: Long, cashCoupon: Int, offerId: String, tid: String, stepId: String, multiple: String, offerFistReward: Boolean, offerCount: Int) {
        LogNotifyHelper.debug("addMoneyDouble->userId:$userId,money:$money,doubleMoney:$doubleMoney,offerId:$offerId,tid:$tid,stepId:$stepId,multiple:$multiple,offerFistReward:$offerFistReward,offerCount:$offerCount,")
        // For counts 1 and 2, a multiple that parses above zero keeps the double data, and
        // dialogType becomes the count on a first reward or null otherwise. An unparseable
        // multiple such as "abc" becomes 0.0 and falls back to addMoney. Any other count always
        // passes dialogType 0.
        when (offerCount) {
            1 -> {
                val doubleMultiple = multiple.toDoubleOrNull() ?: 0.0


                if (offerFistReward) {
                    if (doubleMultiple > 0) {
                        addMoneyAsync(userId, money, cashCoupon, offerId, tid, stepId, multiple, doubleMoney, 1)
                    } else {
                        addMoney(userId, money, cashCoupon, offerId, tid, stepId)
                    }
                } else {
                    if (doubleMultiple > 0) {
                        addMoneyAsync(userId, money, cashCoupon, offerId, tid, stepId, multiple, doubleMoney, null)
                    } else {
                        addMoney(userId, money, cashCoupon, offerId, tid, stepId)
                    }
                }
            }
            2 -> {
                val doubleMultiple = multiple.toDoubleOrNull() ?: 0.0
                if (offerFistReward) {
                    if (doubleMultiple > 0) {
                        addMoneyAsync(userId, money, cashCoupon, offerId, tid, stepId, multiple, doubleMoney, 2)
                    } else {
                        addMoney(userId, money, cashCoupon, offerId, tid, stepId)
                    }
                } else {
                    if (doubleMultiple > 0) {
                        addMoneyAsync(userId, money, cashCoupon, offerId, tid, stepId, multiple, doubleMoney, null)
                    } else {
                        addMoney(userId, money, cashCoupon, offerId, tid, stepId)
                    }
                }
            }
            else -> {
                addMoneyAsync(userId, money, cashCoupon, offerId, tid, stepId, multiple, doubleMoney, 0)
            }
        }
    }


    suspend fun loadMoney(): AcShowMoneyData? {
        val userId = SpManager.getUserId() ?: return null
        // Reading and deleting in one lock makes each stored reward come back at most once.
        val showMoneyData = mutex.withLock {
            val row = AcDaoBase.instance.showMoneyDao().findByUserId(userId)
            if (row != null) AcDaoBase.instance.showMoneyDao().delete(row)
            row
        } ?: return null
        val userId1 = showMoneyData.userId
        val subId = showMoneyData.offerId
        val tid = showMoneyData.tid
        val stepId = showMoneyData.stepId
        // [0]: last step of the day, [1]: last step of the offer
        val isLast = booleanArrayOf(false, false)
        // A non-numeric stepId, or a null tid or endTime, throws here. It is caught and the row is
        // still returned with both flags false.
        try {
            if (!TextUtils.isEmpty(userId1) && !TextUtils.isEmpty(subId) && !TextUtils.isEmpty(stepId)) {
                val timeTaskDao = AcDaoBase.instance.timeTaskDao()
                val findByOfferUserTid = timeTaskDao.findByOfferUserTid(userId1!!, subId!!, tid!!)
                val taskDays = findByOfferUserTid?.taskDays
                if (taskDays != null) {
                    // With steps 1, 2 and 3 and stepId 3, no step is larger, so both flags become
                    // true.
                    val stepInTitle = taskDays.firstOrNull { stepId!!.toInt() < it.step }
                    if (stepInTitle == null) {
                        // it's last ob today
                        isLast[0] = true
                        isLast[1] = true
                    } else {
                        val currTitle = taskDays.firstOrNull { stepId!!.toInt() == it.step }

                        if (currTitle != null) {
                            val now = DateKeyHelper.todayStart()
                            val minusMin = abs(now - currTitle.endTime!!)
                            // Only when endTime is within 60,000 ms of today's start is the step
                            // checked for later steps on the same day. offerLast stays false on
                            // this path.
                            if (minusMin < 60 * 1000) {
                                val firstOrNull = taskDays.firstOrNull {
                                    it.day == currTitle.day && it.step > stepId!!.toInt()
                                }
                                isLast[0] = firstOrNull == null
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The flags are set on the row object after deletion, so they are not written back to the
        // table.
        showMoneyData.dayLast = isLast[0]
        showMoneyData.offerLast = isLast[1]
        return showMoneyData
    }
}
