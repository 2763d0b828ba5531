/*
 * Reads a stored string by key, giving an empty string when it is missing, the key is null or the
 * read fails.
 */
package com.easy.money.ac.webview

import com.easy.money.base.datastore.getString

suspend fun loadCache(key: String?): String {
    return try {
        getString(key!!)?:""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
