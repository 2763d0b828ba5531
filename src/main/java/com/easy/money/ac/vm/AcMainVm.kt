/*
 * Home-screen view model that turns launch intents, cached user and init data, and several POST
 * requests into LiveData events for the activity to observe. Most actions keep their own Job
 * field, and a call made while that job is still active returns at once. Home dialogs go through
 * dialogOrderUtils. handleEvent queues a payload, the utility's onPerformTask posts it to
 * showDialogLiveData, and that LiveData's lambda calls showDialogAfter with the payload's endTime
 * to move the queue on. The nested GuidingHelper builds and animates overlay views on a
 * GuidingMaskView, placing them by the global visible rects of tabs and targets.
 */
package com.easy.money.ac.vm

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.easy.money.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.enpty.AcNewUserRewardData
import com.easy.money.ac.enpty.AcSignData
import com.easy.money.ac.enpty.AcVariationOfRank
import com.easy.money.ac.enpty.BaseSignData
import com.easy.money.ac.enpty.CpMatchRewardData
import com.easy.money.ac.enpty.Notice
import com.easy.money.ac.enpty.NoticeData
import com.easy.money.ac.enpty.Payload
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.app.utils.AcDialogOrderUtils
import com.easy.money.app.utils.AppFonts
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.ac.view.AcDelayedClickTextView
import com.easy.money.ac.view.TabAcTextView
import com.easy.money.ac.view.guidingmask.BeDescribedTextView
import com.easy.money.ac.view.guidingmask.GuidingMaskView
import com.easy.money.ac.view.guidingmask.GuidingMode
import com.easy.money.base.connect.postCall
import com.easy.money.base.datastore.getInt
import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData
import com.easy.money.base.p.base_viewmodel.AcMvpStateViewModel
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 主页 ViewModel（首页viewmodel）
 */
class AcMainVm : AcMvpStateViewModel() {
    /**
     * handleLaunchIntent needs no instance of the view model, because it only writes to the shared
     * LiveDataUtils objects, so any observer of those objects receives the result.
     */
    companion object {
        /**
         * 处理启动Activity的Intent
         * 用于处理tab切换和特定页面跳转
         */
        fun handleLaunchIntent(intent: Intent?) {
            // 处理tab切换
            intent?.getIntExtra("KEY_INDEX", -1)?.let {
                // Only indexes 0..4 are posted. The -1 default for a missing extra and any
                // out-of-range value such as 7 are dropped. A null intent skips both checks.
                if (it in 0..4) LiveDataUtils.mainIndex.postValue(it)
            }
            // 处理offer跳转
            if (intent?.getBooleanExtra("KEY_OFFER", false) == true) {
                // Posted only when the extra is present and true. A missing extra falls back to
                // false.
                LiveDataUtils.homeOfferAllShow.postValue(true)
            }
        }
    }

    @Volatile
    private var levelChangeJob: Job? = null
    private var signInfoJob: Job? = null
    private var kolLinkJob: Job? = null
    private var withdrawalCheckJob: Job? = null
    @Volatile
    private var matchAwardJob: Job? = null
    @Volatile
    private var noticeJob: Job? = null
    @Volatile
    private var diversionJob: Job? = null

    // UI livedata包装类 /////////////////////////////////////////////////////////////////////////////////////
    val tabLayoutChangeLiveData = AcBaseMutableLiveData<Boolean> { }
    val h5BackLiveData = AcBaseMutableLiveData<Boolean> { }
    /**
     * judgeNewUserAndDouble posts null here as a bare signal, so observers must not expect a View
     * value from that path.
     */
    val doubleDialogViewLiveData = AcBaseMutableLiveData<View> { }
    val doubleHintLiveData = AcBaseMutableLiveData<Boolean> { }
    val newUserRewardLiveData = AcBaseMutableLiveData<AcNewUserRewardData> { }
    val medalLiveData = AcBaseMutableLiveData<String> { }

    /**
     * Gets sign data only when loadSign() is true and the sign dialog has not already been
     * recorded as shown.
     */
    val signDataLiveData = AcBaseMutableLiveData<AcSignData> { }

