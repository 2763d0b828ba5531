package com.easy.money.ac.service

import com.easy.money.ac.enpty.BaseBanner
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The app's background refreshes of server data that many screens show: the signed-in user
 * (balance, coupons, flags) and the offerwall banners. Results are stored and posted to
 * LiveDataUtils, so every screen observing them updates.
 */
object AcService {
    @Volatile
    private var userInfoJob: Job? = null

    @Volatile
    private var bannerJob: Job? = null

    /** Reloads the signed-in user (gx/ug/v1), stores it and posts it to LiveDataUtils.userInfo. */
    @JvmStatic
    fun startServiceUpdateUserInfo() {
        if (userInfoJob?.isActive == true) return
        userInfoJob = GlobalScope.launch(CoroutineName("AcService-userInfo") + Dispatchers.IO) {
            val uid = SpManager.getUid() ?: return@launch
            val json = loadJSONObject()
            json.put("uid", uid)
            val result = postCall("https://s.service.example/gx/ug/v1", loadRequestBody(json), BaseUserInfoData::class.java)
            result.loadSuccess { data ->
                val user = data.data ?: return@loadSuccess
                // A sign-out while the request ran keeps the user signed out.
                if (SpManager.getUid() != uid) return@loadSuccess
                SpManager.saveUserInfo(user)
                LiveDataUtils.userInfo.postValue(user)
            }
        }
    }

    /** Reloads the offerwall banners (gx/banner/v1) into LiveDataUtils.bannerData. */
    @JvmStatic
    fun loadBannerData() {
        if (bannerJob?.isActive == true) return
        bannerJob = GlobalScope.launch(CoroutineName("AcService-banner") + Dispatchers.IO) {
            val result = postCall("https://s.app-host.example/gx/banner/v1", loadRequestBody(loadJSONObject()), BaseBanner::class.java)
            result.loadSuccess { data ->
                data.data?.bs?.let { LiveDataUtils.bannerData.postValue(it) }
            }
        }
    }

    /** The home page starts: its banners are loaded. */
    @JvmStatic
    fun start() = loadBannerData()

    /** The home page refreshes: the user's balance and flags are reloaded. */
    @JvmStatic
    fun refresh() = startServiceUpdateUserInfo()
}
