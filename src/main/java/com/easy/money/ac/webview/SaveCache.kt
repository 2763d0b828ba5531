/*
 * Saves a string under a key, returning false if either is null or saving throws.
 */
package com.easy.money.ac.webview

import com.easy.money.base.datastore.saveString

suspend fun saveCache(key: String?, value: String?): Boolean {
    return try {
        saveString(key!!, value!!)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
