/*
 * Holds an offer record and turns its rewards into display text. saveRewardAll sums the base
 * reward and each event's reward into allMoney. cipherKOWOld shortens that total into a k or M
 * string for the old UI, while cipherKOW first scales it by a multiplier chosen from multiple,
 * multipleDouble and the muilteStartTime to muilteEndTime window measured against sysTime.
 * calculateTextForMoney then wraps both strings in size spans, so it is meant to run after the
 * other steps, though it falls back to allMoney's raw text when a string is still empty.
 * elapsedTime is captured at construction for calculateLooper.
 */
package com.easy.money.ac.enpty

import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan

import androidx.annotation.Keep

import coil.util.DecimalHelper

import java.math.BigDecimal
import java.math.RoundingMode

@Keep
class AcOfferData() {

    @Keep
    var tags: ArrayList<String>? = null

    @Keep
    var appId: String? = null

    @Keep
    var cid: String? = null

    @Keep
    var ftime: Long? = null

    @Keep
    var name: String? = null

    /**
     * Only the exact string "1" makes loadTop true.
     */
    @Keep
    var top: String? = null

    @Keep
    var expire: Long? = null

    @Keep
    var pid: String? = null

    @Keep
    var stime: Long? = null

    @Keep
    var status: String? = null

    /**
     * loadLuck is true only when this is exactly "1".
     */
    @Keep
    var isClosed: String? = null

    /**
     * Start of the boost window; with muilteEndTime it forms a half-open range checked against
     * sysTime, and null counts as 0.
     */
    @Keep
    var muilteStartTime: Long? = null

    @Keep
    var muilteEndTime: Long? = null

    /**
     * Any value parsing above 0 is used as the multiplier in cipherKOW and takes priority over
     * multipleDouble.
     */
    @Keep
    var multiple: String? = null //多倍系数。

    /**
     * The empty default does not parse, so loadIsMultipleDouble treats it as 1.0 and reports no
     * boost.
     */
    @Keep
    var multipleDouble: String? = ""

    @Keep
    var ot: Long? = null

    @Keep
    var reward: Int? = null

    /**
     * Integer total written by saveRewardAll; the formatting methods parse it with toLongOrNull
     * and fall back to its raw text.
     */
    @Keep
    var allMoney: String? = null

    /**
     * Old-UI amount string; when it is empty, calculateTextForMoney refills it from allMoney
     * before styling.
     */
    @Keep
    var allMoney_K_W_old: String? = null

    @Keep
    var allMoney_K_W_Text_OldUi: SpannableStringBuilder? = null

    /**
     * New-UI amount string set by cipherKOW, possibly after a multiplier.
     */
    @Keep
    var allMoney_K_W_New: String? = null

    @Keep
    var allMoney_K_W_Text_NewUi: SpannableStringBuilder? = null


    @Keep
    var icon: String? = null

    @Keep
    var title: String? = null

    @Keep
    var oid: String? = null

    @Keep
    var descn: String? = null


    @Keep
    var tid: String? = null

    @Keep
    var events: ArrayList<OfferEvent>? = null

    @Keep
    var sysTime: Long? = null //系统获取当前的时间。

    @Keep
    var isDiwail: Boolean = false //默认都是false.

    @Keep
    var itemType: Int? = 0

    @Keep
    var numberRuning: String? = ""

    @Keep
    var cashCoupon: Int? = 0

    @Keep
    var isAdvance: Int? = 0

    @Keep
    var cbs: String? = null

