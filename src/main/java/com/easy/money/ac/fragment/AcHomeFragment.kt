/*
 * Builds the home screen: a collapsing app bar with banner images above a TabLayout bound to a
 * ViewPager2 of three task pages, whose tab labels grow and shrink as the pages scroll.
 * startRefresh registers LiveData observers from AcHomeVm and LiveDataUtils that rebuild the page
 * list, jump to a requested page, toggle per-tab loading indicators, show or hide the tab area and
 * load banners, then builds the tabs and asks the view model for the match switch. setListener
 * wires the click handlers, the app bar listener and the page and tab listeners. The internal to*
 * methods open offer walls or links, most of them deferred with launchWhenResumed until the
 * fragment is resumed.
 */
package com.easy.money.ac.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.transform.RoundedCornersTransformation
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.activity.MainClickDispatcher
import com.easy.money.ac.activity.adapter.AcHomeTabAdapter
import com.easy.money.ac.databinding.AppFragmentHomeNewBinding
import com.easy.money.ac.dialogs.LoadingDialog as AcLoadingDialog
import com.easy.money.ac.fragment.callback.Checkable
import com.easy.money.ac.fragment.callback.ViewProvider
import com.easy.money.ac.fragment.fi.home.Collapsible
import com.easy.money.ac.fragment.fi.home.Expandable
import com.easy.money.ac.fragment.fi.home.HomeActions
import com.easy.money.ac.fragment.fi.home.Selectable
import com.easy.money.ac.fragment.home.AcTaskFragment
import com.easy.money.ac.fragment.home.AcTaskFragmentEasyGo
import com.easy.money.ac.fragment.home.AcTaskFragmentHigh
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.IntegralStartManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.wall.AdGemOfferLauncher
import com.easy.money.ac.managers.wall.AdJoeManager
import com.easy.money.ac.managers.wall.IronSourceManager
import com.easy.money.ac.managers.wall.OkSpinManager
import com.easy.money.ac.managers.wall.TapJoyManager
import com.easy.money.ac.service.AcService
import com.easy.money.app.utils.H5Url
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.view.TabAcTextView
import com.easy.money.ac.vm.AcHomeVm
import com.easy.money.ac.vm.AcMainVm
import com.easy.money.base.expand.show
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_interfaces.LoadingDialog
import com.easy.money.base.p.base_interfaces.PageView
import com.easy.money.base.utils.acUtils.AppUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.delay
import org.json.JSONObject
import kotlin.math.abs

