/*
 * Loads the Google advertising ID on the IO dispatcher and reports the outcome through LiveData,
 * using postValue because it runs off the main thread. launchGoogleAdIdLoad always takes the
 * strict path. That path checks a Play-services state code and posts a named error unless it is
 * SUCCESS. It then validates the fetched ID, passes it with the stored ID to GoogleAdManager,
 * saves it and posts 0. Each exception type is caught and turned into a GoogleIdCode error.
 */
package com.easy.money.ac.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.easy.money.ac.enpty.GoogleIdCode
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.GoogleAdManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.base.expand.AcLog
import com.easy.money.base.expand.show
import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData
import com.easy.money.base.p.base_viewmodel.AcMvpStateViewModel
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartVm : AcMvpStateViewModel() {
    val liveDataGoogleAdidError = AcBaseMutableLiveData<GoogleIdCode>({ it.message.show() })
    val liveDataGoogleAdidSuccess = AcBaseMutableLiveData<Int>({ it.message.show() })
    val liveDataLeadFinish = AcBaseMutableLiveData<Int>({ it.message.show() })

    /**
     * 获取 Google advertising ID
     */
    fun launchGoogleAdIdLoad() {
        AcLog.d("获取谷歌id")
        // viewModelScope cancels the load when the ViewModel is cleared. Dispatchers.IO is used
        // because fetching the advertising info blocks and is refused on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            loadGoogleAdId(false)
        }
    }

    /**
     * google 广告 id 获取
     */
    private suspend fun loadGoogleAdId(ignoreGooleVersion: Boolean) {
        try {
            // In the lenient branch the ID is saved only when state is SUCCESS. Failures are just
            // logged, and execution still reaches the success post below.
            if (ignoreGooleVersion) {
                // 忽略服务状态错误，失败时只记录日志
                try {
                    val state = com.google.android.gms.common.c.d.d(AppManager.getContext())
                    if (state == ConnectionResult.SUCCESS) {
                        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppManager.getContext())
                        val adId = adInfo.id
                        AcLog.d("google_id-$adId")
                        // A null ID is saved as an empty string.
                        SpManager.saveGoogleId(adId.orEmpty())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("12345", "loadGoogleAdId: 获取失败-", e)
                }
            } else {
                val state = com.google.android.gms.common.c.d.d(AppManager.getContext())
                AcLog.d("getErrorDialog-state:$state")
                when (state) {
                    ConnectionResult.SUCCESS -> {
                    }

                    else -> {
                        // Only the five listed codes get a name. Any other non-success code maps
                        // to null and is posted with the single-argument GoogleIdCode.
                        val stateError = when (state) {
                            ConnectionResult.SERVICE_MISSING -> {
                                "SERVICE_MISSING"
                            }

                            ConnectionResult.SERVICE_DISABLED -> {
                                "SERVICE_DISABLED"
                            }

                            ConnectionResult.SERVICE_INVALID -> {
                                "SERVICE_INVALID"
                            }

                            ConnectionResult.SERVICE_UPDATING -> {
                                "SERVICE_UPDATING"
                            }

                            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                                "SERVICE_VERSION_UPDATE_REQUIRED"
                            }

                            else -> {
                                null
                            }
                        }
                        liveDataGoogleAdidError.postValue(
                            if (stateError == null) GoogleIdCode(state) else GoogleIdCode(state, stateError)
                        )
                        // Returning here skips both the ID fetch and the success post.
                        return
                    }
                }
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppManager.getContext())
                val adId = adInfo.id
                AcLog.d("google_id2-$adId")
                if (SpManager.isValidId(adId)) {
                    // The stored ID is read before the new one is saved, so onGoogleIdLoaded
                    // receives the previous value alongside the new one.
                    val localAdId = SpManager.readIdSuspend()
                    GoogleAdManager.onGoogleIdLoaded(adId, localAdId)
                    // If adId were null here, !! would throw and the generic Exception handler
                    // would post GoogleIdCode(-1, …).
                    SpManager.saveGoogleId(adId!!)
                } else {
                    liveDataGoogleAdidError.postValue(GoogleIdCode(-1))
                    // Returning here keeps an invalid ID from reaching the success post.
                    return
                }
            }
            liveDataGoogleAdidSuccess.postValue(0)
        } catch (e: IOException) {
            e.printStackTrace()
            AcLog.e("连接到 google play 服务 失败")
            liveDataGoogleAdidError.postValue(GoogleIdCode(-1, "failed to connect to google play service"))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            AcLog.e("不能再主线程使用")
            liveDataGoogleAdidError.postValue(GoogleIdCode(-1, "cannot be used by the main thread"))
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
            AcLog.e("您的手机未安装google play 服务")
            liveDataGoogleAdidError.postValue(GoogleIdCode(-1, "google play service is not installed on your phone"))
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
            AcLog.e("表示连接到Google Play服务时出现可恢复的错误。")
            // Unlike the other handlers, this one posts the exception's own connection status code
            // instead of -1.
            liveDataGoogleAdidError.postValue(GoogleIdCode(e.connectionStatusCode, "Indicates that a recoverable error occurred while connecting to Google Play Services"))
        } catch (e: Exception) {
            e.printStackTrace()
            AcLog.e(e.message.toString())
            liveDataGoogleAdidError.postValue(GoogleIdCode(-1, e.localizedMessage))
        }
    }

}
