/*
 * Loads the user's profile and startup configuration in coroutines on viewModelScope and publishes
 * the results. loadData posts the stored uid, saves the returned user info and then switches to
 * the idle state, or passes the failure to dispatchError. loadInitData reads an "image,link" pair
 * from the init config and pushes the image URL to liveOksImage. currentOksImage holds the last
 * URL it published, so an unchanged image is not posted again.
 */
package com.easy.money.ac.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData
import com.easy.money.base.p.base_viewmodel.AcMvpStateViewModel
import kotlinx.coroutines.launch

class AcMineVm : AcMvpStateViewModel() {

    val liveLangData = AcBaseMutableLiveData<String>{it.printStackTrace()}
    /**
     * Set to "" on every clearing path, so a later valid image is always seen as new.
     */
    var currentOksImage: String = ""
    val liveOksImage = AcBaseMutableLiveData<String>{it.printStackTrace()}

    /**
     * 用户信息更新
     */
    fun loadData() {
        viewModelScope.launch {
            val baseUrl = "https://s.service.example/gx/ug/v1"
            val jp = loadJSONObject()
            jp.put("uid", SpManager.getUid())
            val jd = postCall(baseUrl, loadRequestBody(jp), BaseUserInfoData::class.java)
            jd.loadSuccess { data ->
                SpManager.saveUserInfo(data.data)
                postIdle()
            }
            jd.loadError { e ->
                dispatchError(e)
            }
        }
    }

    fun loadInitData() {
        viewModelScope.launch {
            val result = UpDataManager.loadInitHttp()
            if (result.success) {
                // A null result or pubApp makes oksMetImgAndLink null, which lands in the clearing
                // branch below.
                val initData = result.value as AcInitData?
                val oksMetImgAndLink = initData?.pubApp?.getOksMetImgAndLink()
                if (!TextUtils.isEmpty(oksMetImgAndLink)) {
                    if (oksMetImgAndLink!!.contains(",")) {
                        // Because the string contains a comma, split gives at least two parts, so
                        // index 1 exists; "a.png,b,c" keeps "a.png" and "b" and ignores the rest.
                        val tempArray = oksMetImgAndLink.split(",")
                        val imageUrl = tempArray[0]
                        val linkUrl = tempArray[1]
                        // An input such as ",b" or "a.png," has an empty part and clears the
                        // image.
                        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(linkUrl)) {
                            liveOksImage.postValue("")
                            currentOksImage = ""
                        } else {
                            // Posting "a.png" when it is already current is skipped, so observers
                            // are not notified twice.
                            if (imageUrl != currentOksImage) {
                                liveOksImage.postValue(imageUrl)
                                currentOksImage = imageUrl
                            }
                        }
                    } else {
                        liveOksImage.postValue("")
                        currentOksImage = ""
                    }
                } else {
                    liveOksImage.postValue("")
                    currentOksImage = ""
                }
            }
        }
    }

}
