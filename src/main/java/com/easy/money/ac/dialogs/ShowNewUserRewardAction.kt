package com.easy.money.ac.dialogs

import androidx.lifecycle.ViewModelProvider
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.enpty.AcNewUserRewardData
import com.easy.money.ac.vm.AcMainVm
import kotlin.random.Random

class ShowNewUserRewardAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        // The ViewModel is scoped to the activity, so observers in AcMainActivity receive this
        // data.
        ViewModelProvider(
            (dialog.activity as AcMainActivity)
        )[AcMainVm::class.java]
            .newUserRewardLiveData
            .postValue(
                AcNewUserRewardData().apply {
                    // The range is 0..99.
                    minExchange = Random.nextInt(
                        100
                    ).toString()

                    // The range is 0.00001 up to, but not including, 0.1. Small values stringify
                    // in exponent form, e.g. 0.0001 becomes "1.0E-4".
                    newUserRate = Random.nextDouble(
                        0.00001,
                        0.1
                    ).toString()

                    // The range is 100..999.
                    newUserReward = Random.nextInt(
                        100,
                        1000
                    )

                    symbol = "￥"
                }
            )

        dialog.cancel()
    }
}
