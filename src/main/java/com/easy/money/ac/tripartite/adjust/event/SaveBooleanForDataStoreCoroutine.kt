/*
 * Suspend wrapper that stores the given boolean under the given key when invokeSuspend runs.
 */
package com.easy.money.ac.tripartite.adjust.event

import com.easy.money.base.datastore.saveBoolean

internal class SaveBooleanForDataStoreCoroutine(
    private val key: String,
    private val value: Boolean
) {

    suspend fun invokeSuspend() {
        saveBoolean(key,value)
    }
}
