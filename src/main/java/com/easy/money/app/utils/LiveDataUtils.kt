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
     * Because the holder is an object, each field exists once for the whole process, and every
     * observer shares that one instance. This lambda prints the stack trace of whatever it
     * receives.
     */
    val liveDataFirstDataH5 = AcBaseMutableLiveData<JSONObject> { it.printStackTrace() }
    val liveDataGuidingNoticeOfferList = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    val LiveDataNetWorkErrorMain = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    /**
     * This lambda and the ones that follow, through liveDataAppInto, are empty, so whatever they
     * receive is dropped without any output.
     */
    val liveDataUserInfo = AcBaseMutableLiveData<AcUserInfoData> { }
    val liveDataMainIndex = AcBaseMutableLiveData<Int> { }
    val liveDataShopRefresh = AcBaseMutableLiveData<Any> { }
    val liveDataMainTabShowOrHide = AcBaseMutableLiveData<Boolean> { }
    val liveDataMainTopBtnChange = AcBaseMutableLiveData<Boolean> { }
    //首页任务
    val liveDataHomeTask = AcBaseMutableLiveData<Int> { }
    val liveDataDoubleToHomeTask = AcBaseMutableLiveData<Int> { }
    //版本更新
    val liveDataUpDataApp = AcBaseMutableLiveData<AcInitData> { }
    /**
     * Uses the same AcInitData type as liveDataUpDataApp but is a separate instance.
     */
    val liveDataAppInto = AcBaseMutableLiveData<AcInitData> { }
    //封号
    val LiveDataBan = AcBaseMutableLiveData<AcBanData> { it.printStackTrace() }
    //激励视频回调
    val LiveDataRewardedSuccess = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    val LiveDataShareSuccess = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    val liveDataRefreshNewTasks = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    //首页引导offer 弹窗
    val liveDataHomeOfferShow = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    // 轮播图
    val liveDataBannerData = AcBaseMutableLiveData<ArrayList<HomeBanner>> { it.printStackTrace() }
    // logout
    val liveDataLogOut = AcBaseMutableLiveData<String> { it.printStackTrace() }
    val liveDataOKSpinInitSuccess = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    val liveDataTelegramUserData= AcBaseMutableLiveData<String> { it.printStackTrace() }
    //OfferLimit
    val liveDataOfferLimit = AcBaseMutableLiveData<Int> { it.printStackTrace() }

    val liveDataHomeOfferAllShow = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
}
