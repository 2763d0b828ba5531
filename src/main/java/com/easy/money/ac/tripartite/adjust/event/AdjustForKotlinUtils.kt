/*
 * Wraps the datastore helpers: a suspend read of the string stored under "TAG_ADUST_GUIYIN", plus
 * blocking string save and load for callers outside coroutines. A missing value comes back as "".
 */
package com.easy.money.ac.tripartite.adjust.event

import com.easy.money.base.datastore.getString
import com.easy.money.base.datastore.saveString
import kotlinx.coroutines.runBlocking

object AdjustForKotlinUtils {

    suspend fun loadAdjustCallbackInfo() = getString("TAG_ADUST_GUIYIN") ?: ""

    fun saveStringForStore(key: String, value: String) {
        // runBlocking holds the calling thread until the suspend save completes, so the value is
        // stored before this returns.
        runBlocking {
            saveString(key, value)
        }
    }

    fun getStringForStore(key: String): String {
        return runBlocking {
            getString(key) ?: ""
        }
    }
}
