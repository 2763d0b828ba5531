/*
 * Sorts TimeDays ascending by step. Both arguments must be non-null, since !! throws
 * NullPointerException on null.
 */
package com.easy.money.ac.time

import com.easy.money.ac.room.enpty.TimeDays
import java.util.Comparator

internal class StepComparator<T> : Comparator<TimeDays?> {
    override fun compare(obj1: TimeDays?, obj2: TimeDays?): Int {
        val first = obj1!!.step
        val second = obj2!!.step
        return compareValues(first, second)
    }
}
