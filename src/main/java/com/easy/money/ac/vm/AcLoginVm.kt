/*
 * Runs the sign-in flows of a login screen (email and password, Google, and Telegram or Twitter
 * web pages) on the IO dispatcher, then publishes the signed-in user through loginLiveData. One
 * loginJob is shared by the entry points, which return early while it is active, and cancelLogin
 * cancels it. upLoadSaid and upLoadSaidOther first resolve an optional said value through
 * SaidFileManager, then hand off to loginServiceForGoogle or loginForOther, which post to the
 * login endpoint and save the returned user via SpManager. Loading is shown with showLoadDialog
 * and cleared with postIdle, and failures go to loadError callbacks or the error handlers given to
 * each live data. Companion helpers launch the Google sign-in intent and shake a form field.
 */
package com.easy.money.ac.vm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.enpty.RetData501
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.managers.SaidFileManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.ac.tripartite.adjust.event.AdjustForKotlinUtils
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.ac.utils.packageManager.PackageNameUtils
import com.easy.money.base.connect.postCall
import com.easy.money.base.datastore.getBoolean
import com.easy.money.base.datastore.getString
import com.easy.money.base.expand.dp
import com.easy.money.base.expand.show
import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData
import com.easy.money.base.p.base_viewmodel.AcMvpStateViewModel
import com.facebook.internal.CallbackManagerImpl
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class AcLoginVm : AcMvpStateViewModel() {
    /**
     * Shared by loginForOther, loginServiceForGoogle and both webLogin overloads, so only one
     * login request runs at a time.
     */
    var loginJob: Job? = null
    /**
     * Each live data gets its own error handler object at construction.
     */
    val loginHintLiveData = AcBaseMutableLiveData<RetData501>(LoginLiveLoginHintErrorHandler)
    val loginLiveData = AcBaseMutableLiveData<AcUserInfoData>(LoginLiveDataErrorHandler)
    val handoffEmailLiveData = AcBaseMutableLiveData<Boolean>(HandoffEmailErrorHandler)
    var callbackManager: CallbackManagerImpl? = null

    /**
     * Counts how many of the given packages are installed; 99 when the installed list can't be read.
     */
    suspend fun banApp(context: Context, apps: List<String>?): Int {
        // Starts at zero, so a null or empty list gives 0, and an exception during counting
        // returns the count reached so far.
        var count = 0
        return try {
            if (apps.isNullOrEmpty()) {
                return count
            }
            val queryPackageList = PackageNameUtils.queryPackageList(context)
            if (queryPackageList.isNullOrEmpty()) {
                return 99
            }
            for (app in apps) {
                // Matches against the keys of the installed-package map; for example, with apps
                // [a, b, c] where a and c are installed, the result is 2.
                if (queryPackageList.containsKey(app)) {
                    count++
                }
            }
            count
        } catch (e: Exception) {
            e.printStackTrace()
            count
        }
    }

    fun loginForOther(email: String, password: String?, saidId: String?) {
        showLoadDialog("")
        val extLoginJob = loginJob
        // A second call while the previous login is still running is dropped here.
        if (extLoginJob?.isActive == true) {
            return
        }
        loginJob = viewModelScope.launch(Dispatchers.IO) {
            val result = postCall(
                "https://s.app-host.example/login/v1",
                loadRequestBody(loadJSONObject().apply {
                    put("email", email)
                    put("pwd", password)
                    // The sdaid field is sent only when a said value was resolved by the caller.
                    if (saidId != null) {
                        put("sdaid", saidId)
                    }
                }), BaseUserInfoData::class.java
            )
            // On failure, loadError gets a callback that clears loading, and nothing is posted to
            // loginLiveData.
            if (!result.success) {
                result.loadError { postIdle() }
                return@launch
            }
            SpManager.saveUserInfo(result.value?.data)
            if (saidId != null) {
                // After a successful login that sent a said value, the stored identifier is set to
                // "0".
                SpManager.saveSdIdentifier("0")
            }
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            loginLiveData.postValue(result.value?.data)
            postIdle()
        }
    }

    fun loginServiceForGoogle(
        loginID: String,
        ltype: String,
        said: String?,
        email: String?,
        pass: String?,
        newAppCoverageState: Int
    ) {
        // The active-job check comes before showLoadDialog, so a dropped call shows no dialog.
        val extLoginJob = loginJob
        if (extLoginJob?.isActive == true) {
            return
        }
        showLoadDialog("")
        loginJob = viewModelScope.launch(Dispatchers.IO) {
            val c2s = "msC2S"
            // Uses the gas list from cached init data; if nothing is cached, it is fetched, and a
            // failed fetch ends the job through LoginServiceForGoogleErrorHandler.
            val initData = SpManager.getInitData()
            val gas = if (initData != null) initData.gas else run {
                val result = UpDataManager.loadInitHttp()
                if (!result.success) {
                    result.loadError { LoginServiceForGoogleErrorHandler(this@AcLoginVm)(it) }
                    return@launch
                }
                result.value?.gas
            }
            // gasc is the installed count from banApp, for example 2 when two of three gas names
            // are installed, or 99 when the installed list is empty.
            val gasc = banApp(AppManager.getAppContext(), gas)
            val failureHandler = postCall(
                "https://s.app-host.example/login/v1",
                loadRequestBody(loadJSONObject().apply {
                    put("ltype", ltype)
                    put("ac", loginID)
                    put("puid", AdjustHelper.getMasterId())
                    put("gasc", gasc)
                    put("email", email)
                    put("pwd", pass)
                    if (said != null) {
                        put("sdaid", said)
                    }
                    // The c2s field is added when the login_first_app flag is false.
                    if (!com.easy.money.base.datastore.getBoolean("login_first_app")) {
                        put(c2s, AdjustForKotlinUtils.loadAdjustCallbackInfo())
                    }
                    // A positive state writes the c2s key again with the same call's result and
                    // adds the state; webLogin's path passes 0 here, so only upLoadSaid callers
                    // with a positive value send it.
                    if (newAppCoverageState > 0) {
                        put(c2s, AdjustForKotlinUtils.loadAdjustCallbackInfo())
                        put("newAppCoverageState", newAppCoverageState)
                    }
                }), BaseUserInfoData::class.java
            )
            if (failureHandler.success) {
                SpManager.saveUserInfo(failureHandler.value?.data)
                val value = failureHandler.value
                value?.data?.uid
                val puid = failureHandler.value?.data?.puid
                // clearMasterId receives true only when the server returned a non-empty puid.
                AdjustHelper.clearMasterId(TextUtils.isEmpty(puid).not())
                if (said != null) {
                    SpManager.saveSdIdentifier("0")
                }
                loginLiveData.postValue(value?.data)
                postIdle()
                return@launch
            }
            // A null error value returns from loadError without calling the failure handler.
            failureHandler.loadError { LoginServiceForGoogleFailureHandler(this@AcLoginVm)(it ?: return@loadError) }
        }
    }

    fun upLoadSaidOther(email: String, pass: String) {
        viewModelScope.launch {
            // Skips the said lookup when CACHE_TAG_NO_PERMISSIONS reads "0" or no said id is
            // stored.
            if (getString("CACHE_TAG_NO_PERMISSIONS") == "0") {
                loginForOther(email, pass, null)
                return@launch
            }
            if (TextUtils.isEmpty(SpManager.readSaidId())) {
                loginForOther(email, pass, null)
                return@launch
            }
            showLoadDialog("")
            // Resolves said from the stored id and logs it, then passes it on, so loginForOther
            // sends it as sdaid.
            loginForOther(
                email, pass, SaidFileManager.login(
                    AppManager.getAppContext(), SpManager.readSaidId()
                ).apply { coil.network.LogNotifyHelper.debug("SaidFileManager-login- result = $this") })
        }
    }

    fun upLoadSaid(
        i: Int, loginId: String?, loginType: String?, email: String?, pass: String?
    ) {
        viewModelScope.launch {
            // Applies the same skip rules as upLoadSaidOther; in that case said stays null.
            val said = if (getString("CACHE_TAG_NO_PERMISSIONS") == "0" ||
                TextUtils.isEmpty(SpManager.readSaidId())
            ) {
                null
            } else {
                showLoadDialog("")
                SaidFileManager.login(AppManager.getAppContext(), SpManager.readSaidId())
            }
            // Null loginId and loginType become empty strings, and i is passed on as
            // newAppCoverageState.
            loginServiceForGoogle(loginId.orEmpty(), loginType.orEmpty(), said, email, pass, i)
        }
    }

    /**
     * 2998 opens the Telegram login page, 2999 the Twitter OAuth page.
     */
    private suspend fun startWebLoginActivity(data: AcInitData?, type: Int, activity: Activity) {
        // url stays null for null data, an unknown type or a missing field, and is then passed on
        // as an empty string.
        var url: String? = null
        if (data != null) {
            if (type == 2998) {
                if (data.base != null) {
                    url = data.base + "#/telegramlogin"
                }
            } else if (type == 2999) {
                if (data.pubApp?.twitterClientId != null) {
                    // Each call builds a fresh random UUID for state and uses the plain
                    // code-challenge method.
                    url = "https://twitter.com/i/oauth2/authorize?response_type=code&client_id=" +
                        data.pubApp?.twitterClientId +
                        "&redirect_uri=https://login.example/&scope=tweet.read%20users.read%20follows.read%20follows.write&state=" + UUID.randomUUID() + "&code_challenge=challenge&code_challenge_method=plain"
                }
            }
        }
        // Switches to the main thread before starting the web login page.
        withContext(Dispatchers.Main) {
            startWebLoginBody(activity, url.orEmpty(), type)
        }
    }

    fun webLogin(activity: Activity, type: Int) {
        val extLoginJob = loginJob
        if (extLoginJob?.isActive == true) return
        showLoadDialog("")
        loginJob = viewModelScope.launch(Dispatchers.IO) {
            val cacheInitData = SpManager.getInitData()
            // The cache is used only when both twitterClientId and base are present, whichever
            // type is asked for.
            if (cacheInitData?.pubApp?.twitterClientId != null && cacheInitData.base != null) {
                startWebLoginActivity(cacheInitData, type, activity)
                return@launch
            }
            // Otherwise init data is fetched again, and a failure goes to webLoginSecondError.
            val initResult = UpDataManager.loadInitHttp()
            if (initResult.success) {
                startWebLoginActivity(initResult.value, type, activity)
            } else initResult.loadError { webLoginSecondError(it) }
        }
    }

    /**
     * Handles the result of a web login page by reading a login id from the intent extra named
     * extraKey.
     */
    fun webLogin(data: Intent?, extraKey: String?, i: Int, loginType: String?) {
        try {
            val stringExtra = data?.getStringExtra(extraKey)
            // With no extra, loading is cleared, string resource i is shown and the failure is
            // logged.
            if (stringExtra == null) {
                postIdle()
                AppManager.getAppContext().getString(i).show()
                coil.network.LogNotifyHelper.error("$extraKey 登录失败")
                return
            }
            val extLoginJob = loginJob
            if (extLoginJob?.isActive == true) return
            showLoadDialog("")
            loginJob = viewModelScope.launch(Dispatchers.IO) {
                // Passes the extra as loginId with state 0 and no email or password.
                upLoadSaid(0, stringExtra, loginType, null, null)
            }
        } catch (e: ApiException) {
            postIdle()
            e.printStackTrace()
            AppManager.getAppContext().getString(i).show()
            coil.network.LogNotifyHelper.error("登录失败" + e.statusCode)
            coil.network.LogNotifyHelper.error("登录失败" + e.statusMessage)
        }
    }

    /** Runs [block] on the IO dispatcher in the view model's scope. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.IO, block = block)

    fun hideLoading() = postIdle()

    /** A failed sign-in: the error reaches the screen as a state (network errors as one of their own). */
    fun loginError(e: Exception?) = dispatchError(e)

    fun finishLogin() = postIdle()

    /** The sign-in was given up (a canceled or failed third-party page): stops it and hides loading. */
    fun cancelLogin() {
        // Cancels any running login before clearing the loading state.
        loginJob?.cancel()
        postIdle()
    }

    companion object {
        /**
         * Requests the profile, email and openid scopes plus email; the result comes back to the
         * activity with request code i, and the af_login_google event is sent after the intent is
         * started.
         */
        fun startGoogleSignIn(activity: Activity, i: Int) {
            val googleSignInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(
                    Scope(
                        "profile"
                    ),
                    Scope("email"),
                    Scope("openid")
                )
                    .requestEmail()
                    .build()
            val googleSignInClient = GoogleSignIn.getClient(
                activity, googleSignInOptions
            )
            val signInIntent: Intent = googleSignInClient.signInIntent
            activity.startActivityForResult(signInIntent, i)
            EventManager.sendEvent("af_login_google", null)
        }

        /**
         * 表单错误抖动
         */
        fun shakeView(editText: EditText) {
            try {
                // The field swings ±20dp twice, then ±10dp, then ±5dp, and returns to 0 over
                // 400ms.
                val distanceCount = 5f
                val distance = 20f.dp
                val distanceSmall = 10f.dp
                val distanceSmallCount = distanceCount.dp
                val animator = ObjectAnimator.ofFloat(
                    editText, View.TRANSLATION_X,
                    0f,
                    -distance, distance,
                    -distance, distance,
                    -distanceSmall, distanceSmall,
                    -distanceSmallCount, distanceSmallCount,
                    0f
                )
                animator.duration = 400L
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // isSelected is true only while the shake runs and is reset when it ends.
                        editText.isSelected = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        editText.isSelected = false
                    }
                })
                animator.start()
            } catch (e: Exception) {
                // Animation errors are printed and not rethrown.
                e.printStackTrace()
            }
        }
    }
}
