/*
 * Declares two Context-scoped DataStores, each holding one JSONObject in its own file and read and
 * written through its own serializer.
 */
package com.easy.money.ac.utils.packageManager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import org.json.JSONObject

val Context.packageNameDataStore: DataStore<JSONObject> by dataStore(
    fileName = "cp_package_info.json",
    serializer = PackageSerializer
)

val Context.packageNameLastUpDataDataStore : DataStore<JSONObject> by dataStore(
    fileName = "package_info_last_updata.json",
    serializer = PackageLastUpdataSerializer
)
