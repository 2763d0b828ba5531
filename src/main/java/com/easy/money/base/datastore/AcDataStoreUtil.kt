/*
 * Wraps one Preferences DataStore, reached through the application context, with suspend helpers
 * that write one typed value under a key and read it back once. Each getter maps the stored data
 * to the value for its key and returns the first emission. Absent keys give -1 for int and long,
 * false for boolean and null for string. The int helpers always use the fixed key "notice_id".
 */
package com.easy.money.base.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.easy.money.base.BaseApplication
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * The property delegate builds a single DataStore for this file name, and every helper here goes
 * through it.
 */
val Context.dataStoreKey: DataStore<Preferences> by preferencesDataStore(
    name = "cp_play_app_datastore"
)

suspend fun getDataStoreKeyAll(context: Context): List<String> {
    val keyList = mutableListOf<String>()
    // Takes one snapshot; a long key "ts" holding 5 becomes "ts:5". With no snapshot the list is
    // returned empty.
    context.dataStoreKey.data.firstOrNull()?.asMap()?.also { map ->
        map.entries.forEach {
            keyList.add("${it.key.name}:${it.value}")
        }
    }
    return keyList
}

/**
 * 写入数据
 */
suspend fun saveInt(value: Int) {
    BaseApplication.instance.getContext().dataStoreKey.edit {
        it[intPreferencesKey("notice_id")] = value
    }
}
suspend fun getInt(): Int {
    // first() suspends until the current snapshot arrives and then stops collecting, so this is a
    // one-time read, not a live value.
    return BaseApplication.instance.getContext().dataStoreKey.data.catch { }.map {
        it[intPreferencesKey("notice_id")] ?: -1
    }.first()
}
suspend fun saveString(key: String, value: String) {
    BaseApplication.instance.getContext().dataStoreKey.edit {
        it[stringPreferencesKey(key)] = value
    }
}
suspend fun getString(key: String): String? {
    return BaseApplication.instance.getContext().dataStoreKey.data.catch { }.map {
        it[stringPreferencesKey(key)]
    }.first()
}

suspend fun saveLong(key: String, value: Long) {
    BaseApplication.instance.getContext().dataStoreKey.edit {
        it[longPreferencesKey(key)] = value
    }
}

suspend fun getLong(key: String): Long {
    return BaseApplication.instance.getContext().dataStoreKey.data.catch { }.map {
        // A stored -1 cannot be told apart from a missing key.
        it[longPreferencesKey(key)] ?: -1
    }.first()
}

suspend fun saveBoolean(key: String, value: Boolean) {
    BaseApplication.instance.getContext().dataStoreKey.edit {
        it[booleanPreferencesKey(key)] = value
    }
}

suspend fun getBoolean(key: String): Boolean {
    return BaseApplication.instance.getContext().dataStoreKey.data.catch { }.map {
        it[booleanPreferencesKey(key)] ?:false
    }.first()
}
