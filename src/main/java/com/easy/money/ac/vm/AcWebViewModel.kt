/*
 * Web view model with one live-data signal for refreshing the H5 list; its lambda prints any
 * throwable it receives.
 */
package com.easy.money.ac.vm

import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData
import com.easy.money.base.p.base_viewmodel.AcMvpStateViewModel

class AcWebViewModel : AcMvpStateViewModel() {

    /**
     * 刷新 H5 列表
     */
    val h5RefreshCacheData = AcBaseMutableLiveData<Any>({
        it.printStackTrace()
    })
}
