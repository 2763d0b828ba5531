/*
 * Holds a read-only set of integers, so any value appears at most once.
 */
package com.easy.money.ac.enpty

import androidx.annotation.Keep

@Keep
data class IntegralStartData(
    @Keep
    val startManager: Set<Int>
)
