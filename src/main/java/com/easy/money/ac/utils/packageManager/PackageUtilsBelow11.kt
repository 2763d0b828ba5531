/*
 * Reads, replaces and empties a string-to-string map stored as one JSONObject in
 * packageNameDataStore. Loading takes the first value the store emits and copies each key into a
 * map. Saving builds a fresh JSONObject and swaps it in whole. Any exception is printed and
 * swallowed, so callers get an empty or partial map rather than a failure.
 */
package com.easy.money.ac.utils.packageManager

import android.content.Context
import kotlinx.coroutines.flow.first
import org.json.JSONObject

object PackageUtilsBelow11 {

    suspend fun loadCachePackages(context: Context): Map<String, String> {
        // LinkedHashMap keeps the keys in the order the JSONObject iterator yields them.
        val map = LinkedHashMap<String, String>()
        val packages = try {
            context.packageNameDataStore.data.first()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return map
        }
        try {
            if (packages.length() <= 0) {
                return map
            }
            val it = packages.keys()
            while (it.hasNext()) {
                val key = it.next()
                 // If getString throws partway through, the entries copied so far are still
                 // returned.
                 val value = packages.getString(key)
                map[key] = value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    suspend fun savePackageList(context: Context, packageInfoMaps: Map<String, String>?) {
        try {
            val json = JSONObject()
            packageInfoMaps?.forEach {
                json.put(it.key, it.value)
            }
            // Replaces the stored object rather than merging into it, so a null or empty map
            // leaves the store empty.
            context.packageNameDataStore.updateData { json }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun clearCachePackageNames(context: Context) {
        try {
            val json = JSONObject()
            context.packageNameDataStore.updateData { json }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
