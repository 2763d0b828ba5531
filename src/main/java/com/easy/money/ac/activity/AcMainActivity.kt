/*
 * Runs the app's main screen: a five-page ViewPager under a custom bottom tab bar, a header with
 * balance, coupon, message and notice icons, and the dialogs the view model asks for. initView
 * builds or restores the pages and tabs, setListener wires clicks, page changes and the first-run
 * guide overlays, and startRefresh subscribes to view-model and shared LiveData streams. Most
 * dialogs are not shown directly: observers hand items to mViewModel.handleEvent, Payloads come
 * back through showDialogLiveData to handleShowDialogTask, and every dismiss there calls
 * dialogOrderUtils.next with the payload's endTime. dialogOrderUtils is started in onResume and
 * its job cancelled in onPause.
 */
package com.easy.money.ac.activity

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.easy.money.ac.activity.adapter.AcMainAdapter
import com.easy.money.ac.databinding.ActivityAcMainBinding
import com.easy.money.ac.dialogs.AcDialogGetDoubleHint
import com.easy.money.ac.dialogs.AcDialogGoldRecord
import com.easy.money.ac.dialogs.AcDialogNewUserReward
import com.easy.money.ac.dialogs.AcDialogOfferLimit
import com.easy.money.ac.dialogs.AcDialogUserBan
import com.easy.money.ac.dialogs.AcDialogUserExpired
import com.easy.money.ac.dialogs.AcDialogUserGetWithDraw
import com.easy.money.ac.dialogs.AppUpdateDialog
import com.easy.money.ac.dialogs.ConfirmDialog
import com.easy.money.ac.dialogs.CouponTipDialog
import com.easy.money.ac.dialogs.FirstLaunchDialog
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.dialogs.MatchAwardDialog
import com.easy.money.ac.dialogs.MedalDialog
import com.easy.money.ac.dialogs.MoneyDialog
import com.easy.money.ac.dialogs.NetErrorDialog
import com.easy.money.ac.dialogs.NoticeDialog
import com.easy.money.ac.dialogs.SignSuccessDialog
import com.easy.money.ac.enpty.AcBanData
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.ac.enpty.AcNewUserRewardData
import com.easy.money.ac.enpty.AcSignData
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.activity.GetDoubleHintFirstItem
import com.easy.money.ac.activity.GetDoubleHintSecondItem
import com.easy.money.ac.activity.MatchAwardDialogItem
import com.easy.money.ac.activity.NewUserRewardItem
import com.easy.money.ac.enpty.Notice
import com.easy.money.ac.activity.NoticeItem
import com.easy.money.ac.enpty.Payload
import com.easy.money.ac.enpty.RetryConfig
import com.easy.money.ac.enpty.TimedPayload
import com.easy.money.ac.activity.WithDrawDialogItem
import com.easy.money.ac.fragment.AcHomeFragment
import com.easy.money.ac.fragment.AcInviteFragment
import com.easy.money.ac.fragment.AcMineFragment
import com.easy.money.ac.fragment.AcMoreFragment
import com.easy.money.ac.fragment.AcShopFragment
import com.easy.money.ac.fragment.callback.Checkable
import com.easy.money.ac.fragment.callback.Dismissable
import com.easy.money.ac.fragment.callback.Recyclable
import com.easy.money.ac.fragment.callback.Refreshable
import com.easy.money.ac.fragment.callback.Restorable
import com.easy.money.ac.fragment.callback.ViewProvider
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.service.AcService
import com.easy.money.ac.service.AcTimeService
import com.easy.money.app.utils.AcFireBaseUtils
import com.easy.money.app.utils.AppFonts
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.utils.dialogmoney.ShowMoneyManager
import com.easy.money.ac.view.AcDelayedClickTextView
import com.easy.money.ac.view.AcDropTabVew
import com.easy.money.ac.view.AcMainTabView
import com.easy.money.ac.view.guidingmask.BeDescribedTextView
import com.easy.money.ac.view.guidingmask.GuidingMaskView
import com.easy.money.ac.vm.AcMainVm
import com.easy.money.ac.vm.GuidingClickListener
import com.easy.money.base.BaseApplication
import com.easy.money.base.connect.utils.ConnectUtils
import com.easy.money.base.expand.show
import com.easy.money.base.p.AcMvpActivity
import com.easy.money.base.p.base_interfaces.ILoadingDialog
import com.easy.money.base.p.base_interfaces.PageView
import com.easy.money.base.utils.ScreenUtils
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Dialog fields are built on first need and then reused, so a repeated event reshows or rebinds
 * the same instance instead of stacking a second window; the medal and match-award dialogs are the
 * exceptions and are rebuilt for every task.
 */
@Keep
class AcMainActivity : AcMvpActivity<AcMainVm>() {
    /**
     * Built on first access, which is the first sign-success task in handleShowDialogTask.
     */
    private val dialogSignSuccess by lazy { SignSuccessDialog(this) }
    /**
     * Created on the first balance click; later clicks only move its anchorBottom.
     */
    private var dialogGoldRecord: AcDialogGoldRecord? = null
    // Its confirm opens the shop tab, where coins are withdrawn.
    private val dialogWithDraw by lazy { AcDialogUserGetWithDraw(this, DialogWithDrawLambda) }
    /**
     * Built from the data of the first new-user-reward task; later tasks reshow that same
     * instance.
     */
    private var dialogNewUserReward: AcDialogNewUserReward? = null
    /**
     * Replaced by a new MedalDialog for every medal task.
     */
    private var dialogMedal: MedalDialog? = null
    /**
     * Tab views in page order, so index i is the tab of ViewPager page i. Filled in initView;
     * setListener dereferences it with !!, so it must be set before that runs.
     */
    private var mLinearLayouts: Array<AcDropTabVew>? = null
    /**
     * Kept across tasks; a later task only replaces hintCount and rebinds.
     */
    private var mDialogGetDoubleHint: AcDialogGetDoubleHint? = null
    private var dialogCoupon: CouponTipDialog? = null
    /**
     * Holds the five page fragments; getItem(index) is how the activity reaches the page at a
     * pager position.
     */
    private var mainAdapter: AcMainAdapter? = null
    /**
     * Kept across update notices; each new AcInitData is copied into it and rebound.
     */
    private var cpDialogAppUpData: AppUpdateDialog? = null
    /**
     * Built once with a callback that switches to page 1; each later limit only calls updateLimit.
     */
    private var cpDialogOfferLimit: AcDialogOfferLimit? = null
    /**
     * Built once with an empty callback and reshown on every network-error signal.
     */
    private var dialogNetError: NetErrorDialog? = null
    /**
     * Replaced on every match-award task.
     */
    private var dialogMatchAward: MatchAwardDialog? = null
    /**
     * Public so the companion click handlers can reach the views; assigned in getContentView.
     */
    var mBinding: ActivityAcMainBinding? = null
    /**
     * Inflates the view binding and keeps it in mBinding before returning its root, so every later
     * mBinding access depends on this having run.
     */
    override fun getContentView(inflater: LayoutInflater): View {
        val binding = ActivityAcMainBinding.inflate(inflater)
        mBinding = binding
        return binding.getRoot()

    }

