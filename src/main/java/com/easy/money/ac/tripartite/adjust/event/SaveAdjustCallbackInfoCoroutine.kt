/*
 * Suspend wrapper that writes its value under "TAG_ADUST_GUIYIN", the same key
 * AdjustForKotlinUtils.loadAdjustCallbackInfo reads.
 */
package com.easy.money.ac.tripartite.adjust.event

import com.easy.money.base.datastore.saveString

internal class SaveAdjustCallbackInfoCoroutine(
    private val value: String
) {
    suspend fun invokeSuspend() {
        saveString("TAG_ADUST_GUIYIN", value)
    }
}