    /**
     * 生成旧/新 UI 的金额文本，k/M 后缀使用单独的字号。
     */
    fun calculateTextForMoney(
        ui0_Text: Int,
        ui0_KW_Text: Int,
        ui1_Text: Int,
        ui1_KW_Text: Int,
        ui1_OpenUi: Boolean,
    ) {
        try {
            if (TextUtils.isEmpty(allMoney_K_W_old)) {
                allMoney_K_W_old = allMoney.toString()
            }
            allMoney_K_W_Text_OldUi = SpannableStringBuilder(allMoney_K_W_old)

            var endTextSize_old: Int = ui0_Text
            var endKwSize_old: Int = ui0_KW_Text
            // Old-UI text uses the ui0 sizes unless the new UI is open and no positive multiple is
            // set, in which case the ui1 sizes apply.
            if (ui1_OpenUi && !loadIsMultiple()) {
                endTextSize_old = ui1_Text
                endKwSize_old = ui1_KW_Text
            }
            // Only the last character gets the suffix size; for "12.3k" the span 0 to 4 uses the
            // text size and 4 to 5 the suffix size.
            if (allMoney_K_W_old?.endsWith("k") == true || allMoney_K_W_old?.endsWith("M") == true) {
                val startKW = allMoney_K_W_old?.length?.minus(1)
                allMoney_K_W_Text_OldUi?.setSpan(
                    AbsoluteSizeSpan(
                        endTextSize_old
                    ), 0, startKW ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                allMoney_K_W_Text_OldUi?.setSpan(
                    AbsoluteSizeSpan(
                        endKwSize_old
                    ), startKW ?: 0, allMoney_K_W_old?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                allMoney_K_W_Text_OldUi?.setSpan(
                    AbsoluteSizeSpan(
                        endTextSize_old
                    ), 0, allMoney_K_W_old?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the text is rebuilt with one ui0-sized span over the whole string.
            allMoney_K_W_Text_OldUi = SpannableStringBuilder(allMoney_K_W_old)

            allMoney_K_W_Text_OldUi?.setSpan(
                AbsoluteSizeSpan(
                    ui0_Text
                ), 0, allMoney_K_W_old?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        try {
            if (TextUtils.isEmpty(allMoney_K_W_New)) {
                allMoney_K_W_New = allMoney.toString()
            }
            allMoney_K_W_Text_NewUi = SpannableStringBuilder(allMoney_K_W_New)

            // The new UI uses the ui1 sizes whatever ui1_OpenUi is.
            val endKwSize_new: Int = ui1_KW_Text
            if (allMoney_K_W_New?.endsWith("k") == true || allMoney_K_W_New?.endsWith("M") == true) {
                val startKW = allMoney_K_W_New?.length?.minus(1)
                allMoney_K_W_Text_NewUi?.setSpan(
                    AbsoluteSizeSpan(
                        ui1_Text
                    ), 0, startKW ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                allMoney_K_W_Text_NewUi?.setSpan(
                    AbsoluteSizeSpan(
                        endKwSize_new
                    ), startKW ?: 0, allMoney_K_W_New?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                allMoney_K_W_Text_NewUi?.setSpan(
                    AbsoluteSizeSpan(
                        ui1_Text
                    ), 0, allMoney_K_W_New?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            allMoney_K_W_Text_NewUi = SpannableStringBuilder(allMoney_K_W_New)
            allMoney_K_W_Text_NewUi?.setSpan(
                AbsoluteSizeSpan(
                    ui1_Text
                ), 0, allMoney_K_W_New?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


    /**
     * Formats the unscaled total: values up to 9999 stay plain, values from 10000 up to 999999
     * become thousands with a k suffix, and larger ones become millions with M, each cut down to
     * one decimal, so 12345 gives 12.3k. Zero, negative or non-integer text is copied unchanged.
     */
    fun cipherKOWOld() {
        try {
            var wCount = allMoney?.toLongOrNull() ?: 0L
            var demoCount: Double = wCount.times(1.0)
            if (wCount > 0) {
                val demo999_9K = 10000.0 - 0.1
                if (DecimalHelper.compare(demoCount, demo999_9K) == 1) {
                    val demo999_9W = 1000000.0 - 0.1
                    if (DecimalHelper.compare(demoCount, demo999_9W) == 1) {
                        val demResponse = 1000000.0
                        demoCount = DecimalHelper.divideToOneDecimal(demoCount, demResponse, RoundingMode.DOWN)
                        allMoney_K_W_old = if (DecimalHelper.isWhole(demoCount)) {
                            "${DecimalHelper.toPlainText(demoCount)}M"
                        } else {
                            "${demoCount}M"
                        }

                    } else {
                        val demResponse = 1000.0
                        demoCount = DecimalHelper.divideToOneDecimal(demoCount, demResponse, RoundingMode.DOWN)
                        allMoney_K_W_old = if (DecimalHelper.isWhole(demoCount)) {
                            "${DecimalHelper.toPlainText(demoCount)}k"
                        } else {
                            "${demoCount}k"
                        }

                    }
                } else {
                    allMoney_K_W_old = DecimalHelper.toPlainText(demoCount)
                }
            } else {
                allMoney_K_W_old = allMoney.toString()
            }
        } catch (e: Exception) {
            allMoney_K_W_old = allMoney.toString()
        }
    }


    /**
     * Scales the total by the chosen multiplier, truncates it to one decimal, then applies the
     * same k and M thresholds as cipherKOWOld. A positive multiple wins; otherwise a
     * multipleDouble above 1 applies while inside its window or when isFirstCast is true, and 1.0
     * applies in every other case.
     */
    fun cipherKOW(isFirstCast: Boolean = false) {
        try {
            var wCount: Long = (allMoney?.toLongOrNull() ?: 0L)

            if (wCount > 0) {
                val multiple: Double = if (!loadIsMultiple()) {
                    //如果不是高倍数。走走普通倍率。
                    //普通系数。
                    if (!loadIsMultipleDouble()) {
                        1.0
                    } else if (isFirstCast || !loadEndTimeIsEnd()) { //或者是超强多倍系数的时间。
                        (multipleDouble?.toDoubleOrNull() ?: 0.0)
                    } else {
                        1.0  //实际倍数是结束时间。那么按基础1倍计算。
                    }
                } else {
                    //如果是倍数系数。
                    (multiple?.toDoubleOrNull() ?: 0.0)
                }

                // BigDecimal keeps the product exact before truncation: 150 times 1.5 gives 225.0,
                // and 8000 times 1.5 gives 12000.0, which then takes the k branch.
                val demoCount: Double = BigDecimal(wCount.toString()).multiply(BigDecimal(multiple.toString()))
                    .setScale(1, RoundingMode.DOWN).toDouble()
                // Because the product has one decimal, being above 9999.9 means at least 10000.0.
                if (DecimalHelper.compare(demoCount, 10000.0 - 0.1) == 1) {
                    if (DecimalHelper.compare(demoCount, 1000000.0 - 0.1) == 1) {
                        val demoCount_new = DecimalHelper.divideToOneDecimal(demoCount, 1000000.0, RoundingMode.DOWN)
                        allMoney_K_W_New = if (DecimalHelper.isWhole(demoCount_new)) {
                            "${DecimalHelper.toPlainText(demoCount_new)}M"
                        } else {
                            "${demoCount_new}M"
                        }

                    } else {
                        val demoCount_new = DecimalHelper.divideToOneDecimal(demoCount, 1000.0, RoundingMode.DOWN)
                        allMoney_K_W_New = if (DecimalHelper.isWhole(demoCount_new)) {
                            "${DecimalHelper.toPlainText(demoCount_new)}k"
                        } else {
                            "${demoCount_new}k"
                        }

                    }
                } else {
                    allMoney_K_W_New = DecimalHelper.toPlainText(demoCount)
                }
            } else {
                // Totals that are zero, negative or not a whole number are shown as their raw
                // text.
                allMoney_K_W_New = allMoney.toString()
            }
        } catch (e: Exception) {
            allMoney_K_W_New = allMoney.toString()
        }
    }

    //汇总基础奖励与各事件的奖励。
    fun saveRewardAll() {
        try {
            // With no events, a null reward becomes an empty string; otherwise null rewards count
            // as 0, so a reward of 10 with event rewards of 5 and null gives "15".
            if (events.isNullOrEmpty()) {
                allMoney = reward?.toString() ?: ""
            } else {
                var tempallMoney = reward ?: 0
                events?.forEach {
                    tempallMoney += it.reward ?: 0
                }
                allMoney = tempallMoney.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            allMoney = reward?.toString() ?: ""
        }
    }


    //对象创建时的开机时长，用于计算已经过的时间。
    @Keep
    var elapsedTime: Long = SystemClock.elapsedRealtime()

    /**
     * Milliseconds since elapsedTime on the boot clock, which also counts time spent in deep
     * sleep.
     */
    fun calculateLooper(): Long {
        return SystemClock.elapsedRealtime() - elapsedTime
    }

    /**
     * A null or unparseable multiple counts as 0, so only a value above 0 returns true.
     */
    fun loadIsMultiple(): Boolean {
        return DecimalHelper.compare(multiple?.toDoubleOrNull() ?: 0.0, 0.0) == 1
    }

    fun loadIsMultipleDouble(): Boolean {
        // A null or unparseable value counts as 1.0, so only values above 1 return true.
        return DecimalHelper.compare(multipleDouble?.toDoubleOrNull() ?: 1.0, 1.0) == 1
    }

    fun loadLuck(): Boolean {
        return isClosed == "1"
    }

    fun loadTop(): Boolean {
        return top == "1"
    }

    /**
     * True outside the window [muilteStartTime, muilteEndTime): with start 100 and end 200, a
     * sysTime of 150 gives false, while 200 or 99 gives true.
     */
    fun loadEndTimeIsEnd(): Boolean {
        return (sysTime ?: 0L) >= (muilteEndTime ?: 0L) || (sysTime
            ?: 0L) < (muilteStartTime ?: 0L)
    }


    companion object {

        const val luck_itemType = 2

        const val luck_doubleType = 3

        const val default_itemType = 0

        /**
         * The formatting methods write and test these suffixes as literals.
         */
        const val K_K = "k"

        const val M_M = "M"
    }
}
