/*
 * Routes push-message data to a screen. handleMap drops any message that is not a web jump, is
 * blocked by its taskRoot and stick flags, or belongs to another user id. If no user is logged in,
 * it either drops the message or parks it in pendingPush. If a user is logged in, it opens the
 * main screen or, after a delay, a web view. loginSuccess later takes the parked map out and sends
 * it back through handleMap.
 */
package com.easy.money.ac.managers.push

import android.content.Intent
import android.text.TextUtils
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.H5Url
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object HandlePushActivity {
    /**
     * Holds at most one parked message and is locked on itself, because handleMap and loginSuccess
     * can touch it from different coroutines.
     */
    private val pendingPush = mutableMapOf<String, String?>()

    /** 后台处理透传消息  */
    suspend fun handleMap(
        dataMap: Map<String, String?>?,
        title: String?,
        content: String?,
        newIntent: Boolean
    ) {
        try {
            if (null == dataMap || dataMap.isEmpty()) return
            // 只处理 web 跳转
            if (!TextUtils.equals("web", dataMap["jump"] ?: "")) return
            // 先过滤掉上层压下层
            val activity1 = dataMap["activity_taskRoot"] ?: ""
            val app = dataMap["appStick"] ?: ""
            // For example, activity_taskRoot "true" with appStick missing or "0" drops the
            // message, while appStick "1" lets it continue.
            if (TextUtils.equals("true", activity1) && !TextUtils.equals("1", app)) return

            // 非 newIntent 时只处理 throughPassJump 为 1 的消息
            val throughPass = dataMap["throughPassJump"]
            // A missing throughPassJump counts as "0", so when newIntent is false the message is
            // dropped.
            if (!newIntent && !TextUtils.equals("1", throughPass ?: "0")) return

            // userId判断
            val userIdPush = dataMap["uid"] ?: ""
            val userId = SpManager.getUserId()
            // The user ids are compared only when both are non-empty, so a message with no uid
            // passes for any user.
            if (!TextUtils.isEmpty(userIdPush) && !TextUtils.isEmpty(userId) && !TextUtils.equals(
                    userIdPush,
                    userId
                )
            ) {
                return
            }
            val loginStick = TextUtils.equals(dataMap["loginStick"] ?: "", "1")
            val url: String
            if (TextUtils.isEmpty(userId)) {
                if (!loginStick) return
                // Clearing first means a newer parked message replaces an older one instead of
                // merging its keys.
                synchronized(pendingPush) {
                    pendingPush.clear()
                    pendingPush.putAll(dataMap)
                }
                return
            } else {
                url = dataMap["content"] ?: ""
            }
            if (TextUtils.isEmpty(url)) return

            // 跳转首页
            if (url == "offerList") {
                val context = AppManager.getAppContext()
                val intent = Intent(context, AcMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("KEY_INDEX", 0)
                context.startActivity(intent)
                return
            }

            // Suspends the caller for two seconds before the web view starts; title and content
            // are never read.
            delay(2000)
            if (url.startsWith("http")) {
                // 这里只跳转网页
                AcWebViewActivity.Starter.start(AppManager.getAppContext(), url)
            } else {
                // 拼接 H5 地址后跳转
                AcWebViewActivity.Starter.start(
                    AppManager.getAppContext(),
                    H5Url.loadH5BaseJoint(url)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 登录成功后处理缓存的推送 */
    fun loginSuccess() {
        // Runs on GlobalScope so the caller returns at once, even during handleMap's two-second
        // delay.
        GlobalScope.launch {
            try {
                val map = mutableMapOf<String, String?>()
                synchronized(pendingPush) {
                    // The map is copied and cleared under the lock, so only one call can take it
                    // and a parked message is handled once.
                    if (pendingPush.isNotEmpty() && pendingPush.containsKey("jump")) {
                        map.putAll(pendingPush)
                        pendingPush.clear()
                    }
                }
                if (map.isNotEmpty()) {
                    val newIntent =
                        TextUtils.equals("true", map["fromIntent"])
                    val title = map["push_title"]
                    val content = map["push_content"]
                    handleMap(map, title, content, newIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
