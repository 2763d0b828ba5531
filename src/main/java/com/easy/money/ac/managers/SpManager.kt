package com.easy.money.ac.managers

import android.text.TextUtils
import com.easy.money.ac.datastore.initDataStore
import com.easy.money.ac.datastore.userInfoDataStore
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.base.datastore.getBoolean
import com.easy.money.base.datastore.getLong
import com.easy.money.base.datastore.getString
import com.easy.money.base.datastore.saveBoolean
import com.easy.money.base.datastore.saveLong
import com.easy.money.base.datastore.saveString
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The stored session, ids and one-time flags: the user and the init data in their own DataStore
 * files, the rest in the app's preferences DataStore.
 */
class SpManager {
    companion object {
        private const val KEY_GOOGLE_ID = "google_ad_id"
        private const val KEY_FCM_TOKEN = "fcm_token"
        private const val KEY_SD_ID = "sd_identifier"
        private const val KEY_SAVED_VALUE = "saved_value"
        private const val KEY_LOGIN_STATE = "login_state"
        private const val KEY_CONFIG_JSON = "config_json"
        private const val KEY_DEPLOY_JSON = "deploy_json"
        private const val KEY_MEDAL_TIME = "medal_time"
        private const val KEY_FIRST_LAUNCH = "first_launch_shown"
        private const val KEY_GUIDE = "cover_layer_show"
        private const val KEY_SIGN_POPUP_TIME = "sign_popup_time"
        private const val KEY_DIWALI = "diwali"
        private const val KEY_OFFER_ID = "offer_id"
        private const val KEY_FLOAT_WINDOW = "float_window_allowed"

        val instance: Companion get() = this

        private val context get() = AppManager.getAppContext()

        suspend fun getInitData(): AcInitData? =
            context.initDataStore.data.first().takeIf { !TextUtils.isEmpty(it.base) }

        suspend fun saveInitData(data: AcInitData) {
            context.initDataStore.updateData { data }
        }

        suspend fun getUserInfo(): AcUserInfoData? = context.userInfoDataStore.data.first()?.takeIf { !TextUtils.isEmpty(it.uid) }

        suspend fun loadUserInfo(): AcUserInfoData? = getUserInfo()

        suspend fun fetchUserInfo(): AcUserInfoData? = getUserInfo()

        /**
         * Stores the signed-in user; null signs out. DataStore writes only a value unequal to the stored one, and
         * AcUserInfoData's equality covers uid and loginState alone: a user equal to the stored one (a new balance,
         * say) is first stored as a copy with loginState flipped, which nothing reads, so that it is written.
         */
        suspend fun saveUserInfo(data: AcUserInfoData?) {
            val store = context.userInfoDataStore
            if (data != null && store.data.first() == data) {
                store.updateData { Gson().fromJson(Gson().toJson(data), AcUserInfoData::class.java).apply { loginState = !loginState } }
            }
            store.updateData { data }
        }

        suspend fun getUserId(): String? = getUserInfo()?.uid?.takeIf { it.isNotEmpty() }

        suspend fun getUid(): String? = getUserId()

        suspend fun fetchUid(): String? = getUserId()

        /** The key the timing service works under: the signed-in user. */
        suspend fun readString(): String? = getUserId()

        /** The suffix of the once-only event flags: the signed-in user, unless a value was saved. */
        suspend fun getSavedValue(): String = getString(KEY_SAVED_VALUE) ?: getUserId() ?: ""

        suspend fun saveValue(value: String) = saveString(KEY_SAVED_VALUE, value)

        fun isValidId(id: String?): Boolean =
            !TextUtils.isEmpty(id) && id != "00000000-0000-0000-0000-000000000000"

        suspend fun saveGoogleId(id: String) = saveString(KEY_GOOGLE_ID, id)

        suspend fun getGoogleId(): String = getString(KEY_GOOGLE_ID) ?: ""

        suspend fun readIdSuspend(): String = getGoogleId()

        suspend fun getGoogleAdId(): String = getGoogleId()

        suspend fun getGaid(): String = getGoogleId()

        suspend fun saveFcmToken(token: String) = saveString(KEY_FCM_TOKEN, token)

        suspend fun getFcmToken(): String? = getString(KEY_FCM_TOKEN)

        suspend fun saveSdIdentifier(id: String) = saveString(KEY_SD_ID, id)

        suspend fun getSavedSdId(): String? = getString(KEY_SD_ID)

        suspend fun readSaidId(): String? = getSavedSdId()

        suspend fun saveLoginState(state: String = "1") = saveString(KEY_LOGIN_STATE, state)

        suspend fun getConfigJson(): String? = getString(KEY_CONFIG_JSON)

        /** The deployment settings: the stored ones, else those the app ships (assets/deploy.json), stored then. */
        suspend fun getDeployJson(): String? = getString(KEY_DEPLOY_JSON)
            ?: context.assets.open("deploy.json").bufferedReader().use { it.readText() }.also { saveString(KEY_DEPLOY_JSON, it) }

        suspend fun saveNoticeId(id: Int) = com.easy.money.base.datastore.saveInt(id)

        /** The level change the server reports (a time in seconds) that the medal dialog shows. */
        suspend fun saveLevelUpdate(levelUpdate: String) = saveString(KEY_MEDAL_TIME, levelUpdate)

        suspend fun getMedalTime(): String? = getString(KEY_MEDAL_TIME)

        /** True once: the first call after install. */
        suspend fun isFirstLaunch(): Boolean {
            if (getBoolean(KEY_FIRST_LAUNCH)) return false
            saveBoolean(KEY_FIRST_LAUNCH, true)
            return true
        }

        suspend fun setGuideShown() = saveBoolean(KEY_GUIDE, true)

        /** Marks the offer-list guide as done (called from Java on any thread). */
        @JvmStatic
        fun clearTaskState() {
            GlobalScope.launch(Dispatchers.IO) { setGuideShown() }
        }

        suspend fun setSignSuccessShown() = saveLong(KEY_SIGN_POPUP_TIME, System.currentTimeMillis())

        suspend fun getSignPopupTime(): Long? = getLong(KEY_SIGN_POPUP_TIME).takeIf { it > 0 }

        suspend fun isSignPopupShownToday(): Boolean? = getSignPopupTime()?.let { day(it) == day(System.currentTimeMillis()) }

        suspend fun isSignDialogShown(): Boolean? = isSignPopupShownToday()

        private fun day(time: Long) = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(time))

        suspend fun readDiwali(): Boolean = getBoolean(KEY_DIWALI)

        suspend fun loadOfferId(): String? = getString(KEY_OFFER_ID)

        suspend fun isFloatWindowAllowed(): Boolean = getBoolean(KEY_FLOAT_WINDOW)
    }
}