    val withdrawDialogLiveData = AcBaseMutableLiveData<Boolean> { }

    val coverLayerLiveData =
        AcBaseMutableLiveData<View> { } // 根据遮挡获取
    val coverLayerOfferListLiveData =
        AcBaseMutableLiveData<View> { }

    /**
     * 首页对话框弹窗，处理后通知管理器继续下一个
     */
    val showDialogLiveData = AcBaseMutableLiveData<Payload>({ }) {
        // Passes the finished payload's endTime to the queue so the next task can run. A payload
        // without an endTime passes -1.
        showDialogAfter(it.endTime ?: -1)
    }

    val matchRewardLiveData = AcBaseMutableLiveData<String> { }


    val noticeLiveData = AcBaseMutableLiveData<Notice> { }


    /**
     * Owned by this view model: it is bound to viewModelScope in init and destroyed in onCleared.
     */
    val dialogOrderUtils = AcDialogOrderUtils()

    /**
     * Property initializers and init blocks run in declaration order, so showDialogLiveData
     * already exists when onPerformTask is assigned here.
     */
    init {
        // Binding to viewModelScope ties the queue's coroutines to the lifetime of this view
        // model.
        dialogOrderUtils.bindScope(viewModelScope)
        // postValue works from any thread, so the callback does not have to be invoked on the main
        // thread.
        dialogOrderUtils.onPerformTask = {
            coil.network.LogNotifyHelper.debug("performTask-触发liverdata")
            showDialogLiveData.postValue(it)
        }
    }

    val diversionLiveData = AcBaseMutableLiveData<String> { }

    /** 公告红点：服务器有未读公告时为其 id，否则为空串 */
    val redPointLiveData = AcBaseMutableLiveData<String> { }

    /** 引导层显示中时，通知任务列表重新定位引导 */
    val guideVisibleLiveData = AcBaseMutableLiveData<Boolean> { }

    /** 首页节日图标是否显示 */
    val holidayIconShow = AcBaseMutableLiveData<Boolean> { }

    /**
     * 刷新首页数据：新手奖励/翻倍弹窗与提现弹窗的检查
     */
    fun refreshHomeData() {
        // Both checks launch their own coroutines, so they run at the same time rather than one
        // after the other.
        judgeNewUserAndDouble()
        checkWithdrawalTarget()
    }

    /**
     * 请求 init 接口（需要升级时由 UpDataManager 通知 upDataApp）
     */
    fun requestInitData() = UpDataManager.startServiceAppInfo(null)

    /**
     * 用户信息更新后，检查是否达到提现目标
     */
    fun checkUpdate() = checkWithdrawalTarget()

    /**
     * 用户是否使用新版界面
     */
    suspend fun isShowNewUI(): Boolean = SpManager.getUserInfo()?.loadMediaNewUI() == true

    /**
     * 添加首页对话框弹窗任务
     */
    fun handleEvent(payload: Payload) {
        // Payloads reach showDialogLiveData only when the order utility performs them, never
        // directly from here.
        dialogOrderUtils.setTask(payload)
    }

    /**
     * 显示下一个对话框
     * @param now 结束时间，没有时为-1
     */
    fun showDialogAfter(now: Long) {
        dialogOrderUtils.next(now)
    }

