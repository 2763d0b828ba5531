/*
 * Suspend wrapper that reads the boolean stored under the key given at construction.
 */
package com.easy.money.ac.tripartite.adjust.event

import com.easy.money.base.datastore.getBoolean

internal class GetBooleanForDataStoreCoroutine(
    private val key: String
) {
    suspend fun invokeSuspend(): Boolean {
        return getBoolean(key)
    }
}
