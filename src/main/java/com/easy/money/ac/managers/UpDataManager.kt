/*
 * Runs the init request and the upgrade hand-off. startServiceAppInfo starts a background
 * coroutine that calls loadInitHttp. That builds a body from loadJSONObject plus the package
 * counts from createInitData, and posts it. A usable result is saved through SpManager and
 * published to LiveData, and also to upDataApp when an update is needed. launchUpData opens the
 * given package through PackageNameUtils.
 */
package com.easy.money.ac.managers

import android.content.Context
import android.text.TextUtils
import coil.network.LogNotifyHelper
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.ac.utils.packageManager.PackageNameUtils
import com.easy.money.ac.utils.packageManager.PackageUtilsBelow11
import com.easy.money.base.connect.AcResultBaseData
import com.easy.money.base.connect.postCall
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

object UpDataManager {
    /**
     * Only ever set to true here and never reset. It is volatile because it is written from a
     * Default dispatcher thread.
     */
    @Volatile
    var initSucceeded = false

    //初始化
    @Volatile
    var startJob: Job? = null
    /**
     * The callback runs on a background thread: false on failure, true after the data is stored
     * and posted. Each call starts a new job and overwrites startJob.
     */
    fun startServiceAppInfo(inted: ((Boolean) -> Unit)?) {
        LogNotifyHelper.info("请求 init 接口")
        startJob = GlobalScope.launch(CoroutineName("UpDataManager-startServiceAppInfo") + Dispatchers.Default) {
            val req = loadInitHttp()
            if (!req.success) {
                inted?.invoke(false)
                return@launch
            }
            initSucceeded = true
            // Value is non-null here, because loadInitHttp turns a null value or empty base into
            // failure.
            req.value?.let {
                SpManager.saveInitData(it)
                LiveDataUtils.appInto.postValue(it)
                if ((it.loadNeedUpData())) {
                    LiveDataUtils.upDataApp.postValue(it)
                }
            }
            inted?.invoke(true)
        }
    }

    //包名升级到谷歌包名
    fun launchUpData() {
        GlobalScope.launch(CoroutineName("UpDataManager-upData-进行更新") + Dispatchers.Default) {
            PackageNameUtils.startActivityForPackName(
                AppManager.getAppContext(),
                "com.android.vending",
                "com.easy.money.ac"
            )
        }
    }

    /**
     * Tallies the cached packages' map values case-insensitively: com.android.vending counts as
     * gp, the package installer as os, and anything else, null included, as other. For example,
     * values [vending, vending, packageinstaller, null] give gp=2, os=1, other=1.
     */
    suspend fun createInitData(context: Context, any: JSONObject) {
        val packages = PackageUtilsBelow11.loadCachePackages(context)
        var os = 0
        var gp = 0
        var other = 0
        packages.forEach {
            if ("com.android.vending".equals(it.value, true)) {
                gp++
            } else if ("com.google.android.packageinstaller".equals(it.value, true)) {
                os++
            } else {
                other++
            }
        }
        any.put("os", os)
        any.put("gp", gp)
        any.put("other", other)
    }

    suspend fun loadInitHttp(): AcResultBaseData<AcInitData> {
        val url: String = "https://s.app-server.example/init/v1"
        val object1 = loadJSONObject()
        val json = JSONObject()
        createInitData(AppManager.getAppContext(), json)
        // The three counts travel nested under the key "as".
        object1.put("as", json)
        val jsonRequest =  loadRequestBody(object1)
        val res = postCall(url, jsonRequest,AcInitData::class.java)
        // A successful response with no value or an empty base is downgraded to failure, so
        // callers can treat success as a usable AcInitData.
        if (res.success) {
            if (TextUtils.isEmpty(res.value?.base)) {
                res.success = false
            }
        }
        return res
    }
}
