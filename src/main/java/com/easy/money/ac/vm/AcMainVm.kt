package com.easy.money.ac.vm

import androidx.lifecycle.viewModelScope
import com.easy.money.ac.enpty.AcVariationOfRank
import com.easy.money.ac.enpty.CpMatchRewardData
import com.easy.money.ac.enpty.NoticeData
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import com.easy.money.base.datastore.getInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 主页 ViewModel
 */
class AcMainVm : BaseViewModel() {

    fun requestLevelChangeInterface() {
        viewModelScope.launch {
            // Network calls run on Dispatchers.IO so the main thread is not blocked.
            withContext(Dispatchers.IO) {
                val result = postCall(
                    url = "https://s.app-host.example/gx/homeShow/v1",
                    requestBody = loadJSONObject().loadRequestBody(),
                    AcVariationOfRank::class.java
                )
                result.loadSuccess {
                    levelChangeSuccess(this@AcMainVm.javaClass.simpleName)
                }
                result.loadError {
                    levelChangeError(this@AcMainVm.javaClass.simpleName)
                }
            }
        }
    }

    fun requestMatchAward() {     // 匹配奖励
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val json = loadJSONObject()

                    postCall(
                        url = "https://s.app-host.example/gx/matchReward/v1",
                        requestBody = json.loadRequestBody(),
                        CpMatchRewardData::class.java
                    ).loadSuccess {
                        // Null, non-numeric, zero or negative data posts nothing, so observers
                        // only ever receive a positive whole number as text.
                        this@loadSuccess.data?.toLongOrNull()?.let { value ->
                            if (value > 0) {
                                // This runs on an IO thread, so postValue is needed; setValue
                                // would throw off the main thread.
                                matchRewardLiveData.postValue(value.toString())
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    fun requestNotice() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    postCall(
                        url = "https://s.app-host.example/gx/notice/v1",
                        requestBody = loadJSONObject().loadRequestBody(),
                        NoticeData::class.java
                    ).loadSuccess {
                        // Only publish a notice whose id differs from the stored one
                        this.data?.run {
                            if (this.id != getInt()) {
                                noticeLiveData.postValue(this)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    fun showDiversionImage() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                // 获取 diversion 链接
                var divUrl = ""
                val diversionUrl = SpManager.getInitData()?.pubApp?.newAppUrl
                if (diversionUrl.isNullOrEmpty()) {
                    dismissDiversionLoading()
                    // An empty string is posted when the link is missing, so observers still get a
                    // value and the loading state is cleared on every path.
                    diversionLiveData.postValue(divUrl)
                    return@withContext
                }
                val uid = SpManager.getUid()
                // A link without a uid is not posted; the empty-string fallback is used instead.
                if (uid.isNullOrEmpty()) {
                    dismissDiversionLoading()
                    diversionLiveData.postValue(divUrl)
                    return@withContext
                }

                try {
                    // The "{uid}" placeholder is swapped for the stored uid. If this throws,
                    // divUrl stays empty and the empty string is posted.
                    divUrl = diversionUrl.replace(
                        oldValue = "{uid}",
                        newValue = SpManager.getUid()!!,
                    )
                } catch (e: Exception) {
                }

                dismissDiversionLoading()
                diversionLiveData.postValue(divUrl)
            }
        }
    }


}