class AcHomeFragment : AcMvpFragment<AcHomeVm>(),
    Checkable, ViewProvider {
    companion object {

        // 设置字号常量
        private val selectedTextSize = kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(18f)
        /**
         * Both sizes are applied with COMPLEX_UNIT_PX, so they are treated as pixel values;
         * textSizeDelta is the amount one tab gains while its neighbour loses it during a swipe.
         */
        private val normalTextSize = kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(12f)

        // 设置偏移量计算系数
        private val textSizeDelta = selectedTextSize - normalTextSize

    }

    /**
     * Set in getContentView; every view access below reads it through a null check or, in a few
     * places, through !!, which throws if the view is not yet bound.
     */
    private var binding: AppFragmentHomeNewBinding? = null

    /**
     * Inflates the layout and keeps the generated binding, so later lifecycle callbacks can reach
     * the views without calling findViewById.
     */
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.app_fragment_home_new, container, false)
        binding = AppFragmentHomeNewBinding.bind(view)
        return view
    }

    /**
     * Returns null when the fragment has no context, for example before it is attached.
     */
    override fun getILoadingDialog(): LoadingDialog? {
        return context?.let { AcLoadingDialog(it) }
    }

    /**
     * Swiping is turned off, so pages change only through tab taps or setCurrentItem calls. The
     * default banner is enqueued first so topImage shows an image before showHolidayBanners
     * possibly replaces it with a remote one.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding?.viewPager?.isUserInputEnabled = false
        binding?.topImage?.let {
            val imageLoader = Coil.imageLoader(it.context)
            val request = ImageRequest.Builder(it.context)
                .data(R.mipmap.app_default_banner)
                .target(it)
                .build()
            imageLoader.enqueue(request)
        }

    }

    /**
     * Created on the first loadTabFragments call and reused after that; other members only read it
     * to look up the fragment at a position.
     */
    internal var tabAdapter: AcHomeTabAdapter? = null

    private var tabMediator: TabLayoutMediator? = null

    /**
     * The tab keys are fixed to "1", "2" and "3", so all three pages are added, in this order. For
     * each one it reuses the first child fragment implementing the matching interface (Selectable,
     * Expandable or Collapsible) and builds a new page with an empty "param1" only when none is
     * found, so fragments that childFragmentManager already holds are not duplicated.
     */
    private fun loadTabFragments() {
        val tabs = arrayListOf("1" , "2" , "3")
        // Cleared first, because this method runs again on every tab emission and would otherwise
        // append duplicate pages.
        fragmentList.clear()
        if (tabs.contains("1")) {
            var fragment =
                childFragmentManager.fragments.find{it is Selectable}
            if (fragment == null) {
                fragment = AcTaskFragment()
                val bundle = Bundle()
                bundle.putString("param1" , "")
                fragment.arguments = bundle
            }
            fragmentList.add(fragment!!)
        }

        if (tabs.contains("2")) {
            var fragment =
                childFragmentManager.fragments.find { it is Expandable}
            if (fragment == null) {
                fragment = AcTaskFragmentEasyGo()
                val bundle = Bundle()
                bundle.putString("param1" , "")
                fragment.arguments = bundle
            }
            fragmentList.add(fragment!!)
        }

        if (tabs.contains("3")) {
            var fragment =
                childFragmentManager.fragments.find { it is Collapsible }
            if (fragment == null) {
                fragment = AcTaskFragmentHigh()
                val bundle = Bundle()
                bundle.putString("param1" , "")
                fragment.arguments = bundle
            }
            fragmentList.add(fragment!!)
        }
        // The first call creates the adapter and attaches it to the pager; later calls refill the
        // existing adapter's list and call notifyDataSetChanged instead of swapping adapters.
        var adapter = tabAdapter
        if (adapter == null) {
            adapter = AcHomeTabAdapter(this)
            tabAdapter = adapter
            adapter.fragments?.clear()
            adapter.fragments?.addAll(fragmentList)
            binding?.viewPager?.adapter = tabAdapter
        } else {
            adapter.fragments?.clear()
            adapter.fragments?.addAll(fragmentList)
            tabAdapter?.notifyDataSetChanged()
        }

        // The previous mediator is detached before a new one is attached, and the !! throws if the
        // view is not bound.
        // TabConfigurator's custom views must be TextView or null, because the listeners cast them
        // with "as TextView?", which throws on any other type.
        tabMediator?.detach()
        // With autoRefresh set to true, the mediator rebuilds its tabs whenever the adapter
        // reports a data change, so the notifyDataSetChanged above also rebuilds the tab views
        // through TabConfigurator.
        tabMediator = TabLayoutMediator(
            binding?.tabLayout!!,
            binding?.viewPager!!,
            true, // 自动刷新
            true, // 平滑滚动
            TabConfigurator(this))
        tabMediator?.attach()

    }


    override fun onPause() {
        super.onPause()
    }

    /**
     * Both service calls run only while the view model is non-null, and start is issued before
     * refresh.
     */
    override fun onResume() {
        super.onResume()
        (viewModel as AcHomeVm?)?.let {
            AcService.start()
        }
        (viewModel as AcHomeVm?)?.let {
            AcService.refresh()
        }
    }

    /**
     * Refreshes the service, then forwards refreshAgain only to the page currently shown, and only
     * if it is a PageView. Any exception, such as an index past the end of an empty fragment list,
     * is caught and printed.
     */
    override fun refreshAgain() {
        try {
            (viewModel as AcHomeVm?)?.let {
                AcService.refresh()
            }
            // Falls back to page 0 when the pager is not bound.
            val position = binding?.viewPager?.currentItem ?: 0
            val fragment = tabAdapter?.fragments?.get(position)
            if (fragment != null && fragment is PageView<*, *> ) {
                fragment.refreshAgain()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setListener() {
        (viewModel as AcHomeVm?)?.matchState?.observe(this) {
            // A true matchState shows the holiday title; false or any later change restores the
            // normal title.
            if (it) {
                binding?.titleText?.text = getString(R.string.app_holiday_world_cup)
            } else {
                binding?.titleText?.text = getString(R.string.app_world_cup)
            }
        }
        (viewModel as AcHomeVm?)?.matchSwitch?.observe(this){
            // The emitted value is ignored: every emission opens the match page, suspended until
            // the fragment is resumed so the web view is not started from the background.
            lifecycleScope.launchWhenResumed {
                openLinkPage()
            }
        }

        binding?.birthdayImage?.setOnClickListener { view ->
            lifecycleScope.launchWhenResumed {
                openSignPage(view)
            }
        }

        // Taps on the top banner are handled by MainClickDispatcher with the code 9 and this
        // fragment.
        binding?.topImage?.setOnClickListener(MainClickDispatcher( this@AcHomeFragment ,  9))
        // 监听AppBarLayout滚动
        binding?.appBarLayout?.addOnOffsetChangedListener(AppBarOffsetListener(this))
        // 注册 ViewPager 页面变化监听回调
        binding?.viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // 在页面滚动时调用
            override fun onPageScrolled(position: Int , positionOffset: Float , positionOffsetPixels: Int) {
                // positionOffset runs from 0 up to but not including 1 while the page at position
                // is dragged toward position + 1.
                super.onPageScrolled(position , positionOffset , positionOffsetPixels)
                val tabs = binding?.tabLayout!!
                // While dragging, the current tab shrinks and the next tab grows by the same share
                // of textSizeDelta. For example, with selected 54 px and normal 36 px (delta 18)
                // and an offset of 0.5, both tabs are 45 px; at 0.25 the current tab is 49.5 px
                // and the next is 40.5 px.
                if (positionOffset > 0) {
                    // 1. 缩小当前标签
                    val currentTextSize = selectedTextSize - abs(textSizeDelta * positionOffset)
                    val currentTab = tabs.getTabAt(position)
                        ?.customView as TextView?
                    currentTab?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX , currentTextSize)
                    // 2. 放大下一个标签
                    val nextTab = tabs.getTabAt(position + 1)?.customView as TextView?
                    val nextSize = normalTextSize + abs(textSizeDelta * positionOffset)
                    nextTab?.setTextSize(TypedValue.COMPLEX_UNIT_PX , nextSize)

                } else {
                    // 1. 放大当前选中标签
                    val currentTab = tabs.getTabAt(position)?.customView as TextView?
                    currentTab?.setTextSize(TypedValue.COMPLEX_UNIT_PX , selectedTextSize)

                    // 2. 确保其他标签保持正常大小
                    for (i in 0 until tabs.tabCount) {
                        // Once the scroll settles, every other tab is reset, but only if it is
                        // larger than normal, which avoids redundant setTextSize calls. Tabs whose
                        // custom view is not a TextView are left untouched.
                        if (i != position) {
                            val tab = tabs.getTabAt(i)
                                ?.customView as TextView?
                            if (tab?.textSize != null && tab.textSize > normalTextSize) {
                                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX , normalTextSize)
                            }
                        }
                    }
                }
            }
        })
        binding?.tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Runs only when the user taps the tab that is already selected.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                try {
                    val fragment = tabAdapter?.let {
                        it.fragments?.get(tab?.position ?: 0)
                    }
                    // Reselecting a tab passes (false, true) to loadData on that page if it
                    // implements HomeActions. A null tab maps to page 0.
                    if (fragment is HomeActions) {
                        fragment.loadData(false , true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The colours come from the application context, so these listeners still work if the
            // fragment's own context is gone.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView?)?.setTextColor(
                    ContextCompat.getColor(AppManager.getAppContext() , R.color.text_select))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView?)?.setTextColor(
                    ContextCompat.getColor(AppManager.getAppContext() , R.color.text_unselect))
            }
        })

        // A true event selects the first tab and collapses the app bar after resume. The value is
        // then reset to null so a later observer does not receive it again; that null reaches this
        // observer too and is ignored.
        LiveDataUtils.homeOfferAllShow.observe(this){
            if(it==true){
                binding?.tabLayout?.getTabAt(0)?.select()
                lifecycleScope.launchWhenResumed {
                    scrollToTop()
                }
                LiveDataUtils.homeOfferAllShow.value = null
            }
        }
    }

    /**
     * Moves the AppBarLayout offset to minus its height, which fully collapses the bar. It does
     * nothing when the behavior is not an AppBarLayout.Behavior, and the cast to
     * CoordinatorLayout.LayoutParams throws if the bar is not inside a CoordinatorLayout.
     */
    private suspend fun scrollToTop() {
        binding?.appBarLayout?.let {
            val params =
                it.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
            val behavior = params.behavior

            if (behavior is AppBarLayout.Behavior) {
                // 完全收起
                behavior.setTopAndBottomOffset(-it.height)
            }
        }

    }
    /**
     * A scratch list that loadTabFragments rebuilds and then copies into the adapter's own list.
     */
    private val fragmentList = ArrayList<Fragment>()

    /**
     * Every observer here is tied to this fragment's lifecycle, and the first loadTabFragments
     * call runs directly, so pages exist before any tab emission arrives.
     */
    override fun startRefresh() {

        (viewModel as AcHomeVm?)?.tab?.observe(this) {
            // Each tab emission rebuilds the pages; the emitted value is not read.
            loadTabFragments()
        }
        (viewModel as AcHomeVm?)?.changeIndex?.observe(this) {
            try {
                // Any changeIndex emission sends the pager back to the first page, and failures
                // are silently ignored.
                binding?.viewPager?.setCurrentItem(0)
            } catch (e: Exception) {
            }
        }
        LiveDataUtils.homeTask.observe(this) {
            if (it != null) {
                // The requested index is clamped to 0 through the last index. With 3 pages, a
                // request of 5 gives max 2 and index 2, and -1 gives 0. With no adapter, max is
                // -1, so coerceAtMost gives -1 and coerceAtLeast lifts it to 0.
                val max = (binding?.viewPager?.adapter?.itemCount ?: 0) - 1
                val index = 0.coerceAtLeast(max.coerceAtMost((it)))
                try {
                    binding?.viewPager?.setCurrentItem(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LiveDataUtils.homeTask.value = null
            }
        }

        LiveDataUtils.doubleToHomeTask.observe(this) {
            if (it != null) {
                // Here the upper bound is the item count rather than the last index, so with 3
                // pages a request of 5 becomes 3, and with no adapter any request becomes 0. The
                // value is reset to null after use, like homeTask.
                val max = binding?.viewPager?.adapter?.itemCount ?: 0
                val index = 0.coerceAtLeast(max.coerceAtMost((it)))
                try {
                    binding?.viewPager?.setCurrentItem(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LiveDataUtils.doubleToHomeTask.value = null
            }
        }
        (viewModel as AcHomeVm?)?.closeLoading?.observe(this) {
            // The index is range-checked against the tab count before lookup. Only tabs whose
            // custom view is a TabAcTextView react: loadLoading true starts its indicator and
            // false stops it.
            if (it != null && it.loadIndex() >= 0 && it.loadIndex() < (binding?.tabLayout?.tabCount ?: 0)) {
                val tabView = binding?.tabLayout?.getTabAt(it.loadIndex())?.customView
                tabView?.let { view ->
                    if (view is TabAcTextView){
                        if (it.loadLoading()){
                            view.startShow()
                        }else{
                            view.stopShow()
                        }
                    }
                }
            }
        }
        (viewModel as AcHomeVm?)?.lineLoadingRunning?.observe(this) {
        }
        // true lets the toolbar scroll away, enables nested scrolling and shows the tabs and
        // pages. false pins the toolbar, expands the app bar and hides the tabs and pager. null is
        // ignored.
        LiveDataUtils.homeOfferShow.observe(this){
            if(it!=null) {
                if (it) {
                    binding?.coordinatorLayout?.isNestedScrollingEnabled = true
                    val params = binding?.toolbarLayout?.layoutParams as? AppBarLayout.LayoutParams
                    if (params != null) {
                        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    }
                    binding?.tabLayout?.visibility = View.VISIBLE
                    binding?.viewPager?.visibility = View.VISIBLE
                } else {
                    val params = binding?.toolbarLayout?.layoutParams as? AppBarLayout.LayoutParams
                    if (params != null) {
                        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                    }
                    binding?.coordinatorLayout?.isNestedScrollingEnabled = false
                    binding?.appBarLayout?.setExpanded(true)
                    binding?.tabLayout?.visibility = View.GONE
                    binding?.viewPager?.visibility = View.GONE
                }
            }
        }
        // A non-null banner list is passed to IntegralStartManager only while an activity is
        // attached. Only the first banner is shown, with 12 dp rounded corners. For a null or
        // empty list, selectedBanner is null, and that null is what the click listener receives.
        LiveDataUtils.bannerData.observe(this){
            val banners=it
            activity?.let { act ->
                if(banners!=null)
                IntegralStartManager.updateStartTypes(banners, act)
            }
            val selectedBanner = banners?.getOrNull(0)
            binding?.backgroundImage?.let {bac-> bac.load(selectedBanner?.img){
                transformations( RoundedCornersTransformation(kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(12f) , kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(12f),
                    kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(12f) , kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(12f)))
            };bac.setOnClickListener(BannerClickListener(selectedBanner, this)) }
        }
        // 初始化TAB
        loadTabFragments()

        // Banner updates from firstDataH5 are applied only once the fragment is resumed.
        LiveDataUtils.firstDataH5.observe(this) {
            lifecycleScope.launchWhenResumed {
              showHolidayBanners(it)
            }
        }
      (viewModel as AcHomeVm?)?.loadMatchSwitch(false)
    }

    override fun closeLoading() {
        super.closeLoading()

    }

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment and not the
     * activity.
     */
    override fun getBaseViewModel(): AcHomeVm {
        return ViewModelProvider(this).get(AcHomeVm::class.java)
    }

    /**
     * Opens the match H5 page and passes the fragment's root view to the starter. requireContext
     * would throw if detached, but the callers run it only after resume.
     */
    private suspend fun openLinkPage() {
        // 打开H5
        val context = requireContext()
        val url = H5Url.loadH5Match()
        AcWebViewActivity.Starter
            .startWebView(
                context ,
                url ,
                false , getView())

    }
    /**
     * Like openLinkPage, but opens the sign page and passes the tapped view instead of the root
     * view.
     */
    private suspend fun openSignPage(view: View) {
        // 打开H5
        val context = requireContext()
        val url = H5Url.loadH5Sign()
        AcWebViewActivity.Starter
            .startWebView(
                context ,
                url ,
                false , view)

    }
    /**
     * Reads two keys from the JSON. A missing key yields the default "", while a null object
     * yields null and skips that block. flag_holiday drives closeImage and the activity-scoped
     * AcMainVm.holidayIconShow flag, and luckyeasygappx_holiday_match drives the top banner.
     */
    private suspend fun showHolidayBanners(it:JSONObject?){
        val result = it
        // 读取远程图标数据
        val urlIcon = try {
            it?.optString(
                "flag_holiday" , ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (urlIcon != null) {
            var isShusString = false
            if (urlIcon.isNotEmpty()) {
                binding?.closeImage?.visibility= View.VISIBLE
                binding?.closeImage?.let {
                    it.load(urlIcon){
                        listener(object : ImageRequest.Listener{
                            override fun onSuccess(
                                request: ImageRequest,
                                metadata: ImageResult.Metadata,
                            ) {
                                // isShusString is read inside post, which runs after the branch
                                // below has already set it to true, so a successful load reports
                                // true.
                                binding?.closeImage?.post {
                                    try {
                                        activity?.let {activity->
                                            ViewModelProvider(activity).get(
                                                AcMainVm::class.java).holidayIconShow.postValue(isShusString)
                                        }
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }

                                }
                            }
                        })
                    }
                }
                // Set right after the load is enqueued; the success callback reads this value
                // later, not the initial false.
                isShusString=true
            } else {
                // An empty flag hides the icon and posts false to the activity view model without
                // loading anything.
                binding?.closeImage?.visibility= View.GONE
                isShusString=false
                binding?.closeImage?.post {
                    try {
                        activity?.let {activity->
                            ViewModelProvider(activity).get(
                                AcMainVm::class.java).holidayIconShow.postValue(isShusString)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

            }
        }
        // 读取远程图标数据
        val url = try {
            result?.optString(
                "luckyeasygappx_holiday_match" , ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // A non-empty URL replaces the top banner and uses the default banner as placeholder; an
        // empty URL reloads the default banner. The method returns early if topImage is not bound.
        if (url != null) {
            val bannerView = binding?.topImage ?: return
            val imageLoader = Coil.imageLoader(bannerView.context)
            val requestBuilder = ImageRequest.Builder(bannerView.context)

            if (url.isNotEmpty()) {
                requestBuilder.data(url)
                    .target(bannerView) // 设置目标 ImageView
                    .placeholder(R.mipmap.app_default_banner) // 占位图
            } else {
                requestBuilder.data(R.mipmap.app_default_banner)
                    .target(bannerView) // 设置目标 ImageView

            }

            // 加载图片
            imageLoader.enqueue(requestBuilder.build())
        }
    }

    /**
     * The tab layout is what this fragment exposes as its top view through ViewProvider.
     */
    override fun getTopView(): View? {
        return binding?.tabLayout
    }

    /**
     * Always reports unchecked.
     */
    override fun isChecked(): Boolean {
        return false
    }


    /**
     * Launches the AdGem offer after resume, with the stored user id or "" when none is saved.
     */
    internal fun toAdGem() {
        lifecycleScope.launchWhenResumed {
            // 打开offerWall
            AdGemOfferLauncher.launchOffer(AppManager.getAppContext() ,
                SpManager.getUserId()?:""
            )
        }
    }

    /**
     * Shows the task-add failure message only when the result is false.
     */
    private fun onAdjoeResult(it: Boolean) {
        if (!it)
            show(
                AppManager.getAppContext()
                    .getString(R.string.app_task_add_faild))
    }

    /**
     * Does nothing unless it is true. Inside the callback, it is the offerwall result, not the
     * parameter. A first failure schedules one retry through delayedAdjoe; only a failed retry
     * shows the failure message, so at most two attempts are made.
     */
    internal fun toAdjoe(it: Boolean) {
        if (!it) return
        AdJoeManager.initAndShowOfferwall(
            AppManager.getAppContext() ,
        ) {
            // 首次失败时延迟重试一次
            if (!it) {
                lifecycleScope.launchWhenResumed {
                    delayedAdjoe()
                }
            }
        }
    }

    /**
     * Waits 1000 ms before the second and last attempt, then reports its result through
     * onAdjoeResult.
     */
    private suspend fun delayedAdjoe() {
        delay(1000)
        AdJoeManager.initAndShowOfferwall(
            AppManager.getAppContext() ,
        ) {
            onAdjoeResult(it)
        }
    }

    /**
     * Shown only after resume and only while an activity is attached; otherwise nothing happens.
     */
    internal fun toIronSource() {
        lifecycleScope.launchWhenResumed {
            activity?.let { AcActivity->
                IronSourceManager.showWall(AcActivity)
            }
        }
    }

    /**
     * The link, which may be null, is passed unchanged to AppUtils.openLink after resume.
     */
    internal fun toLinkUrl(linkUrl: String?) {
        lifecycleScope.launchWhenResumed {
            AppUtils.openLink(linkUrl)
        }
    }

    /**
     * Opens the OkSpin offer wall after resume, and only when it is true.
     */
    internal fun toOkSpin(it: Boolean) {
        if (!it) return
        lifecycleScope.launchWhenResumed {
            OkSpinManager.openOfferWall()
        }
    }

    /**
     * Like toAdGem, it uses "" when no user id is stored, and it also needs an attached activity
     * at resume time.
     */
    internal fun toTapJoy(it: Boolean) {
        if (!it) return
        lifecycleScope.launchWhenResumed {
            // 打开offerWall
            val userId = SpManager.getUserId()?:""
            activity?.let {
                TapJoyManager.openOfferWall(
                    it ,
                    userId ,
                    false
                )
            }
        }
    }
}
