/*
 * Room entity for show_dialog_Money_table that holds a user's money amount with offer, task and
 * step identifiers; loadAllMoney returns the doubled amount when a positive multiple is set.
 */
package com.easy.money.ac.room.enpty

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * As a data class, its equals, hashCode and copy cover only the constructor properties, so
 * dialogType, doubleMoney, multiple and the ignored flags are left out.
 */
@Keep
@Entity(tableName = "show_dialog_Money_table")
public data class AcShowMoneyData(
    @field:Keep
    @ColumnInfo(name = "moneyId")
    @PrimaryKey var userId: String,
    @field:Keep @ColumnInfo(name = "money") var money: Long
    ,@field:Keep @ColumnInfo(name = "cashCoupon") var cashCoupon: Int = 0
    , @field:Keep @ColumnInfo(name = "offerId") var offerId: String, @field:Keep @ColumnInfo(name = "tid") var tid: String, @field:Keep @ColumnInfo(name = "stepId") var stepId: String
) {
    @Keep
    @ColumnInfo(name = "dialogType")
    var dialogType: @MoneyType Int? = null

    @Keep
    @ColumnInfo(name = "doubleMoney")
    var doubleMoney: Long? = null

    @Keep
    @ColumnInfo(name = "multiple")
    var multiple: String? = null

    /**
     * Example: multiple "2" with doubleMoney 200 and money 100 returns 200. A null, unparsable or
     * non-positive multiple returns 100, as does a positive multiple with doubleMoney null.
     */
    fun loadAllMoney(): Long {
        val m = this.multiple?.toDoubleOrNull() ?: 0.0
        return if (m > 0f) this.doubleMoney ?: this.money else this.money
    }

    @Keep
    @Ignore
    var dayLast: Boolean? = false

    @Keep
    @Ignore
    var offerLast: Boolean? = false

}
