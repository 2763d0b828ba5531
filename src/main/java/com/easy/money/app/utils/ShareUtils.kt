/*
 * Shares plain text through an ACTION_SEND intent after copying the text to the clipboard on the
 * main thread. shareText can register the shared instance as a soft-referenced listener in
 * AppFrontAndBackManager and set the companion flag awaitingShareResult. The later UpdateCallback
 * calls read and clear that flag, and only onFailure posts true to LiveDataUtils.shareSuccess.
 * shareTextDefault is a static variant that reports whether an activity was started, and loadShare
 * asks AdjustHelper for a share link for the stored user.
 */
package com.easy.money.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.easy.money.R
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.managers.AppFrontAndBackManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpdateCallback
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import com.easy.money.base.expand.show
import com.easy.money.base.utils.acUtils.ClipboardUtils
import com.youth.banner.util.LogUtils
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareUtils : UpdateCallback {
    override fun onSuccess() {
        // 分享取消
        if (awaitingShareResult) {
            coil.network.LogNotifyHelper.debug("分享取消")
        }
        // The flag is cleared even when it was not set, so a later onFailure for this share posts
        // nothing.
        awaitingShareResult = false
    }

    override fun onFailure() {
        // 分享成功
        if (awaitingShareResult) {
            // The flag is cleared before posting, so repeated calls post at most one success per
            // pending share.
            awaitingShareResult = false
            coil.network.LogNotifyHelper.debug("分享成功")
            LiveDataUtils.shareSuccess.postValue(true)
        }
    }

    fun shareText(
        context: Context,
        shareText: String,
        isAdjust: Boolean,
    ) {
        // The copy is launched on GlobalScope and switched to Main, so it may finish after the
        // chooser has been started.
        GlobalScope.launch(CoroutineName("ShareUtils-shareText")) {
            withContext(Dispatchers.Main) {
                ClipboardUtils.copyToClipboard(shareText, context.applicationContext)
            }
        }

        val intent =
            Intent(Intent.ACTION_SEND).apply {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(Intent.EXTRA_TEXT, shareText)
                type = "text/*"
            }

        try {
            val shareIntent =
                Intent.createChooser(intent, context.getString(R.string.share_chooser_title)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            context.startActivity(shareIntent)

            if (isAdjust) {
                val favoriteListener = SoftReference<UpdateCallback>(this)
                // The identity check stops this instance from being registered twice across
                // repeated shares. A reference that has already been cleared does not match, so
                // the instance is added again.
                if (AppFrontAndBackManager.listeners.none { it.get() === this }) {
                    AppFrontAndBackManager.listeners.add(favoriteListener)
                }
                // This runs only after startActivity returns without throwing, so a failed launch
                // leaves no share pending.
                awaitingShareResult = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure to launch shows the exception's localized message.
            e.localizedMessage.show()
        }
    }

    companion object {
        /**
         * Kept in the companion and marked volatile, so every instance and every thread reads the
         * same pending state.
         */
        @Volatile
        private var awaitingShareResult = false

        /**
         * Single instance passed to the listener list, so each share reuses one callback object.
         */
        val instance = ShareUtils()

        @JvmStatic
        fun shareTextDefault(
            loadContext: Context,
            shareText: String,
        ): Boolean {
            GlobalScope.launch(CoroutineName("ShareUtils-shareText")) {
                withContext(Dispatchers.Main) {
                    ClipboardUtils.copyToClipboard(shareText, loadContext.applicationContext)
                }
            }

            val intent =
                Intent(Intent.ACTION_SEND).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    type = "text/*"
                }

            var infoTextMail: String? = null
            // Target a specific package when one is given, otherwise show the chooser
            if (!TextUtils.isEmpty(infoTextMail)) {
                try {
                    intent.setPackage(infoTextMail)
                    loadContext.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.d("shareUtils the specified package name was not found activity")
                    try {
                        // This lookup only checks that the package has a launch intent; when it
                        // does, the same targeted share intent is started again.
                        loadContext.packageManager.getLaunchIntentForPackage(infoTextMail!!)!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                    loadContext.startActivity(intent)
                    return true
                }
            } else {
                // Returns true once the chooser starts, or false on any exception.
                try {
                    val shareIntent =
                        Intent.createChooser(intent, "Choose an application").apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    loadContext.startActivity(shareIntent)
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
        }

        @JvmStatic
        fun loadShare(
            activity: Activity,
            key: String?,
        ) {
            // Runs on GlobalScope; with no stored user info nothing happens. Otherwise uid and
            // name (empty when null) go to buildShareLink with a ShareResultListener holding the
            // activity and key.
            GlobalScope.launch {
                val userInfo: AcUserInfoData? = SpManager.getUserInfo()
                if (userInfo != null) {
                    AdjustHelper.buildShareLink(
                        userInfo.uid,
                        userInfo.name ?: "",
                        ShareResultListener(activity, key),
                    )
                }
            }
        }
    }
}
