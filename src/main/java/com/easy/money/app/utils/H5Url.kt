/*
 * Builds addresses of in-app HTML5 pages by adding a hash route, usually with the user's uid as a
 * query, to a base address taken from init data. Every builder first reads the base from the init
 * data returned by SpManager.getInitData. If that base is null or empty, the builder calls
 * loadInitDataForBaseUrl, which requests init data on the IO dispatcher and saves it through
 * SpManager.saveInitData. If the base is still empty, a message is shown and "" is returned, so
 * callers must handle an empty string. loadH5Message and loadH5BaseJoint are the only builders
 * that add no uid.
 */
package com.easy.money.app.utils

import android.text.TextUtils
import android.util.Log

import com.easy.money.ac.enpty.AcInitData
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.base.expand.show

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object H5Url {

    // Fetches the init data from the server, caches it and returns it; null on failure.
    suspend fun loadInitDataForBaseUrl(): AcInitData? {
        // The request runs on Dispatchers.IO, and each return@withContext leaves only this block;
        // its value becomes the function's result.
        return withContext(Dispatchers.IO) {
            try {
                val state = UpDataManager.loadInitHttp()
                // A state without success returns null before anything is saved.
                if (!state.success) {
                    return@withContext null
                }
                // If a successful state has a null value, the !! throws NullPointerException,
                // which the catch below turns into a null result.
                SpManager.saveInitData(state.value!!)
                // A value that is not an AcInitData throws ClassCastException here, which is also
                // caught below.
                return@withContext state.value as AcInitData
            } catch (e: Exception) {
                e.printStackTrace()
                // The stack trace is printed locally and also passed as text, prefixed with
                // "init_error:", to LogNotifyHelper.error.
                coil.network.LogNotifyHelper.error("init_error:${Log.getStackTraceString(e)}")
                return@withContext null
            }
        }
    }

    suspend fun loadH5Invitation(): String {
        var baseUrl = SpManager.getInitData()?.base
        // TextUtils.isEmpty counts both null and "" as missing, so either no saved init data or a
        // blank base leads to one fetch.
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            // When the fetch fails, baseUrl keeps its null or empty value and the check below ends
            // the build.
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        // The message ends the build: for a null or empty base an empty string is returned
        // instead of a URL.
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        // No separator is added before "#", so base "B" and uid 42 give "B#/invite?uid=42"; the
        // base decides whether a slash comes first.
        return "$baseUrl#/invite?uid=$uid"
    }

    /**
     * Uses the same lookup-then-fetch steps as loadH5Invitation; only the route "#/recent"
     * differs.
     */
    suspend fun loadH5Record(): String {
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        return "$baseUrl#/recent?uid=$uid"
    }

    suspend fun loadH5Message(): String {
        var baseUrl = SpManager.getInitData()?.base
        // Concurrent callers that find no saved base each start their own fetch, because no lock
        // or shared result joins them.
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        // This route takes no uid, so base "B" gives "B#/message".
        return "$baseUrl#/message"
    }

    suspend fun loadH5Shop(): String {
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        // The uid is read after the base check, so a failed base lookup returns "" without reading
        // it.
        val uid = SpManager.getUid()
        return "$baseUrl#/shop?uid=$uid"
    }

    suspend fun loadH5Setting(): String {
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        return "$baseUrl#/setting?uid=$uid"
    }

    suspend fun loadH5MyReward(): String {
        var baseUrl = SpManager.getInitData()?.base
        // Each builder fetches again whenever no base is found, so repeated failures send a new
        // request on every call.
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        return "$baseUrl#/reward?uid=$uid"
    }

    suspend fun loadH5Support(): String {
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        return "$baseUrl#/support?uid=$uid"
    }

    suspend fun loadH5Match(): String {
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        return "$baseUrl#/match?uid=$uid"
    }

    suspend fun loadH5Sign(): String {
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        return "$baseUrl#/signin?uid=$uid"
    }

    /**
     * The route is nested under invite, so base "B" and uid 3 give "B#/invite/record?uid=3".
     */
    suspend fun loadH5invitationRecord(): String {
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        return "$baseUrl#/invite/record?uid=$uid"
    }

    suspend fun loadH5level():String{
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        return "$baseUrl#/level?uid=$uid"
    }

    /**
     * Builds the "#/kyc" route with the uid, following the same base checks.
     */
    suspend fun loadH5AuthenticationInterface():String{
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        return "$baseUrl#/kyc?uid=$uid"
    }

    suspend fun loadH5DetailsPage(oid:String, tid:String):String{
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        val uid = SpManager.getUid()
        // oid and tid are inserted exactly as given, so uid 7, oid "a" and tid "b" give
        // "B#/detail?uid=7&oid=a&tid=b".
        return "$baseUrl#/detail?uid=$uid&oid=$oid&tid=$tid"
    }

    suspend fun loadH5BaseJoint(url:String):String{
        var baseUrl = SpManager.getInitData()?.base
        if (TextUtils.isEmpty(baseUrl)) {
            val initData = loadInitDataForBaseUrl()
            if (initData != null) {
                baseUrl = initData.base
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            "html5 domain name acquisition failed".show()
            return ""
        }
        // url is joined directly to the base, so callers supply any "#" or "/" themselves; base
        // "B" and url "#/faq" give "B#/faq".
        return "$baseUrl$url"
    }
}
