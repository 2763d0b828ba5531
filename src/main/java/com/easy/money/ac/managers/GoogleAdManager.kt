/*
 * Reads the device's advertising ID on a background coroutine, stores it through SpManager, and
 * reports the old and new values to a backend when a non-empty stored ID changes. Reporting
 * retries every five seconds until the server answers with success. If SpManager has no user ID,
 * the old value is parked under the "gaid_bianhua" key instead, and loadAd later replays it unless
 * it is empty or the "-1" marker. The lookup job and the report job each run single-flight: a call
 * made while the previous job is still active returns at once.
 */
package com.easy.money.ac.managers

import android.text.TextUtils
import android.util.Log
import com.easy.money.ac.enpty.ReturnData
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import com.easy.money.base.datastore.getString
import com.easy.money.base.datastore.saveString
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.youth.banner.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object GoogleAdManager {

    private val scope: CoroutineScope = MainScope()
    @Volatile
    private var loadJob: Job? = null
    @Volatile
    private var reportJob: Job? = null


    /**
     * Written to "gaid_bianhua" after a successful report so that loadAd does not send the same
     * change again.
     */
    private const val INVALID_ID = "-1"


    @Volatile
    var lastRefreshTime: Long = 0



    /**
     * 获取 google id
     */
    fun refreshAds() {
        // A call made while a lookup is still running is dropped, not queued.
        if(loadJob?.isActive == true)
            return
        loadJob = scope.launch(Dispatchers.IO) {
            // Caps the lookup at 30 seconds; on timeout the launched job ends with a cancellation,
            // and the Int result is never read.
            withTimeout<Int>(30 * 1000) {
                try {
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppManager.getContext()) != ConnectionResult.SUCCESS) {
                        // Without Play services no ID can be read, so the stored ID is left
                        // unchanged.
                        return@withTimeout 0
                    }
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppManager.getContext())
                    val adId: String = adInfo.id ?: ""
                    LogUtils.d("GoogleAdManager-google_id-$adId")
                    val oldId = SpManager.getGoogleId()
                    SpManager.saveGoogleId(adId)
                    // When the stored value was empty, as on the first lookup, the ID is saved
                    // without a report; only a change from a non-empty value is reported.
                    if (!TextUtils.isEmpty(oldId) && !TextUtils.equals(oldId, adId)) {
                        reportingInterface(adId,oldId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("12345", "GoogleAdManager-loadGoogleAdId: 获取失败-", e)
                }
                0
            }
        }
    }

    /**
     * Applies the same change test as refreshAds to an ID obtained elsewhere; a null new ID is
     * sent as an empty string.
     */
    fun onGoogleIdLoaded(loadGoogleId:String?,oldId:String){
        if(!TextUtils.isEmpty(oldId) && !TextUtils.equals(oldId,loadGoogleId)){
            reportingInterface(loadGoogleId?:"",oldId)
        }
    }


    fun reportingInterface(newID:String,oldID:String){
        if(reportJob?.isActive == true)
            return
        reportJob = scope.launch(Dispatchers.IO) {
            while (isActive){
                //请求新增id的接口,上报
                //若上报成功，则清除本地存储的id，若失败，则延迟一段时间再次尝试
                val savedGoogleId = SpManager.getUserId()
                // With no user ID the backend is not called; the old ID is saved for loadAd to
                // replay and the loop stops.
                if(TextUtils.isEmpty(savedGoogleId)){
                    saveString("gaid_bianhua",oldID)

                    this@launch.cancel()
                }else{
                    val json = loadJSONObject()
                    json.put("newId", newID)
                    json.put("oldId", oldID)
                    val requestBody  = json.loadRequestBody()
                    val result = postCall(
                        url = "https://s.app-backend.example/gx/chgaid/v1",
                        body = requestBody,
                        clazz = ReturnData::class.java
                    )
                    // On success the marker replaces the parked ID and the job cancels itself, so
                    // the delay below throws and the loop ends.
                    result.loadSuccess { data ->
                        saveString("gaid_bianhua",INVALID_ID)
                        try {
                            LogUtils.d("GoogleAdManager-reportingInterface-$data")
                        }catch (e:Exception){}
                        this@launch.cancel()
                    }
                    result.loadError {  error ->
                        LogUtils.e("GoogleAdManager-reportingInterface-$error")
                    }
                    // After a failed call, waits five seconds before the next attempt.
                    delay(5 * 1000)
                }
            }
        }
    }



    fun loadAd(){
        scope.launch {
            withContext(Dispatchers.IO){
                // A missing key reads as empty, which skips the report.
                val newId = getString("gaid_bianhua") ?: ""
                //如果不是 -1，那么就可以上报这个给后台
                if(!TextUtils.isEmpty(newId) && !TextUtils.equals(newId, INVALID_ID)){
                    val oldId: String = SpManager.getGoogleId()
                    // The currently stored ID goes in as newID and the parked value goes in as
                    // oldID.
                    reportingInterface(oldId,newId)
                }
            }
        }
    }
}
