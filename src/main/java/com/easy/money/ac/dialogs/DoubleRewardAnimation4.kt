/*
 * After a half-second pause, sends three lists of the dialog to the tens, units and first decimal
 * digit of multiple, then adds DoubleRewardScrollListener4 to listTwo to continue once it stops.
 */
package com.easy.money.ac.dialogs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.animateDoubleReward4(dialog: DoubleRewardDialog, multiple: String) {
    delay(500L)
    if (!isActive) return

    val decimalPointIndex = multiple.indexOf(".")
    // For "12.5" the point is at 2, giving "1", "2" and "5"; for "2.5" the tens lookup falls at -1
    // and becomes "0"; with no point every digit becomes "0".
    val additionalDigit = multiple.getOrNull(decimalPointIndex - 2)?.toString() ?: "0"
    val additionalDigit2 = multiple.getOrNull(decimalPointIndex - 1)?.toString() ?: "0"
    val additionalDigit3 = if (decimalPointIndex >= 0 && decimalPointIndex + 1 < multiple.length) {
        multiple[decimalPointIndex + 1].toString()
    } else {
        "0"
    }

    dialog.binding?.listFour?.startToValue(additionalDigit3, 3300)
    dialog.binding?.listThree?.startToValue(additionalDigit2, 5500)
    dialog.binding?.listTwo?.startToValue(additionalDigit, 7700)
    dialog.binding?.listTwo?.addOnScrollListener(DoubleRewardScrollListener4(dialog))
}
