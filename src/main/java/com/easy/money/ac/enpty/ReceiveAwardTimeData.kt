/*
 * Carries award values as strings and nullable ints. checkMultipleDouble rewrites them in place
 * when the multiple flag is "1".
 */
package com.easy.money.ac.enpty

import androidx.annotation.Keep

@Keep
class ReceiveAwardTimeData {

    @Keep
    var cashCoupon: Int = 0

    //是否multiple时间, "1" 是
    @Keep
    var isMultipleTime: String? = null

    @Keep
    var gold: String? = null

    @Keep
    var multiple: String? = null

    //multiple时间获得点数
    @Keep
    var mgold: String? = null

    //first time点数, 1 表示有
    @Keep
    var fistReward: Int? = null

    @Keep
    var offerNum: Int? = null

    /**
     * True only for 1, so after checkMultipleDouble has acted it returns false.
     */
    fun loadIsOfferFistReward(): Boolean = fistReward == 1

    /**
     * multiple时间: 用 mgold 作为 gold, 并重置 multiple、fistReward 和 offerNum
     */
    fun checkMultipleDouble() {
        // With the literal on the left, a null isMultipleTime fails the check and nothing changes.
        if ("1" == isMultipleTime) {
            multiple = "0"
            gold = mgold
            // Because mgold is cleared here, a second call while the flag is still "1" sets gold
            // to null.
            mgold = null
            fistReward = 0
            offerNum = 100
        }
    }
}
