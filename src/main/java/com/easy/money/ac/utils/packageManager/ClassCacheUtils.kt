/*
 * Replaces the whole value held in packageNameLastUpDataDataStore with the given JSONObject, so
 * earlier keys are dropped rather than merged.
 */
package com.easy.money.ac.utils.packageManager

import android.annotation.SuppressLint
import android.content.Context
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object ClassCacheUtils{

    suspend fun saveCacheLastUpDataPackages(context:Context,jsonObject: JSONObject){
        context.packageNameLastUpDataDataStore.updateData {
            jsonObject
        }
    }
}
