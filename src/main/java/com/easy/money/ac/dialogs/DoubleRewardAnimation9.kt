/*
 * The four-list form of the double reward roll: after half a second, listOne to listFour are sent
 * to the hundreds, tens, units and first decimal digit of multiple, and
 * DoubleRewardScrollListener9 on listOne takes over when it stops.
 */
package com.easy.money.ac.dialogs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.animateDoubleReward9(dialog: DoubleRewardDialog, multiple: String) {
    delay(500L)
    if (!isActive) return

    // With no point, -100 pushes every lookup out of range, so all four digits become "0"; "123.4"
    // gives "1", "2", "3", "4".
    val index = multiple.indexOf(".").takeIf { it != -1 } ?: -100
    val additionalDigit = multiple.getOrNull(index - 3)?.toString() ?: "0"
    val additionalDigit2 = multiple.getOrNull(index - 2)?.toString() ?: "0"
    val additionalDigit3 = multiple.getOrNull(index - 1)?.toString() ?: "0"
    val additionalDigit4 = if (index + 1 < multiple.length && index + 1 >= 0) {
        multiple[index + 1].toString()
    } else {
        "0"
    }

    dialog.binding?.listFour?.startToValue(additionalDigit4, 3300)
    dialog.binding?.listThree?.startToValue(additionalDigit3, 5500)
    dialog.binding?.listTwo?.startToValue(additionalDigit2, 7700)
    dialog.binding?.listOne?.startToValue(additionalDigit, 9900)
    dialog.binding?.listOne?.addOnScrollListener(DoubleRewardScrollListener9(dialog))
}