    /**
     * 检查提现目标
     *
     * 检查条件：
     * 1. 用户余额满足最低提现要求
     * 2. showWithdrawalDialog不为true
     * 3. lastExchangeTime<=0
     */
    fun checkWithdrawalTarget() {
        if (withdrawalCheckJob?.isActive == true) return

        withdrawalCheckJob = viewModelScope.launch(Dispatchers.Default) {
            try {
                // Returns early when there is no user info, when the dialog is already flagged as
                // shown, or when any exchange has happened before.
                val homeData = SpManager.getUserInfo() ?: return@launch
                if (homeData.showWithdrawalDialog == true) return@launch // 已经显示过弹窗
                // A null lastExchangeTime counts as 0, so it does not block the dialog.
                if ((homeData.lastExchangeTime ?: 0L) > 0) return@launch // 已经有提现记录

                // 检查余额是否满足最低提现要求
                val minExchangeGold = SpManager.getInitData()?.minExchangeGold ?: -1L
                // With no init data the minimum becomes -1, and a null balance counts as 0.
                val balance = homeData.balance ?: 0L

                // The minimum must be at least 1, so the -1 default or a zero minimum never
                // triggers the dialog. For example, min 500 with balance 800 posts true, while
                // balance 300 posts nothing.
                if (1 <= minExchangeGold && minExchangeGold <= balance) {
                    // 通知显示提现弹窗
                    withdrawDialogLiveData.postValue(true)
                }
            } catch (e: Exception) {
                // Errors are printed and nothing is posted.
                e.printStackTrace()
            }
        }
    }

    /**
     * 检查新手奖励和翻倍通知
     *
     * 逻辑：
     * - oneDoubleDialog为true时，不再通知
     * - newUserRewardDialog为true时，不再通知
     */
    fun judgeNewUserAndDouble() {
        // No job field guards this method, so every call launches a new check coroutine.
        viewModelScope.launch(Dispatchers.Default) {
            val homeData = SpManager.getUserInfo() ?: return@launch
            // A null reward counts as 0, and then neither dialog is posted.
            val newUserReward = homeData.newUserReward ?: 0
            // Serializes the whole user info to JSON for the debug log on every call.
            coil.network.LogNotifyHelper.debug("judgeNewUserAndDouble:" + Gson().toJson(homeData))

            // 新手奖励对话框
            if (homeData.newUserRewardDialog != true && newUserReward > 0) {
                // The delays stack: when both dialogs fire, the new-user event is posted at about
                // 800 ms and the double event at about 1300 ms. When only the double dialog fires,
                // it comes at about 500 ms.
                delay(800)
                newUserRewardLiveData.postValue(AcNewUserRewardData().apply {
                    minExchange = homeData.minExchange
                    newUserRate = homeData.newUserRate
                    this.newUserReward = newUserReward
                    symbol = homeData.symbol
                })
            }

            // 翻倍对话框
            if (homeData.oneDoubleDialog != true && newUserReward > 0) {
                delay(500)
                // Null is the whole payload here; observers react to the event itself.
                doubleDialogViewLiveData.postValue(null)
            }
        }
    }

    /**
     * 获取KOL链接
     */
    fun loadKolLink() {
        if (kolLinkJob?.isActive == true) return
        // The fully qualified name calls the package-level loadKolLink in com.easy.money.ac.vm,
        // not this member, which would otherwise call itself.
        kolLinkJob = viewModelScope.launch(Dispatchers.Default) { com.easy.money.ac.vm.loadKolLink() }
    }

    /**
     * 获取签到信息
     */
    fun loadSignInfo() {
        // 避免重复请求
        if (signInfoJob?.isActive == true) return

        // Runs on Dispatchers.Default, and the job field keeps only one sign request in flight at
        // a time.
        signInfoJob = viewModelScope.launch(Dispatchers.Default) {
            // 组装参数
            val params = loadJSONObject()

            // 发起请求
            val id = postCall(
                "https://s.app-backend.example/db/cis/v1", loadRequestBody(params), BaseSignData::class.java
            )
            // A failed call or a response without data ends the job with nothing posted.
            if (!id.success) return@launch
            val data = id.value?.data ?: return@launch
            // Posts only when loadSign() is true. The stored flag is compared with == true, so a
            // null flag counts as not shown.
            if (data.loadSign()) {
                // 防止重复弹弹窗
                if (SpManager.isSignDialogShown() == true) return@launch
                signDataLiveData.postValue(data)
            }
        }
    }

