/*
 * Holds one account's profile, balance and prompt flags as mutable fields. Only uid and loginState
 * come through the constructor, and the rest default to null or zero. refresh updates this same
 * instance from another one, so anything holding a reference sees the new values.
 */
package com.easy.money.ac.enpty

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Ignore

@Keep
data class AcUserInfoData(
    @Keep
    var uid: String,
    @Keep
    var loginState: Boolean = false,
) {

    //account name
    @Keep
    var name: String? = null


    //账户id
    @Keep
    var id: String? = null

    //account邮mail
    @Keep
    var email: String? = null

    @Keep
    var puid: String? = null

    //account 头像
    @Keep
    var avatar: String? = null

    //性别
    @Keep
    var gender: Int? = null

    //account 位置
    @Keep
    var locale: String? = null
    @Keep
    var region: String? = null


    //账户余量
    @Keep
    var balance: Long? = null

    //expend
    @Keep
    var expend: String? = null

    //总计分
    @Keep
    var total: Long? = null


    //cash卷数量
    @Keep
    var cashCoupon: Int? = 0

    // 是否为新用户  1 是新用户
    @Keep
    var newUser: Int? = null

    // 1 使用 media 新 UI
    @Keep
    var media: Int? = null

    @Keep
    var newUserReward: Int? = null

    //new user factor
    @Keep
    var newUserRate: String? = null

    //minimal expchange
    @Keep
    var minExchange: String? = null

    @Keep
    var symbol: String? = null

    //是否展示newhand box
    @Keep
    var newUserRewardDialog: Boolean? = null

    //dialog show double
    @Keep
    var oneDoubleDialog: Boolean? = null

    //上次expchange时间
    @Keep
    var lastExchangeTime: Long? = null

    //關於提現功能,box提示
    @Keep
    var showWithdrawalDialog: Boolean? = null

    @Keep
    var serverTime: String? = null

    /**
     * Room stores this field under the column name isMessage.
     */
    @Keep
    @ColumnInfo(name = "isMessage")
    var isMessage: String? = null

    @Keep
    var doubleHint2: Boolean? = null

    @Keep
    @Ignore
    var playIntegrityState: Int? = null


    @Keep
    var level:Int?=0

    //KYC state
    @Keep
    var isKyc:Int?=0


    /**
     * Copies values into this object field by field, and a null in data overwrites a value already
     * here. region, cashCoupon, serverTime, isMessage, playIntegrityState, level and isKyc are not
     * copied and keep their current values.
     */
    fun refresh(data: AcUserInfoData) {
        uid = data.uid
        loginState = data.loginState
        name = data.name
        id = data.id
        email = data.email
        puid = data.puid
        avatar = data.avatar
        gender = data.gender
        locale = data.locale
        balance = data.balance
        expend = data.expend
        total = data.total
        newUser = data.newUser
        media=data.media
        newUserReward = data.newUserReward
        newUserRate = data.newUserRate
        minExchange = data.minExchange
        symbol = data.symbol
        newUserRewardDialog = data.newUserRewardDialog
        oneDoubleDialog = data.oneDoubleDialog
        lastExchangeTime = data.lastExchangeTime
        showWithdrawalDialog = data.showWithdrawalDialog
        doubleHint2 = data.doubleHint2
    }

    /**
     * True only when media is exactly 1, so null or any other value gives false.
     */
    fun loadMediaNewUI(): Boolean = media == 1

    /**
     * Follows the same rule: only 1 counts as a new user, and null does not.
     */
    fun loadNewUser(): Boolean {
        return newUser == 1
    }
}
