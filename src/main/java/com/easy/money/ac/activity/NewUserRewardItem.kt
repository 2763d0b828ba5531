/*
 * A Payload labelled with the AcDialogNewUserReward class name, with start time 2 and end time 3.
 * Its data is the AcNewUserRewardData passed to the constructor.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.dialogs.AcDialogNewUserReward
import com.easy.money.ac.enpty.AcNewUserRewardData
import com.easy.money.ac.enpty.Payload

class NewUserRewardItem(
    private val rewardData: AcNewUserRewardData
) : Payload {

    override fun getLabel(): String = AcDialogNewUserReward::class.java.name

    override fun getStartTime(): Long = 2L

    override fun getEndTime(): Long = 3L

    override fun getData(): Any = rewardData
}
