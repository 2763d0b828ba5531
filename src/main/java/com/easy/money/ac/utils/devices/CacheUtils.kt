/*
 * Reads and writes a millisecond timestamp under a key the caller supplies, using the datastore
 * helpers; loadFLT turns any negative stored value into 0.
 */
package com.easy.money.ac.utils.devices

import com.easy.money.base.datastore.getLong
import com.easy.money.base.datastore.saveLong

internal object CacheUtils {
    suspend fun loadFLT(keyFlt: String): Long {
        val longValue = getLong(keyFlt)
        return if (longValue < 0L) {
            0
        } else longValue
    }

    suspend fun saveFLT(keyFlt: String, currentTimeMillis: Long) {
        saveLong(keyFlt, currentTimeMillis)
    }
}
