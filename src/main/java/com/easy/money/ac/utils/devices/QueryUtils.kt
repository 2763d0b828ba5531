/*
 * Reads the region from a DeviceInfo that may be null, falling back to an empty string.
 */
package com.easy.money.ac.utils.devices

object QueryUtils {
    fun region(callData: DeviceInfo?): String {
        return callData?.region ?: ""
    }
}
