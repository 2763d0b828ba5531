/*
 * Home-screen view model that exposes LiveData signals for the screen to observe and fetches a
 * match on/off state from the server. loadMatchSwitch runs at most one request at a time in
 * viewModelScope. It posts the outcome to matchState and, when the user triggered it, also to
 * matchSwitch or a toast. Every update uses postValue, so observers get it on the main thread.
 */
package com.easy.money.ac.vm

import androidx.lifecycle.viewModelScope
import com.easy.money.ac.enpty.AcMatchSwitchData
import com.easy.money.ac.enpty.CloseLoading
import com.easy.money.ac.managers.AppManager
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import com.easy.money.base.expand.show
import com.easy.money.base.p.base_entiy.StateEntity
import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData
import com.easy.money.base.p.base_viewmodel.AcMvpStateViewModel
import com.easy.money.base.p.base_viewmodel.CoroutineErrorHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AcHomeVm : AcMvpStateViewModel() {

    /**
     *换tab
     */
    val changeIndex = AcBaseMutableLiveData<Int> { it.printStackTrace() }

    /**
     *线路loading
     */
    val lineLoading = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }

    /**
     *关闭loading
     */
    val closeLoading = AcBaseMutableLiveData<CloseLoading> { it.printStackTrace() }

    /**
     *线路loading运行中
     */
    val lineLoadingRunning = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }

    /**
     *轮播banner
     */
    val looperBanner = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }

    /**
     *排名变化
     */
    val variationOfRank = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }

    /**
     * 赛事开关
     */
    val matchSwitch = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }

    /**
     *tab click
     */
    val tab = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }

    /**
     *赛事状态
     */
    val matchState = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }

    /**
     * Holds the running request so repeated calls made while it is active are dropped.
     */
    private var matchSwitchJob: Job? = null

    /**
     * isClick marks a user-triggered call; only then is StateEntity(5, "") posted, matchSwitch
     * fired and the null-data toast shown. A background call with null data only sets matchState
     * to false.
     */
    fun loadMatchSwitch(isClick: Boolean){
        // Once the job completes, isActive is false, so the next call launches a fresh request.
        if(matchSwitchJob?.isActive == true){
            return
        }
        matchSwitchJob = viewModelScope.launch(CoroutineErrorHandler()) {
            if (isClick) {
                stateLiveData.postValue(StateEntity(5, ""))
            }
            val jsonObject = loadJSONObject()
            val jsonRequest = loadRequestBody(jsonObject)
            val result = postCall("https://s.sample.example/gx/match/v1", jsonRequest, AcMatchSwitchData::class.java)
            result.loadSuccess {
                postIdle()
                if (it.data == null) {
                    matchState.postValue(false)
                    if (isClick) {
                        AppManager.context.getString(2131755494).show()
                    }
                }else{
                    // Only state 1 counts as on; any other value, including a null state, posts
                    // false.
                    if (it.data?.state == 1){
                        //开启
                        matchState.postValue(true)
                    }else{
                        //关闭
                        matchState.postValue(false)
                    }
                    if (isClick) {
                        // 点击
                        matchSwitch.postValue(true)
                    }
                }
            }
            // On error matchState is left unchanged, so observers keep their last value, and the
            // toast appears whether or not isClick is set.
            result.loadError {
                postIdle()
                AppManager.context.getString(2131755494).show()
            }
        }

    }

    /**
     * viewModelScope cancels matchSwitchJob when the view model is cleared, so no cleanup is
     * needed here.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