    /**
     * 请求等级变化接口
     */
    fun requestLevelChangeInterface() {
        if (levelChangeJob?.isActive == true) return
        // Launched on viewModelScope and then moved to IO, so the job field tracks the whole
        // request.
        levelChangeJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = postCall(
                    url = "https://s.app-host.example/gx/homeShow/v1",
                    body = loadJSONObject().loadRequestBody(),
                    AcVariationOfRank::class.java
                )
                // Success hands the data to applyLevelChange. Failure goes to
                // postLevelUpdateError.
                result.loadSuccess {
                    applyLevelChange(it)
                }
                result.loadError {
                    // When the error is null, a new Exception whose message is this class's simple
                    // name, "AcMainVm", is passed instead.
                    postLevelUpdateError(it ?: Exception(this@AcMainVm.javaClass.simpleName))
                }
            }
        }
    }

    /**
     * 请求比赛奖励
     */
    fun requestMatchAward() {     // 匹配奖励
        if (matchAwardJob?.isActive == true) return
        matchAwardJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val json = loadJSONObject()

                    postCall(
                        url = "https://s.app-host.example/gx/matchReward/v1",
                        body = json.loadRequestBody(),
                        CpMatchRewardData::class.java
                    ).loadSuccess {
                        // The reward arrives as a string and is parsed to Long. For example, "120"
                        // posts "120" and "007" posts "7", while "0", a negative number, text or
                        // null posts nothing.
                        it.data?.toLongOrNull()?.let { value ->
                            if (value > 0) {
                                matchRewardLiveData.postValue(value.toString())
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Network or parsing exceptions are printed and the match reward is not
                    // posted.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * UI销毁时释放资源
     */
    override fun onCleared() {
        // The queue is destroyed inside its own try so that super.onCleared always runs, even if
        // onDestroy throws.
        try {
            dialogOrderUtils.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCleared()
    }

    /**
     * 请求通知列表
     */
    fun requestNotice() {
        if (noticeJob?.isActive == true) return
        noticeJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    postCall(
                        url = "https://s.app-host.example/gx/notice/v1",
                        body = loadJSONObject().loadRequestBody(),
                        NoticeData::class.java
                    ).loadSuccess {
                        // The red point shows while the server has a notice whose id is not the stored one
                        redPointLiveData.postValue(it.data?.takeIf { n -> n.id != getInt() }?.id?.toString() ?: "")
                        // Only publish a notice whose id differs from the stored one
                        it.data?.run {
                            // getInt() is read a second time here; it is not reused from the
                            // red-point check above.
                            if (this.id != getInt()) {
                                noticeLiveData.postValue(this)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Shows a loading dialog, then builds a diversion URL by putting the user id into the init
     * data's newAppUrl. Every path closes the loading dialog and posts a string, which is empty
     * when the URL or the uid is missing.
     */
    fun showDiversionImage() {
        if (diversionJob?.isActive == true) return
        // The loading dialog opens only after the job check, so a repeated call while the job is
        // active does not open a second one.
        showLoadDialog("")
        diversionJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {

                // 获取 diversion 链接
                var divUrl = ""
                // A null or empty newAppUrl posts the empty string at once.
                val diversionUrl = SpManager.getInitData()?.pubApp?.newAppUrl
                if (diversionUrl.isNullOrEmpty()) {
                    closeLoading()
                    diversionLiveData.postValue(divUrl)
                    return@withContext
                }
                val uid = SpManager.getUid()
                if (uid.isNullOrEmpty()) {
                    closeLoading()
                    diversionLiveData.postValue(divUrl)
                    return@withContext
                }

                // replace changes every "{uid}". For example, the template a/{uid}/b with uid 42
                // becomes a/42/b, and a template without the placeholder is posted unchanged. If
                // an exception is thrown, divUrl stays empty.
                try {
                    divUrl = diversionUrl.replace(
                        oldValue = "{uid}",
                        newValue = SpManager.getUid()!!,
                    )
                } catch (e: Exception) {
                }

                // Reached after a successful substitution or a caught exception, so the observer
                // always gets a value.
                closeLoading()
                diversionLiveData.postValue(divUrl)
            }
        }
    }

    /**
     * GuidingMask 引导视图工具类
     * 提供首页引导遮罩创建方法
     */
    object GuidingHelper {

        /**
         * 创建可点击的按钮
         */
        fun createDelayedButton(activity: AcMainActivity): AcDelayedClickTextView {
            // Builds the guide button: white 12dp text in the app's primary font, all caps and
            // centered, on the task-dialog button background.
            return AcDelayedClickTextView(activity).apply {
                setText(R.string.see_ye)
                setAllCaps(true)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                typeface = AppFonts.primaryFont
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.taskdialog_btn)
            }
        }

        /**
         * 创建蒙版描述性文字
         */
        fun createDescribedTextView(activity: AcMainActivity, resId: Int): BeDescribedTextView {
            // The descriptive text is left-aligned and vertically centered, so the later animation
            // can grow its box around it.
            return BeDescribedTextView(activity).apply {
                setText(resId)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                typeface = AppFonts.primaryFont
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setTextColor(Color.WHITE)
            }
        }

        /**
         * 为TabLayout的Tab添加引导文字和标注图标
         */
        fun addTabGuideHints(
            activity: AcMainActivity,
            guidingMask: GuidingMaskView,
            viewTab: View,
            result: ArrayList<View>
        ) {
            // When the view is not a TabLayout, nothing is added; past this check, the as? cast
            // below can never be null.
            if (viewTab !is TabLayout) return

            // 缓存Tab位置的Rect
            val rect0 = Rect()
            // The rects for tabs 1 and 2 are kept because the two icons below are placed from
            // them. Tabs after 2 get throwaway rects.
            val rect1 = Rect()
            val rect2 = Rect()
            (viewTab as? TabLayout)?.let { tabLayout ->
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i) ?: continue
                    val customView = tab.customView
                    // Tabs without a TabAcTextView custom view are skipped, and their rect stays
                    // empty at 0,0,0,0, which the icon placement then uses.
                    if (customView is TabAcTextView) {
                        val rect = when (i) {
                            0 -> rect0
                            1 -> rect1
                            2 -> rect2
                            else -> Rect()
                        }

                        // Global visible coordinates are used directly as margins inside the mask.
                        customView.getGlobalVisibleRect(rect)

                        // 添加文字提示
                        val txt = TextView(activity).apply {
                            // Copies the tab's text, font, size and gravity so the white overlay
                            // lines up with the real tab label.
                            this.text = customView.text
                            this.typeface = customView.typeface
                            // textSize is set on the paint in pixels, the same unit
                            // customView.textSize returns.
                            this.paint.textSize = customView.textSize
                            this.gravity = customView.gravity
                            setTextColor(Color.WHITE)
                        }
                        guidingMask.addView(
                            txt, FrameLayout.LayoutParams(rect.width(), rect.height()).apply {
                                leftMargin = rect.left
                                topMargin = rect.top
                            })
                        // Each added view is appended to result so the caller receives every
                        // overlay created here.
                        result.add(txt)
                    }
                }
            }

            // 添加2个标注ICON
            // 添加KIC ICON
            val ivKicHintOfFloat = ImageView(activity)
            ivKicHintOfFloat.setImageResource(R.mipmap.ic_k_not_rank_btn_icon2)
            guidingMask.addView(
                ivKicHintOfFloat,
                FrameLayout.LayoutParams(dpInt(83f), dpInt(17f)).apply {
                    // The 83dp icon ends horizontally at tab 1's center and sits 27dp above its
                    // top. With rect1.left 200 and width 100, the left margin is 250 minus 83dp in
                    // pixels.
                    leftMargin =
                        rect1.left + rect1.width() / 2 - dpInt(83f)
                    topMargin = rect1.top - dpInt(27f)
                })
            result.add(ivKicHintOfFloat)
            val ivList=ImageView(activity)
            ivList.setImageResource(R.mipmap.ic_k_hint_of_float)
            guidingMask.addView(
                ivList,
                FrameLayout.LayoutParams(dpInt(71f), dpInt(17f)).apply {
                    // The 71dp icon ends at tab 2's center, and it sits one icon height (17dp)
                    // above the tab, so its bottom touches the tab's top.
                    leftMargin =
                        rect2.left + rect2.width() / 2 - dpInt(71f)
                    topMargin = rect2.top - dpInt(17f)
                })
            result.add(ivList)

        }


        /**
         * 执行引导动画
         */
        fun animateGuidingMask(guidingMask: GuidingMaskView, view: View) {
            // On any failure, the mask is removed from its parent instead of being left
            // half-animated.
            try {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)


                val animatorSet = AnimatorSet()
                // The mask must contain views with the ids txtHint and ivGuideIcon1. If one is
                // missing, the property access throws, and the catch removes the mask.
                val mTopText = guidingMask.findViewById<BeDescribedTextView>(R.id.txtHint)
                val topTxtWidth = mTopText.width
                // These deltas grow the text box from its current size toward 210 by 70 dp.
                val topTxtDeltaW = dpFloat(210f) - topTxtWidth
                val topTxtHeight = mTopText.height
                val topTxtDeltaH = dpFloat(70f) - topTxtHeight
                // 自定义动画
                val layoutParams = mTopText.layoutParams as FrameLayout.LayoutParams
                // The text box's final top leaves its 70dp height ending 8dp above the target's
                // top.
                val destTop = rect.top - dpInt(8f) - dpInt(70f)
                mTopText.setPadding(dpInt(10f), 0, dpInt(10f), dpInt(8f))
                mTopText.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                mTopText.smallTriangle = true

                val ivGuideIcon1 = guidingMask.findViewById<ImageView>(R.id.ivGuideIcon1)
                ivGuideIcon1.setImageResource(R.mipmap.icon_guide_0919)
                val lp = ivGuideIcon1.layoutParams as FrameLayout.LayoutParams
                // ivGuideIcon1当前宽度
                val deltaX = lp.width
                // ivGuideIcon1当前高度
                val deltaY = lp.height
                val deltaW = dpFloat(78f)
                val deltaH = dpFloat(97f)
                val deltaY1 = dpFloat(28f)
                // The icon's final top places its 97dp height ending 8dp above the target.
                val destLIcon1Top = rect.top - dpInt(8f) - deltaH
                val topIconDeltaW = dpFloat(78f) - lp.width
                val topIconDeltaH = dpFloat(97f) - lp.height
                // Animates the text's topMargin from its current value to destTop over 300 ms,
                // passing the size deltas to MiaoShuSlideUpdater.
                val animator2 = ValueAnimator.ofInt(layoutParams.topMargin, destTop)
                animator2.addUpdateListener(MiaoShuSlideUpdater(mTopText, topTxtWidth, topTxtDeltaW, topTxtHeight, topTxtDeltaH, ivGuideIcon1, destLIcon1Top, deltaY1, layoutParams.width, deltaX, topIconDeltaW, deltaY, topIconDeltaH))
                animator2.duration = 300L

                guidingMask.setGuidingMode(GuidingMode.ROUND_RECT)
                // 先清除之前的高亮目标,然后再画高亮区
                guidingMask.targetView = null
                guidingMask.targetRect = null
                guidingMask.targetRects.clear()
                guidingMask.invalidate()
                // The highlight moves to the target rect over the same 300 ms, and playTogether
                // keeps it in step with the text slide.
                val animator1 = guidingMask.translateHighlightRect(RectF(rect))
                animator1.duration = 300L
                // The callback is empty.
                guidingMask.setCallback { _, callbackType, _ ->

                }

                animatorSet.playTogether(animator2, animator1)
                animatorSet.start()
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    // With no parent, the ViewGroup cast throws, and that exception is caught and
                    // printed.
                    GuidingMaskView.removeFrom(guidingMask.parent as ViewGroup)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/**
 * Converts dp to whole pixels for layout sizes and margins.
 */
private fun dpInt(value: Float): Int = kotlin.jvm.internal.DpDigestHelper.dpToPx(value)

/**
 * Returns float pixels, used for the size deltas that are animated.
 */
private fun dpFloat(value: Float): Float = kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(value)
