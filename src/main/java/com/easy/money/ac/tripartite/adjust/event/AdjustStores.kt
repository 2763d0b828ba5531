package com.easy.money.ac.tripartite.adjust.event

import com.easy.money.ac.managers.EventManager
import kotlinx.coroutines.runBlocking

// The Adjust helpers' top-level functions: stored values (blocking, like AdjustForKotlinUtils),
// the media-source report and the context AppManager.initContext gives AdjustHelper.

val appContext get() = AdjustHelper.appContext

fun saveAdjustCallbackInfo(value: String) = runBlocking { SaveAdjustCallbackInfoCoroutine(value).invokeSuspend() }

fun saveBooleanForDataStore(key: String, value: Boolean) =
    runBlocking { SaveBooleanForDataStoreCoroutine(key, value).invokeSuspend() }

fun getBooleanForDataStore(key: String): Boolean = runBlocking { GetBooleanForDataStoreCoroutine(key).invokeSuspend() }

/** A null value is stored as "". */
fun saveStringForStore(key: String, value: String?) = AdjustForKotlinUtils.saveStringForStore(key, value ?: "")

fun getStringForStore(key: String): String = AdjustForKotlinUtils.getStringForStore(key)

/** Reports the media source to the server until it accepts it (gx/umsf/v1). */
suspend fun bindMediaSource(source: String?, info: String) = SendHttpCoroutine(source, info).invokeSuspend()

fun trackEvent(eventName: String) = EventManager.sendEvent(eventName, null)
