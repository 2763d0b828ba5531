/*
 * Supplies data to a log-viewing dialog through the IShowLoadDataCallback interface. It reads HTTP
 * logs and push records from the Room database via AcDaoBase, DataStore keys and snapshots, and
 * the user info held by SpManager. Each loader builds and returns a fresh ArrayList, and the
 * DataStore, push and user loaders wrap their reads in runBlocking, so the calling thread waits
 * until the reads finish. Stored content strings pass through SettingsJsonHelper.prettyJson before
 * they are placed in the display entities.
 */
package com.easy.money.ac.managers

import com.easy.money.ac.datastore.initDataStore
import com.easy.money.ac.room.AcDaoBase
import com.easy.money.ac.utils.packageManager.packageNameDataStore
import com.easy.money.ac.utils.packageManager.packageNameLastUpDataDataStore
import com.easy.money.base.datastore.getDataStoreKeyAll
import com.google.gson.Gson
import com.xq.dialoglogshow.IShowLoadDataCallback
import com.xq.dialoglogshow.entity.BaseShowData
import com.xq.dialoglogshow.entity.HttpLogData
import com.xq.dialoglogshow.entity.PushData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

object LogShowManager : IShowLoadDataCallback {
    override fun loadHttpLog(startTime: Long, endTime: Long): java.util.ArrayList<HttpLogData> {
        return ArrayList<HttpLogData>().apply {
            // Each row returned by findBetween for the given time range becomes one HttpLogData; a
            // null result from the DAO leaves the list empty.
            AcDaoBase.getInstance().daoHttpLog().findBetween(startTime, endTime)?.forEach { item ->
                add(HttpLogData(item.url, item.logId, coil.memory.SettingsJsonHelper.prettyJson(item.content), item.errorCode, null, false, 0))
            }
        }
    }

    override fun loadAllData(): String? {
        return ""
    }

    override fun loadKeyValue(): ArrayList<BaseShowData> {
        return ArrayList<BaseShowData>().apply {
            runBlocking {
                // Each key string returned by getDataStoreKeyAll becomes one BaseShowData entry
                // with only its content set.
                getDataStoreKeyAll(AppManager.getAppContext()).forEach {
                    add(BaseShowData().apply {
                        content = it
                    })
                }
            }
        }
    }

    override fun loadPush(): ArrayList<PushData> {
        return ArrayList<PushData>().apply {
            runBlocking {
                // Each push content is parsed as a JSONObject, so a record whose content is not a
                // JSON object throws JSONException here; the record's logId is formatted as a date
                // and added under the _date key before pretty-printing.
                AcDaoBase.getInstance().daoPush().findAll()?.forEach { item ->
                    add(PushData(item.logId, coil.memory.SettingsJsonHelper.prettyJson(JSONObject(item.content).apply {
                        put("_date", com.google.firebase.perf.logging.DateSettingsHelper.formatDateTime(item.logId))
                    }.toString())))
                }
            }
        }
    }

    override fun loadRestData(): ArrayList<BaseShowData> {
        return ArrayList<BaseShowData>().apply {
            runBlocking {
                // first() takes only the current snapshot of each DataStore instead of collecting
                // updates, and the entries are added in a fixed order: init data, cached package
                // names, then reported package names.
                AppManager.getAppContext().initDataStore.data.first().also {
                    add(BaseShowData().apply {
                        content = coil.memory.SettingsJsonHelper.prettyJson(Gson().toJson(it))
                    })
                }

                AppManager.getAppContext().packageNameDataStore.data.first().also {
                    add(BaseShowData().apply {
                        // A null snapshot passes null to prettyJson; otherwise a label entry under
                        // the key a名称 is put into the snapshot object itself before it is turned
                        // into a string.
                        content = coil.memory.SettingsJsonHelper.prettyJson(it?.apply { put("a名称", "缓存的包名") }?.toString())
                    })
                }

                AppManager.getAppContext().packageNameLastUpDataDataStore.data.first().also {
                    add(BaseShowData().apply {
                        content = coil.memory.SettingsJsonHelper.prettyJson(it?.apply { put("a名称", "上报的包名") }?.toString())
                    })
                }
            }
        }
    }

    override fun loadUserInfo(): ArrayList<BaseShowData> {
        return ArrayList<BaseShowData>().apply {
            runBlocking {
                // When SpManager has no user info, the list is returned empty.
                SpManager.getUserInfo()?.also {
                    add(BaseShowData().apply {
                        content = coil.memory.SettingsJsonHelper.prettyJson(Gson().toJson(it))
                    })
                }
            }
        }
    }
}
