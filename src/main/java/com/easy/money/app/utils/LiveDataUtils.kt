/*
 * Keeps one shared set of AcBaseMutableLiveData holders in a Kotlin object, so every caller
 * reading or setting a given property uses the same instance, created on first access of the
 * object. Each holder gets a lambda at construction; most call printStackTrace on its argument,
 * the rest ignore it.
 */
package com.easy.money.app.utils

import com.easy.money.ac.enpty.AcBanData
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.enpty.HomeBanner
import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData
import org.json.JSONObject

/**
 * 全局的单例 livedata
 */
object  LiveDataUtils {
    /**
     * Carries a raw JSONObject, so readers pick out and parse its keys themselves.
     */
    val firstDataH5 = AcBaseMutableLiveData<JSONObject> { it.printStackTrace() }
    @JvmField
    val guidingNoticeOfferList = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    val networkErrorMain = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    /**
     * This lambda and the ones that follow, through appInto, are empty, so whatever they
     * receive is dropped without any output.
     */
    val userInfo = AcBaseMutableLiveData<AcUserInfoData> { }
    val mainIndex = AcBaseMutableLiveData<Int> { }
    /**
     * Typed Any, so values of any type can be set on it.
     */
    val shopRefresh = AcBaseMutableLiveData<Any> { }
    val mainTabShowOrHide = AcBaseMutableLiveData<Boolean> { }
    val mainTopBtnChange = AcBaseMutableLiveData<Boolean> { }
    //首页任务
    val homeTask = AcBaseMutableLiveData<Int> { }
    /**
     * A separate holder from homeTask, though both carry Int.
     */
    val doubleToHomeTask = AcBaseMutableLiveData<Int> { }
    //版本更新
    val upDataApp = AcBaseMutableLiveData<AcInitData> { }
    /**
     * Uses the same AcInitData type as upDataApp but is a separate instance.
     */
    val appInto = AcBaseMutableLiveData<AcInitData> { }
    //封号
    val ban = AcBaseMutableLiveData<AcBanData> { it.printStackTrace() }
    /**
     * Holds a plain String and is independent of ban, which carries AcBanData.
     */
    val banMessage = AcBaseMutableLiveData<String> { it.printStackTrace() }
    //激励视频回调
    val rewardedSuccess = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    val shareSuccess = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    val refreshNewTasks = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    //首页引导offer 弹窗
    val homeOfferShow = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    // 轮播图
    val bannerData = AcBaseMutableLiveData<ArrayList<HomeBanner>> { it.printStackTrace() }
    // logout
    val logOut = AcBaseMutableLiveData<String> { it.printStackTrace() }
    val okSpinInitSuccess = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    val telegramUserData= AcBaseMutableLiveData<String> { it.printStackTrace() }
    //OfferLimit
    val offerLimit = AcBaseMutableLiveData<Int> { it.printStackTrace() }

    /**
     * A separate instance from homeOfferShow, so setting one leaves the other unchanged.
     */
    val homeOfferAllShow = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
}