    /**
     * Each call launches a coroutine on GlobalScope that runs applyAutoSizeDensity on the main
     * thread, then returns the plain resources at once, so the returned object is never the result
     * of that coroutine. Exceptions inside it are only printed.
     */
    override fun getResources(): Resources {
        GlobalScope.launch(CoroutineName("MainActivity-getResources")) {
            try {
                withContext(Dispatchers.Main) {
                    applyAutoSizeDensity(this@AcMainActivity)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.getResources()
    }

    /** The resources without the screen adaptation hook of getResources. */
    fun getAppResources(): Resources = super.getResources()


    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the same AcMainVm
     * instance survives a configuration change.
     */
    override fun getBaseViewModel(): AcMainVm {
        return ViewModelProvider(this).get(AcMainVm::class.java)
    }

    /**
     * Sets up network monitoring, the header offset, EventBus, the five pages and the tab bar,
     * then asks for home data.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ConnectUtils.registerNetwork(this)
        ConnectUtils.initConnect(this)
        // Posted so it runs after the first layout pass, when the balance view has its layout
        // params; the top margin becomes 6dp plus the status bar height. Params of any other type
        // are left as they are.
        mBinding?.tvBalance?.post {
            // 余额控件下移到状态栏下方
            val layoutParams = mBinding?.tvBalance?.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topMargin = kotlin.jvm.internal.DpDigestHelper.dpToPx(6.0f) +
                        ScreenUtils.getStatusBarHeight(AppManager.getAppContext())
            }
        }
        //绑定EventBus
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Builds the five-page array, filling it with restored fragments first so recreation does
        // not add duplicates to the FragmentManager.
        mBinding?.homeViewPager?.let { viewpager ->
            val fragments = arrayOfNulls<Fragment>(5) // 初始化一个Fragment数组
            // After recreation every restored fragment is placed by the interface it implements:
            // ViewProvider to 0, Refreshable to 1, Recyclable to 2, Dismissable to 3, Restorable
            // to 4. A fragment matching several interfaces fills each matching slot, and a later
            // fragment overwrites an earlier one in the same slot.
            if (savedInstanceState != null) {
                // 从 FragmentManager 中获取恢复的 Fragment 并按需要放置它们
                val restoredFragments: List<Fragment> = supportFragmentManager.fragments
                for (fragment in restoredFragments) {
                    if (fragment is ViewProvider) {
                        fragments[0] = fragment // 对应position 0
                    }
                    if (fragment is Refreshable) {
                        fragments[1] = fragment // 对应position 1
                    }
                    if (fragment is Recyclable) {
                        fragments[2] = fragment // 对应position 2
                    }
                    if (fragment is Dismissable) {
                        fragments[3] = fragment // 对应position 3
                    }
                    // 对应position 4
                    if (fragment is Restorable) {
                        fragments[4] = fragment
                    }
                }
            }

            // 只初始化未被恢复的 Fragment
            if (fragments[0] == null) fragments[0] = AcHomeFragment().apply {
                arguments = Bundle().apply { putString("param1", "") }
            }    //首页
            if (fragments[1] == null) fragments[1] = AcMoreFragment().apply {
                arguments = Bundle().apply { putString("param1", "") }
            }      //福利中心
            if (fragments[2] == null) fragments[2] = AcInviteFragment().apply {
                arguments = Bundle().apply { putString("param1", "") }
            } //邀请
            if (fragments[3] == null) fragments[3] = AcShopFragment().apply {
                arguments = Bundle().apply { putString("param1", "") }
            } //商店
            if (fragments[4] == null) fragments[4] = AcMineFragment().apply {
                arguments = Bundle().apply { putString("param1", "") }
            } //我的

            // Logs whether this is a fresh start and which page the pager currently holds.
            coil.network.LogNotifyHelper.debug("MainActivity-savedInstanceState0:" + (savedInstanceState == null) + ",index:" + mBinding?.homeViewPager?.currentItem)
            mainAdapter = AcMainAdapter(fragments, supportFragmentManager)
            // The offscreen page limit of 5 is set right after, so all five pages stay alive and
            // the adapter's fragments keep their views while switching tabs.
            viewpager.adapter = mainAdapter
            // 设置ViewPager的预加载页面数量为5，确保所有页面都预加载好
            viewpager.offscreenPageLimit = 5
        }


        // The !! throw if the binding is missing; the order here must match the page order above.
        mLinearLayouts = arrayOf(
            mBinding?.tabHome!!,
            mBinding?.tabMore!!,
            mBinding?.tabInvite!!,
            mBinding?.tabShop!!,
            mBinding?.tabMine!!
        )
        //默认加载第一个fragment
        mBinding?.homeViewPager?.setCurrentItem(0, false)
        // Every tab gets a resting icon, a checked icon and a label from resources, with the same
        // index as its page.
        mLinearLayouts?.get(0)?.bitmap = BitmapFactory.decodeResource(resources, 2131558443)
        mLinearLayouts?.get(0)?.bitmapChecked = BitmapFactory.decodeResource(resources, 2131558444)
        mLinearLayouts?.get(0)?.bottomMsg = getString(2131755214)
        mLinearLayouts?.get(1)?.bitmap = BitmapFactory.decodeResource(resources, 2131558491)
        mLinearLayouts?.get(1)?.bitmapChecked = BitmapFactory.decodeResource(resources, 2131558492)
        mLinearLayouts?.get(1)?.bottomMsg = getString(2131755221)
        mLinearLayouts?.get(2)?.bitmap = BitmapFactory.decodeResource(resources, 2131558451)
        mLinearLayouts?.get(2)?.bitmapChecked = BitmapFactory.decodeResource(resources, 2131558452)
        mLinearLayouts?.get(2)?.bottomMsg = getString(2131755217)
        mLinearLayouts?.get(3)?.bitmap = BitmapFactory.decodeResource(resources, 2131558496)
        mLinearLayouts?.get(3)?.bitmapChecked = BitmapFactory.decodeResource(resources, 2131558497)
        mLinearLayouts?.get(3)?.bottomMsg = getString(2131755209)
        mLinearLayouts?.get(4)?.bitmap = BitmapFactory.decodeResource(resources, 2131558477)
        mLinearLayouts?.get(4)?.bitmapChecked = BitmapFactory.decodeResource(resources, 2131558478)
        mLinearLayouts?.get(4)?.bottomMsg = getString(2131755220)
        // Each tab's DispatchRunnable is posted to that tab, so it runs once the tab is attached
        // and laid out.
        mLinearLayouts?.forEach {
            it.post(DispatchRunnable(it, 0))
        }
        // After layout, the home tab is raised and the tab indicator moved to 0; passing null as
        // the last index means no other tab is reset.
        mLinearLayouts?.get(0)?.post { showStartMover(0, null) }
        // Analytics events for showing the main screen.
        EventManager.sendEvent("af_show_main", null)
        EventManager.reportEventService("af_new_show_main")
        // The event name embeds the version with dots turned into underscores: "1.4.3" becomes
        // "af_version_1_4_3".
        EventManager.sendEvent("af_version_" + "1.4.3".replace(".", "_"), null)

        // Only after recreation; posted on the pager so it runs after the restored page has been
        // selected.
        if (savedInstanceState != null) {
            mBinding?.homeViewPager?.post(MultiTaskRunnable(0, savedInstanceState, this))
        }
        // Runs on every initView, fresh or restored.
        mViewModel.refreshHomeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMsg(c1: RetryConfig?) {
    }

    /**
     * Walks the adapter's fragments in page order and returns the top view of the first
     * ViewProvider, which is normally page 0. Returns null when there is no adapter, no
     * ViewProvider, or the lookup throws.
     */
    fun loadTaskTopView(): View? {
        try {
            val fragments = mainAdapter?.fragments
            if (fragments != null) {
                for (fragment in fragments) {
                    if (fragment is ViewProvider) {
                        return fragment.getTopView()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Passes the result to the nested dorrezoFragment of AcMoreFragment, taken from position 1 of
     * the FragmentManager's fragment list; when that entry is some other type nothing is
     * forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val dorrezoFragment = supportFragmentManager
            .fragments[1] as? AcMoreFragment
        val dorrezoFragment2 = dorrezoFragment?.dorrezoFragment
        dorrezoFragment2?.onFragmentResult(requestCode, resultCode, data)

    }



    /**
     * On a page other than home, a Checkable page that reports isChecked() consumes the back
     * press; in every other case, home included, the exit confirmation dialog opens.
     */
    override fun onBackPressed() {
        // The !! throws if the binding or pager is missing.
        val index = mBinding?.homeViewPager?.currentItem!!
        if (index != 0) {
            // Only a Checkable page (More, Invite, Shop) may take the back press itself.
            val fragment = mainAdapter?.getItem(index) as? Checkable
            if (fragment != null && fragment.isChecked()) {
                return
            }

        }

        // Confirming leaves the app.
        val dialog = ConfirmDialog(this, getString(2131755128), OnBackPressedExit)
        dialog.show()
    }


    /**
     * Unregisters before super.onDestroy, matching the guarded register in initView.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Hands the new intent to the same launch-intent handling that startRefresh uses for
     * getIntent, so a relaunch through start() into the existing instance is processed like a
     * first launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AcMainVm.handleLaunchIntent(intent)

    }

    /**
     * Cancels the job that presents queued dialogs so none pop while the screen is paused;
     * onResume starts it again.
     */
    override fun onPause() {
        mViewModel.dialogOrderUtils.job?.cancel(null)
        super.onPause()
    }

    /**
     * Each return to the foreground refreshes user info, checks the FCM token and reloads sign,
     * link and level data.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.dialogOrderUtils.start()

        AcService.startServiceUpdateUserInfo()

        AcFireBaseUtils.inspectFCMToken(AppManager.getAppContext())

        mViewModel.loadSignInfo()
        mViewModel.loadKolLink()
        mViewModel.requestLevelChangeInterface()
    }

    /**
     * Switches to page 1 and refreshes it when it is Refreshable; if page 1 is already showing,
     * showHideFragment also calls its refreshAgain, so it is refreshed twice.
     */
    fun openOneTask() {
        showHideFragment(1, false)
        val fragment = mainAdapter?.getItem(1)
        if (fragment is Refreshable) {
            fragment.refresh()
        }


    }



    /**
     * Attaches tab, header and page-change listeners, the first-launch dialog and the notice red
     * point.
     */
    override fun setListener() {
        // Tab i always opens page i through onTabClicked.
        for (i in mLinearLayouts!!.indices) {
            mLinearLayouts!![i].setOnClickListener { onTabClicked(this, i, it) }
        }

        // 金币记录弹窗，显示在余额控件下方
        mBinding?.tvBalance?.setOnClickListener { onGoldRecordClick(this, it) }

        // Coupon opens a tip dialog; message icon only switches its image back to the no-message
        // state once resumed; the top button acts only on page 3.
        mBinding?.tvCoupon?.setOnClickListener { onCouponClick(this, it) }
        mBinding?.ivMessage?.setOnClickListener { launchWhenResumedClick(this, it) }

        mBinding?.ivTopBtn?.setOnClickListener { refreshShopTab(this, it) }

        // Keeps the header in step with the selected page, whether it came from a tab click, a
        // swipe or a LiveData request.
        mBinding?.homeViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {


                // Returning home shows the tab bar, brings back the message icon in place of the
                // top button, and posts RetryConfig(4) on EventBus.
                if (position == 0) {
                    LiveDataUtils.mainTabShowOrHide.value = true
                    LiveDataUtils.mainTopBtnChange.value = false
                    EventBus.getDefault().post(RetryConfig(4))
                }
                // Pages 0 to 3 share the balance header.
                if (position == 0 || position == 1 || position == 2 || position == 3) {
                    mBinding?.ivTitleBg?.visibility = View.GONE
                    mBinding?.tvBalance?.visibility = View.VISIBLE
                    mBinding?.tvCoupon?.visibility = View.VISIBLE
                    mBinding?.ivTopIcon?.visibility = View.VISIBLE
                    mBinding?.ivMessage?.visibility = View.VISIBLE
                } else if (position == 4) {
                    val drawable: Drawable? = ContextCompat.getDrawable(AppManager.getAppContext(), 2131165415)
                    mBinding?.ivTitleBg?.setImageDrawable(drawable)
                    mBinding?.ivTitleBg?.visibility = View.VISIBLE
                    mBinding?.tvBalance?.visibility = View.GONE
                    mBinding?.tvCoupon?.visibility = View.GONE
                    mBinding?.ivTopIcon?.visibility = View.GONE
                    mBinding?.ivMessage?.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Waits 500ms once created, then shows the first-launch dialog when SpManager reports a
        // first launch; any exception means no dialog.
        lifecycleScope.launchWhenCreated {
            try {
                delay(500)
                val isShow = SpManager.isFirstLaunch()
                if (isShow) {
                    val dialog = FirstLaunchDialog(this@AcMainActivity)
                    dialog.show()
                }
            } catch (e: Exception) {
                // 异常时不弹窗
            }

        }
        // The notice icon asks the view model for notices again.
        mBinding?.ivNotice?.setOnClickListener { launchScopeClick(this, it) }
        // The notice icon is shown only when the red-point string is non-null and non-empty; null
        // or "" hide it.
        mViewModel.redPointLiveData.observe(this) { noticeList: String? ->
            val isEmpty = noticeList.isNullOrEmpty()
            mBinding?.ivNotice?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }

    }

    override fun refreshAgain() {}
    /**
     * 显示隐藏 fragment
     *
     * @param number 位置
     */
    private fun showHideFragment(number: Int, reset: Boolean) {
        // These two run on every call, even when the method returns early below.
        mBinding?.ivTopBtn?.visibility = View.GONE
        mBinding?.ivMessage?.visibility = View.VISIBLE
        if (mBinding?.homeViewPager == null) return
        // Out-of-range positions are ignored: with five fragments, 5 returns here; with no adapter
        // the limit is -1, so even 0 returns.
        if (number > (mainAdapter?.fragments?.size ?: 0) - 1) return
        val currentItem = mBinding?.homeViewPager?.currentItem!!
        // Selecting the page already shown refreshes it, when it is a PageView, instead of
        // switching.
        if (currentItem == number) {
            val fragment = mainAdapter?.getItem(currentItem)
            if (fragment is PageView<*, *>) {
                fragment.refreshAgain()
            }
        } else {
            // Each newly selected page sends its own click event; home also reloads level and home
            // data, the others hide the notice icon.
            when (number) {
                0 -> {
                    mViewModel.requestLevelChangeInterface()
                    mViewModel.refreshHomeData()
                    EventManager.sendEvent("af_click_home_tab", null)
                }

                1 -> {
                    mBinding?.ivNotice?.visibility = View.GONE
                    EventManager.sendEvent("af_click_more_tab", null)
                }

                2 -> {
                    mBinding?.ivNotice?.visibility = View.GONE
                    EventManager.sendEvent("af_click_share_tab", null)
                }

                3 -> {
                    mBinding?.ivNotice?.visibility = View.GONE
                    EventManager.sendEvent("af_click_shop_tab", null)

                }
                4 -> {
                    mBinding?.ivNotice?.visibility = View.GONE
                    EventManager.sendEvent("af_click_mine_tab", null)
                }

                else -> {}
            }
            // The tab animation runs before the pager scrolls, raising the new tab and resetting
            // the one that was selected.
            showStartMover(number, currentItem)
            mBinding?.homeViewPager?.setCurrentItem(number, true)

        }
    }

    /**
     * Raises the tab at number and moves the indicator there, then resets the tab at lastNumber; a
     * null lastNumber resets nothing.
     */
    private fun showStartMover(number: Int?, lastNumber: Int?) {
        if (number != null) {
            mLinearLayouts?.get(number)?.startMoveUp()
            mBinding?.mainTabView?.setIndex(number)
        }
        lastNumber?.let { mLinearLayouts?.get(it)?.reset() }
    }

    /**
     * 更换消息状态
     */
    private fun upDataMessage(flag: Boolean) {
        // The icon shown depends on flag, which callers take from isMessage == "1".
        val drawableId =
            if (flag) 2131558450 else 2131558449
        mBinding?.ivMessage?.setImageDrawable(ContextCompat.getDrawable(this, drawableId))
    }

    /**
     * Resets the dialog queue, reprocesses the launch intent, then registers every LiveData
     * observer and fires the first data requests.
     */
    override fun startRefresh() {
        mViewModel.dialogOrderUtils.reset()
        val intent = getIntent()
        AcMainVm.handleLaunchIntent(intent)
        val am = BaseApplication.mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only on API 28 and later, where ActivityManager can report background restrictions; when
        // restricted, show is called with that key.
        if (Build.VERSION.SDK_INT >= 28 && am.isBackgroundRestricted) {
            show("background_restrictions")
        }
        // Once resumed, fills the header from the stored user info, if any, and then starts
        // AcTimeService with action "-1" through startForegroundSafely.
        lifecycleScope.launchWhenResumed {
            val userInfo: AcUserInfoData? = SpManager.getUserInfo()
            if (userInfo != null) {
                mBinding?.tvBalance?.text = userInfo.balance.toString()
                mBinding?.tvCoupon?.text = userInfo.cashCoupon.toString()
                upDataMessage("1" == userInfo.isMessage)
            }
            val intent = Intent(this@AcMainActivity, AcTimeService::class.java)
            intent.action = "-1"
            AcTimeService.ServiceStarter.startForegroundSafely(this@AcMainActivity, intent)
        }

        // A non-null reward becomes a queue item; the dialog itself opens later through
        // handleShowDialogTask.
        mViewModel.newUserRewardLiveData.observe(this) { data: AcNewUserRewardData? ->
            if (data == null) return@observe
            mViewModel.handleEvent(
                NewUserRewardItem(data)
            )

        }
        // Empty or null data is ignored.
        mViewModel.medalLiveData.observe(this) { data: String? ->
            if (TextUtils.isEmpty(data)) return@observe
            lifecycleScope.launchWhenCreated {
                AcService.startServiceUpdateUserInfo()
                // A stored level change queues the medal dialog.
                loadMedalDialog()
            }
        }

        // Any emission, null included, queues the first double-hint item.
        mViewModel.doubleDialogViewLiveData.observe(this) { _: View? ->
            mViewModel.handleEvent(GetDoubleHintFirstItem())
        }
        // Resetting to null after handling keeps LiveData from replaying the same value to a new
        // observer; the null emission itself returns early.
        mViewModel.doubleHintLiveData.observe(this) {
            it ?: return@observe
            mViewModel.handleEvent(GetDoubleHintSecondItem())
            mViewModel.doubleHintLiveData.value = null
        }

        // Same pattern: queue the notice, then clear the value so it is handled once.
        mViewModel.noticeLiveData.observe(this) { data: Notice? ->
            data ?: return@observe
            mViewModel.handleEvent(NoticeItem(data))
            mViewModel.noticeLiveData.value = null

        }

        // Every user-info update rewrites the balance, coupon and message icon and triggers an
        // update check.
        LiveDataUtils.userInfo.observe(this) { data: AcUserInfoData? ->
            data?.let {
                mBinding?.tvBalance?.text = it.balance.toString()
                mBinding?.tvCoupon?.text = it.cashCoupon.toString()
                upDataMessage("1" == it.isMessage)
                mViewModel.checkUpdate()
            }
        }

        // The requested index is clamped to the tab range: with five tabs, 7 becomes 4 and -2
        // becomes 0; with no tabs the range is just 0. The shop is told to refresh first.
        LiveDataUtils.mainIndex.observe(this) { index: Int? ->
            index?.let {
                LiveDataUtils.shopRefresh.postValue(0)
                val max = Math.min((mLinearLayouts?.size ?: 1) - 1, Math.max(it, 0))
                showHideFragment(number = max, reset = true)
                LiveDataUtils.mainIndex.value = null

            }


        }
        // The money dialog's show flag goes through the queue under the MoneyDialog label instead
        // of being shown here.
        ShowMoneyManager.showLiveData.observe(this) { show: Boolean ->
            mViewModel.handleEvent(TimedPayload(
                1L,
                System.currentTimeMillis(),
                show,
                MoneyDialog::class.java.name
            ))
        }

        // Null is ignored; otherwise the dialog gets the latest limit, is shown if not already
        // showing, and the value is cleared.
        LiveDataUtils.offerLimit.observe(this) { it: Int? ->
            if (it == null) return@observe
            if (cpDialogOfferLimit == null) {
                cpDialogOfferLimit = AcDialogOfferLimit(this, it) {
                    showHideFragment(1, false)
                }
            }
            cpDialogOfferLimit?.updateLimit(it)
            if (cpDialogOfferLimit != null && !cpDialogOfferLimit!!.isShowing) cpDialogOfferLimit?.show()
            LiveDataUtils.offerLimit.value = null
        }
        // Any non-null value shows the expired-session dialog, reused across emissions, and is
        // then cleared.
        LiveDataUtils.logOut.observe(this) { it: String? ->
            it ?: return@observe
            if (baseDialogLogOut == null) {
                baseDialogLogOut = AcDialogUserExpired(this)
            }
            baseDialogLogOut?.show()
            LiveDataUtils.logOut.value = null
        }

        // Reuses one ban dialog, shows it if hidden and fills it with the ban data. The analytics
        // map has one entry, ename to msg, or is empty when ename is null.
        LiveDataUtils.ban.observe(this) { banData: AcBanData ->
            if (baseDialogBan == null) {
                baseDialogBan = AcDialogUserBan(this)
            }
            baseDialogBan?.takeIf { !it.isShowing }?.show()
            (baseDialogBan as AcDialogUserBan?)?.showBan(banData)

            val map = LinkedHashMap<String, String?>()
            banData.ename?.let { enameValue ->
                map[enameValue] = banData.msg
            }

            EventManager.sendEvent("af_show_ban", map)

        }

        // Shows or hides every tab together, then clears the value.
        LiveDataUtils.mainTabShowOrHide.observe(this) { results: Boolean? ->
            results?.let {
                mLinearLayouts?.forEach {
                    it.visibility = if (results) View.VISIBLE else View.GONE
                }
                LiveDataUtils.mainTabShowOrHide.value = null

            }
        }

        // The top button and the message icon swap places: true shows the button, false shows the
        // icon.
        LiveDataUtils.mainTopBtnChange.observe(this) { change: Boolean? ->
            if (change != null) {
                if (change) {
                    mBinding?.ivTopBtn?.visibility = View.VISIBLE
                    mBinding?.ivMessage?.visibility = View.GONE
                } else {
                    mBinding?.ivTopBtn?.visibility = View.GONE
                    mBinding?.ivMessage?.visibility = View.VISIBLE
                }
                LiveDataUtils.mainTopBtnChange.value = null
            }
        }

        // 版本更新
        LiveDataUtils.upDataApp.observe(this) { initData: AcInitData? ->
            if (initData != null) {
                // The first AcInitData builds the dialog; each one after that replaces its
                // initData and rebinds, and it is shown only if not already visible.
                if (cpDialogAppUpData == null) {
                    cpDialogAppUpData = AppUpdateDialog(this, initData)
                }
                cpDialogAppUpData?.takeIf { !it.isShowing }?.show()
                cpDialogAppUpData?.let {
                    it.initData = initData
                    it.bindData()
                }

            }
        }
        // Sign results are queued under the SignSuccessDialog label with the current time.
        mViewModel.signDataLiveData.observe(this) { signData: AcSignData ->
            mViewModel.handleEvent(
                TimedPayload(
                    1L,
                    System.currentTimeMillis(),
                    signData,
                    SignSuccessDialog::class.java.name
                )
            )
        }

        // Any emission queues the withdraw dialog.
        mViewModel.withdrawDialogLiveData.observe(this) {
            mViewModel.handleEvent(
                WithDrawDialogItem()
            )
        }
        // A non-null match reward is queued once and the value cleared.
        mViewModel.matchRewardLiveData.observe(this) { data: String? ->
            data?.let {
                mViewModel.handleEvent(MatchAwardDialogItem(it))
                mViewModel.matchRewardLiveData.value = null
            }

        }
        // The single entry point where queued payloads are turned into visible dialogs.
        mViewModel.showDialogLiveData.observe(this) { task: Payload ->
            handleShowDialogTask(task)
        }

        // Any non-null value, true or false, shows the network error dialog.
        LiveDataUtils.networkErrorMain.observe(this) { error: Boolean? ->
            error?.let {
                if (dialogNetError == null) {
                    dialogNetError = NetErrorDialog(this) {}
                }
                dialogNetError?.show()
                LiveDataUtils.networkErrorMain.value = null
            }

        }


        // First requests for init data, match award and notice, issued at the end of startRefresh.
        mViewModel.requestInitData()
        mViewModel.requestMatchAward()
        mViewModel.requestNotice()

        // 首次引导：高亮余额控件
        mViewModel.coverLayerLiveData.observe(this) { view: View? ->
            if (view != null) {
                // Builds a full-screen guide mask whose highlight is the balance view's rectangle
                // in window coordinates, with description, arrow, skip and next controls.
                val vm = mViewModel
                val balanceView: View = mBinding?.tvBalance!!
                val mineTab: AcDropTabVew = mBinding?.tabMine!!
                val tabView: AcMainTabView = mBinding?.mainTabView!!
                val shopTab: AcDropTabVew = mBinding?.tabShop!!
                // Any failure while building is printed, and the value is still cleared and the
                // guide still marked as shown below.
                try {
                    val list = ArrayList<View>()
                    val rect = Rect()
                    balanceView.getGlobalVisibleRect(rect)
                    val maskView = GuidingMaskView(this, null)
                    maskView.setBottomColor(Color.parseColor("#DE2d2d2d"))
                    maskView.setAddRoundBorder(false)
                    maskView.setRounBorderWidth(10)
                    maskView.highlightRect = RectF(rect)
                    maskView.targetRects.clear()
                    maskView.invalidate()
                    maskView.highlightPaddingLeft = 0.0f
                    maskView.highlightPaddingTop = 0.0f
                    maskView.highlightPaddingRight = 0.0f
                    maskView.highlightPaddingBottom = 0.0f
                    maskView.setRadius(kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(10.0f))
                    maskView.setOpenAnimation(true)
                    maskView.setCallback { }
                    maskView.isClickable = true
                    // The hint views added here are collected in list, which the next button's
                    // listener receives.
                    AcMainVm.GuidingHelper.addTabGuideHints(this, maskView, view, list)
                    // The description box is 200x60dp, 16dp in from its side and 8dp below the
                    // balance view.
                    val describeView: BeDescribedTextView = AcMainVm.GuidingHelper.createDescribedTextView(this, 2131755151)
                    describeView.setPadding(kotlin.jvm.internal.DpDigestHelper.dpToPx(16.0f), 0, kotlin.jvm.internal.DpDigestHelper.dpToPx(16.0f), 0)
                    val describeParams = FrameLayout.LayoutParams(
                        kotlin.jvm.internal.DpDigestHelper.dpToPx(200.0f),
                        kotlin.jvm.internal.DpDigestHelper.dpToPx(60.0f)
                    )
                    describeParams.rightMargin = kotlin.jvm.internal.DpDigestHelper.dpToPx(16.0f)
                    describeParams.topMargin = rect.bottom + kotlin.jvm.internal.DpDigestHelper.dpToPx(8.0f)
                    describeParams.gravity = 8388613
                    maskView.addView(describeView, describeParams)
                    val arrowView = ImageView(this)
                    arrowView.setImageResource(2131558493)
                    val arrowParams = FrameLayout.LayoutParams(
                        kotlin.jvm.internal.DpDigestHelper.dpToPx(67.0f),
                        kotlin.jvm.internal.DpDigestHelper.dpToPx(90.0f)
                    )
                    // With b the balance bottom, the description spans b+8dp to b+68dp and the
                    // arrow's top is b+8+60-90 = b-22dp, so its 90dp height ends level with the
                    // description. Index 0 draws it beneath the other children.
                    arrowParams.rightMargin = kotlin.jvm.internal.DpDigestHelper.dpToPx(228.0f)
                    arrowParams.topMargin = rect.bottom + kotlin.jvm.internal.DpDigestHelper.dpToPx(8.0f) +
                            kotlin.jvm.internal.DpDigestHelper.dpToPx(60.0f) - kotlin.jvm.internal.DpDigestHelper.dpToPx(90.0f)
                    arrowParams.gravity = 8388613
                    maskView.addView(arrowView, 0, arrowParams)
                    // The skip button sits level with the balance top and removes the whole mask
                    // from its parent.
                    val skipView: AcDelayedClickTextView = AcMainVm.GuidingHelper.createDelayedButton(this)
                    val skipParams = FrameLayout.LayoutParams(
                        kotlin.jvm.internal.DpDigestHelper.dpToPx(62.0f),
                        kotlin.jvm.internal.DpDigestHelper.dpToPx(24.0f)
                    )
                    skipParams.leftMargin = kotlin.jvm.internal.DpDigestHelper.dpToPx(16.0f)
                    skipParams.topMargin = rect.top
                    maskView.addView(skipView, skipParams)
                    skipView.setOnClickListener { (maskView.parent as? ViewGroup)?.removeView(maskView) }
                    // The next button is 160x44dp, placed 28dp above the bottom plus the
                    // navigation bar height.
                    val nextView = AcDelayedClickTextView(this)
                    nextView.setText(2131755322)
                    nextView.isAllCaps = true
                    nextView.setTextSize(1, 18.0f)
                    nextView.typeface = AppFonts.primaryFont
                    nextView.gravity = 17
                    nextView.setTextColor(-1)
                    nextView.setBackgroundResource(2131165334)
                    val nextParams = FrameLayout.LayoutParams(
                        kotlin.jvm.internal.DpDigestHelper.dpToPx(160.0f),
                        kotlin.jvm.internal.DpDigestHelper.dpToPx(44.0f)
                    )
                    val baseMargin = kotlin.jvm.internal.DpDigestHelper.dpToPx(28.0f)
                    val context = AppManager.getAppContext()
                    // 导航栏高度，取不到时按 0 处理
                    val navigationBarHeight = try {
                        val res = context.resources
                        res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"))
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                        0
                    }
                    nextParams.bottomMargin = baseMargin + navigationBarHeight
                    nextParams.gravity = 81
                    maskView.addView(nextView, nextParams)
                    // The listener gets the view model, the mask, all its child views, the three
                    // tab views and the hint list, so the following guide steps run from there.
                    nextView.setOnClickListener(
                        GuidingClickListener(
                            vm, maskView, skipView, nextView, describeView, arrowView,
                            mineTab, tabView, shopTab, list
                        )
                    )
                    // This id is how the second-step observer and guideVisibleLiveData find the
                    // mask later.
                    maskView.id = 2131296812
                    maskView.show(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Cleared so the guide is not rebuilt on a replay, and the guide flag is stored in
                // a coroutine.
                mViewModel.coverLayerLiveData.value = null
                lifecycleScope.launch { SpManager.setGuideShown() }
            }

        }
        // 第二步引导：view 为空时移除引导层，否则更新或创建引导层
        mViewModel.coverLayerOfferListLiveData.observe(this) { view: View? ->
            val balanceView: View = mBinding?.tvBalance!!
            // Second guide step: null removes the mask, a view either moves the existing mask to
            // it or builds a new one.
            try {
                // Every GuidingMaskView that is a direct child of the window's root FrameLayout is
                // removed.
                if (view == null) {
                    val content = findViewById<View>(android.R.id.content)
                    val rootView = content.rootView
                    if (rootView is FrameLayout) {
                        val childCount = rootView.childCount
                        for (i in 0 until childCount) {
                            val childAt = rootView.getChildAt(i)
                            if (childAt is GuidingMaskView) {
                                rootView.removeView(childAt)
                            }
                        }
                    }
                } else {
                    val content = findViewById<View>(android.R.id.content)
                    val rootView = content.rootView
                    if (rootView is FrameLayout) {
                        val currentMaskView = rootView.findViewById<GuidingMaskView>(2131296812)
                        // An existing mask is only animated to the new target.
                        if (currentMaskView != null) {
                            AcMainVm.GuidingHelper.animateGuidingMask(currentMaskView, view)
                        } else {
                            val list = ArrayList<View>()
                            val rect = Rect()
                            balanceView.getGlobalVisibleRect(rect)
                            val maskView = GuidingMaskView(this, null)
                            maskView.setBottomColor(Color.parseColor("#DE2d2d2d"))
                            maskView.setAddRoundBorder(false)
                            maskView.setRounBorderWidth(10)
                            maskView.highlightRect = RectF(rect)
                            maskView.targetRects.clear()
                            maskView.invalidate()
                            maskView.highlightPaddingLeft = 0.0f
                            maskView.highlightPaddingTop = 0.0f
                            maskView.highlightPaddingRight = 0.0f
                            maskView.highlightPaddingBottom = 0.0f
                            maskView.setRadius(kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(10.0f))
                            maskView.setOpenAnimation(true)
                            maskView.setCallback { }
                            maskView.isClickable = true
                            // Unlike the first step, hints are anchored to the balance view rather
                            // than the emitted view.
                            AcMainVm.GuidingHelper.addTabGuideHints(this, maskView, balanceView, list)
                            val describeView: View = AcMainVm.GuidingHelper.createDescribedTextView(this, 2131755148)
                            // The description and arrow get ids here, which the first step does
                            // not set.
                            describeView.id = 2131296810
                            describeView.setPadding(kotlin.jvm.internal.DpDigestHelper.dpToPx(16.0f), 0, kotlin.jvm.internal.DpDigestHelper.dpToPx(16.0f), 0)
                            val describeParams = FrameLayout.LayoutParams(
                                kotlin.jvm.internal.DpDigestHelper.dpToPx(200.0f),
                                kotlin.jvm.internal.DpDigestHelper.dpToPx(60.0f)
                            )
                            describeParams.rightMargin = kotlin.jvm.internal.DpDigestHelper.dpToPx(16.0f)
                            describeParams.topMargin = rect.bottom + kotlin.jvm.internal.DpDigestHelper.dpToPx(8.0f)
                            describeParams.gravity = 8388613
                            maskView.addView(describeView, describeParams)
                            val arrowView = ImageView(this)
                            arrowView.setImageResource(2131558493)
                            arrowView.id = 2131296809
                            val arrowParams = FrameLayout.LayoutParams(
                                kotlin.jvm.internal.DpDigestHelper.dpToPx(67.0f),
                                kotlin.jvm.internal.DpDigestHelper.dpToPx(90.0f)
                            )
                            arrowParams.rightMargin = kotlin.jvm.internal.DpDigestHelper.dpToPx(228.0f)
                            arrowParams.topMargin = rect.bottom + kotlin.jvm.internal.DpDigestHelper.dpToPx(8.0f) +
                                    kotlin.jvm.internal.DpDigestHelper.dpToPx(60.0f) - kotlin.jvm.internal.DpDigestHelper.dpToPx(90.0f)
                            arrowParams.gravity = 8388613
                            maskView.addView(arrowView, 0, arrowParams)
                            val skipView: View = AcMainVm.GuidingHelper.createDelayedButton(this)
                            val skipParams = FrameLayout.LayoutParams(
                                kotlin.jvm.internal.DpDigestHelper.dpToPx(62.0f),
                                kotlin.jvm.internal.DpDigestHelper.dpToPx(24.0f)
                            )
                            // The skip button starts 6dp right of the balance view's left edge.
                            skipParams.leftMargin = rect.left + kotlin.jvm.internal.DpDigestHelper.dpToPx(6.0f)
                            skipParams.topMargin = rect.top
                            maskView.addView(skipView, skipParams)
                            skipView.setOnClickListener { (maskView.parent as? ViewGroup)?.removeView(maskView) }
                            // The mask is pointed at the new target before it is shown; this path
                            // adds no next button.
                            AcMainVm.GuidingHelper.animateGuidingMask(maskView, view)
                            maskView.id = 2131296812
                            maskView.show(this)
                            EventManager.sendEvent("new_guide_show1", null)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A visibility signal is forwarded to guidingNoticeOfferList only while a guide mask is on
        // screen; either way the value is cleared.
        mViewModel.guideVisibleLiveData.observe(this) { visible: Boolean? ->
            visible?.let {
                val guidingView = findViewById<GuidingMaskView>(2131296812)
                if (guidingView != null) {
                    LiveDataUtils.guidingNoticeOfferList.postValue(it)
                }
                mViewModel.guideVisibleLiveData.value = null

            }
        }


    }

    /**
     * Picks the dialog by the payload's label. Every branch that shows a dialog sets its dismiss
     * listener to release the next queued task with this payload's id.
     */
    private fun handleShowDialogTask(task: Payload) {
        coil.network.LogNotifyHelper.debug("\u771f\u6b63\u7684\u5f39\u6846" + task.label)
        // A payload without endTime releases the queue with -1.
        val dialogId = task.endTime ?: -1L
        when (task.label) {
            // The cast needs AcNewUserRewardData; on the first task it builds the dialog, later
            // tasks just reshow it.
            AcDialogNewUserReward::class.java.name -> {
                if (dialogNewUserReward == null) {
                    dialogNewUserReward = AcDialogNewUserReward(this, task.data as AcNewUserRewardData)
                }
                if (dialogNewUserReward?.isShowing != true) {
                    dialogNewUserReward?.show()
                }
                dialogNewUserReward?.setOnDismissListener { mViewModel.dialogOrderUtils.next(dialogId) }
            }

            // The payload data must be an Int hint count; an existing dialog is rebound with the
            // new count.
            AcDialogGetDoubleHint::class.java.name -> {
                if (mDialogGetDoubleHint == null) {
                    mDialogGetDoubleHint = AcDialogGetDoubleHint(this, task.data as Int)
                } else {
                    mDialogGetDoubleHint?.let {
                        it.hintCount = task.data as Int
                        it.bindData()
                    }
                }
                if (mDialogGetDoubleHint?.isShowing != true) {
                    mDialogGetDoubleHint?.show()
                }
                mDialogGetDoubleHint?.setOnDismissListener { mViewModel.dialogOrderUtils.next(dialogId) }
            }

            MoneyDialog::class.java.name -> {
                // The reward ShowMoneyManager holds is shown once the activity is resumed; its
                // dismiss (or no reward) finishes the task.
                lifecycleScope.launchWhenResumed {
                    showTaskDialog(dialogId)
                }
            }

            // Shows the sign dialog and animates its two reward numbers up from zero.
            SignSuccessDialog::class.java.name -> {
                if (!dialogSignSuccess.isShowing) {
                    dialogSignSuccess.show()
                }
                val data = task.data
                if (data is AcSignData) {
                    val signDialog = dialogSignSuccess
                    // A run still in progress is cancelled before the new numbers start.
                    signDialog.animatorSet?.cancel()
                    signDialog.binding?.tvDays?.text =
                        AppManager.getAppContext().getString(2131755235) + " " + data.cd
                    try {
                        // Null reward or ndr counts as "0". For reward "120" the text counts 0 to
                        // 120 over 600ms after a 300ms delay; a non-numeric string throws and the
                        // raw strings are shown instead.
                        val reward = (data.reward ?: "0").toInt()
                        val nextReward = (data.ndr ?: "0").toInt()
                        signDialog.animatorSet = AnimatorSet()
                        val rewardAnimator = ValueAnimator.ofInt(0, reward)
                        rewardAnimator.addUpdateListener {
                            signDialog.binding?.tvReward?.text = it.animatedValue.toString()
                        }
                        val nextRewardAnimator = ValueAnimator.ofInt(0, nextReward)
                        nextRewardAnimator.addUpdateListener {
                            signDialog.binding?.tvNextReward?.text = it.animatedValue.toString()
                        }
                        signDialog.animatorSet?.playTogether(rewardAnimator, nextRewardAnimator)
                        signDialog.animatorSet?.setDuration(600L)
                        signDialog.animatorSet?.setStartDelay(300L)
                        signDialog.animatorSet?.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        signDialog.binding?.tvReward?.text = data.reward
                        signDialog.binding?.tvNextReward?.text = data.ndr
                    } finally {
                        // 第 7 天没有下一天奖励
                        val visibility = if (data.cd == 7) View.INVISIBLE else View.VISIBLE
                        // The finally block applies this in both the animated and the fallback
                        // path.
                        signDialog.binding?.tvNextReward?.visibility = visibility
                        signDialog.binding?.ivNextArrow?.visibility = visibility
                        signDialog.binding?.nextRewardBg?.visibility = visibility
                        signDialog.binding?.tvNextTitle?.visibility = visibility
                    }
                }
                dialogSignSuccess.setOnDismissListener { mViewModel.dialogOrderUtils.next(dialogId) }
                // Stored in a coroutine so the sign-success state is remembered.
                lifecycleScope.launch { SpManager.setSignSuccessShown() }
            }

            // The withdraw dialog is reused; each time it is shown the user info is refreshed.
            AcDialogUserGetWithDraw::class.java.name -> {
                if (!dialogWithDraw.isShowing) {
                    dialogWithDraw.show()
                }
                dialogWithDraw.setOnShowListener { AcService.startServiceUpdateUserInfo() }
                dialogWithDraw.setOnDismissListener { mViewModel.dialogOrderUtils.next(dialogId) }
            }

            "AcDialogMedal" -> {
                // Cancelling the old dialog fires its own dismiss listener, which releases the
                // queue with the earlier task's id, before a new dialog is built from the Long
                // data.
                if (dialogMedal?.isShowing == true) {
                    dialogMedal?.cancel()
                }
                dialogMedal = MedalDialog(this, task.data as Long)
                dialogMedal?.setOnDismissListener { mViewModel.dialogOrderUtils.next(dialogId) }
                dialogMedal?.show()
                lifecycleScope.launchWhenCreated {
                    AcService.startServiceUpdateUserInfo()
                }
            }

            "DialogMatchAward_TAG" -> {
                // Same replace-on-every-task pattern as the medal; closing through the dialog's
                // callback refreshes user info.
                if (dialogMatchAward?.isShowing == true) {
                    dialogMatchAward?.cancel()
                }
                dialogMatchAward = MatchAwardDialog(this, task.data as String) {
                    AcService.startServiceUpdateUserInfo()
                }
                dialogMatchAward?.setOnDismissListener { mViewModel.dialogOrderUtils.next(dialogId) }
                dialogMatchAward?.show()
            }

            "DialogNotice_TAG" -> {
                // Data that is not a Notice shows nothing; a valid one gets a new dialog whose
                // click callback receives this activity and the notice.
                val notice = task.data as? Notice
                if (notice != null) {
                    NoticeDialog(this, notice, NoticeClickCallback(this, notice)).apply {
                        setOnDismissListener { mViewModel.dialogOrderUtils.next(dialogId) }
                    }.show()
                }
            }
        }
    }

    /**
     * Returns a new LoadingDialog on every call.
     */
    override fun getILoadingDialog(): ILoadingDialog {
        return LoadingDialog(this)
    }


    /**
     * Click handlers live here as static functions taking the activity; with(activity) gives them
     * access to its private members.
     */
    companion object Starter {
        @JvmStatic
        fun onGoldRecordClick(activity: AcMainActivity, view: View): Unit = with(activity) {
            // On page 4 the title image is visible, so the gold record does not open there.
            if (mBinding?.ivTitleBg?.visibility == View.VISIBLE) return@with
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val goldRecord = dialogGoldRecord
            if (goldRecord != null) {
                // The anchor is the view's bottom in screen pixels, recomputed each click: a view
                // at y 120 that is 48px tall gives 168.
                goldRecord.anchorBottom = location[1] + view.height
            } else {
                // While the record drops down, the icon at the top right is hidden.
                dialogGoldRecord = AcDialogGoldRecord(this, location[1] + view.height, DelayedImageVisibility(this))
            }
            dialogGoldRecord?.show()
            AcService.startServiceUpdateUserInfo()
        }

        @JvmStatic
        fun onCouponClick(activity: AcMainActivity, v: View): Unit = with(activity) {
            if (dialogCoupon == null) {
                dialogCoupon = CouponTipDialog(this, mBinding?.tvCoupon)
            }
            dialogCoupon?.show()
            AcService.startServiceUpdateUserInfo()
        }

        @JvmStatic
        fun launchWhenResumedClick(activity: AcMainActivity, v: View): Unit = with(activity) {
            lifecycleScope.launchWhenResumed {
                upDataMessage(false)
            }
        }

        @JvmStatic
        fun refreshShopTab(activity: AcMainActivity, v: View): Unit = with(activity) {
            val index = mBinding?.homeViewPager?.currentItem!!
            if (index == 3) {
                val fragment = mainAdapter?.getItem(index) as Dismissable?
                fragment?.dismiss()
            }
        }

        @JvmStatic
        fun launchScopeClick(activity: AcMainActivity, v: View): Unit = with(activity) {
            lifecycleScope.launch {
                mViewModel.requestNotice()
            }
        }

        /** A tab's click: shows that tab's page (or refreshes it when it is already showing). */
        @JvmStatic
        fun onTabClicked(activity: AcMainActivity, position: Int, v: View) = activity.showHideFragment(position, false)

        /** Draws a tab in its resting state once it has its size. */
        @JvmStatic
        fun createDefaultTab(tab: AcDropTabVew) = tab.createDefault()

        /** After recreation: every tab back to rest, then the restored page's tab raised. */
        @JvmStatic
        fun resetTabsAfterRestore(savedInstanceState: Bundle, activity: AcMainActivity): Unit = with(activity) {
            // 重建后先复位所有标签，再显示当前页标签
            mLinearLayouts?.forEach { it.reset() }
            // A missing pager counts as page 0.
            showStartMover(mBinding?.homeViewPager?.currentItem ?: 0, null)
        }

        /**
         * NEW_TASK lets a non-activity context start this screen; CLEAR_TOP with SINGLE_TOP reuses
         * a running instance, which then gets the intent in onNewIntent.
         */
        fun start(context: Context) {
            val intent = Intent(context, AcMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)

        }
    }
}
