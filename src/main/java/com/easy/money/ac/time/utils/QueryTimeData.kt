/*
 * Pairs a duration with a message, and toString labels them AcQueryTimeData.
 */
package com.easy.money.ac.time.utils

data class QueryTimeData(var duration: Long = 0, var msg: String = "") {

    override fun toString(): String {
        return "AcQueryTimeData(duration=$duration, msg=$msg)"
    }
}
