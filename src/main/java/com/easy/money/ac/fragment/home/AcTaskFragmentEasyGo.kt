/*
 * Shows a list of offers from AcTaskVm in a RecyclerView and opens a web detail page for a task
 * the view model creates from a tapped offer. startRefresh wires the LiveData observers and starts
 * the first load, and onResume reloads without a loading indicator. Loading state is sent to the
 * parent AcHomeFragment's AcHomeVm as a CloseLoading with index 1. showLoading, hideLoading and
 * showEmptyState switch between the animation, the list and the empty-state views.
 */
package com.easy.money.ac.fragment.home

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.activity.MainClickDispatcher
import com.easy.money.ac.activity.adapter.AcTaskAdapterList
import com.easy.money.ac.databinding.AppFragmentHomeTaskFragmentNewBinding
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.enpty.CloseLoading
import com.easy.money.ac.fragment.AcHomeFragment
import com.easy.money.ac.fragment.fi.home.Expandable
import com.easy.money.ac.fragment.fi.home.HomeActions
import com.easy.money.ac.managers.EventManager
import com.easy.money.app.utils.H5Url
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.vm.AcHomeVm
import com.easy.money.ac.vm.AcTaskVm
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_interfaces.ILoadingDialog
import kotlin.jvm.internal.DpDigestHelper

class AcTaskFragmentEasyGo : AcMvpFragment<AcTaskVm>(), HomeActions, Expandable {
    /**
     * Set in getContentView. Every use goes through a safe call, so view work is skipped while it
     * is null.
     */
    private var binding: AppFragmentHomeTaskFragmentNewBinding? = null
    private var adapter: AcTaskAdapterList? = null
    companion object{
        const val DEFAULT_TYPE:Int = 0
    }


    /**
     * Runs inside launchWhenResumed, so a call made while paused waits until the fragment resumes.
     * A null showLoading counts as true.
     */
    override fun loadData(showLoading: Boolean?, toFirst: Boolean?) {
        //刷新数据列表 任务列表
        lifecycleScope.launchWhenResumed {
            (viewModel as? AcTaskVm)?.loadData("1",showLoading ?: true, false)
            // Elvis binds tighter than the comparison, so this reads (itemCount ?: 0) > 0. A
            // missing adapter or an empty list skips the scroll.
            if (toFirst == true&&adapter?.itemCount?:0>0){
                binding?.listView?.smoothScrollToPosition(0)
            }

        }

    }

    /**
     * Each countdown tick asks AcTaskVm to refresh the double-task countdowns in the current list
     * and adapter.
     */
    override fun setListener() {
        binding?.subtitleText?.setOnClickListener(MainClickDispatcher(this,10))
        (viewModel as? AcTaskVm)?.countDownTimerLiveData?.observe(this) { doubleCountDown ->
             AcTaskVm.refreshDoubleTaskCountdowns(this@AcTaskFragmentEasyGo,binding?.listView,adapter)
        }

    }

    override fun refreshAgain() {
        loadData(true)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A tapped offer is passed to loadCreateTask. The second lambda argument is ignored, and
        // the created task arrives later through createTaskLiveData.
        adapter = AcTaskAdapterList(requireContext(), false) { offer, isFull ->
            (viewModel as? AcTaskVm)?.loadCreateTask(offer)
        }
        binding?.listView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.listView?.adapter = adapter
        // Adds bottom space only under the final adapter item so it can scroll clear of the screen
        // edge. Every other item gets a bottom offset of 0.
        binding?.listView?.addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // For a list of 5 items, only position 4 matches, since 4 + 1 == 5. A detached
                // view reports -1 and never matches a non-empty adapter.
                val isLastItem =  adapter != null && position + 1 == adapter.itemCount
                val expandedHeight = if (isLastItem) DpDigestHelper.dpToPx(72F) else 0  // 最后一项底部留白
                outRect.bottom = expandedHeight
            }
        })

    }


    /**
     * Keeps the binding so the other methods can reach the views.
     */
    override fun getContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return AppFragmentHomeTaskFragmentNewBinding.inflate(inflater, parent).also { binding = it }.rootView
    }

    override fun getILoadingDialog(): ILoadingDialog? {
        return context?.let { LoadingDialog(it) }
    }

    /**
     * Scoped to this fragment, so the same AcTaskVm survives configuration changes.
     */
    override fun getBaseViewModel(): AcTaskVm {
        return ViewModelProvider(this)[AcTaskVm::class.java]
    }

    override fun onResume() {
        super.onResume()
        loadData(false)

    }

    /**
     * Tells the parent home screen that loading at index 1 has finished, then stops the local
     * animation.
     */
    override fun closeLoading() {
        super.closeLoading()
        val parentFragment = parentFragment
         if (parentFragment is AcHomeFragment){
             // ViewModelProvider on the parent returns the AcHomeVm instance owned by the parent,
             // so the parent sees this update.
             val acHomeVm = ViewModelProvider(parentFragment)[AcHomeVm::class.java]
             acHomeVm?.closeLoading?.postValue(CloseLoading().apply {
                 index = 1
                 loading = false
             })
        }
        binding?.animationView?.visibility = View.GONE
        binding?.animationView?.cancelAnimation()
    }

    /**
     * Registers the observers before the first loadData(true), so the first results are not
     * missed.
     */
    override fun startRefresh() {
        (viewModel as? AcTaskVm)?.offerListLiveData?.observe(this){
            adapter?.setItems(it)
            // Only the first offer is passed to showJudgmentHint, and an empty list skips it.
            if (it.isNotEmpty()) {
                (viewModel as? AcTaskVm)?.showJudgmentHint(requireActivity(),it[0])
            }
        }
        (viewModel as? AcTaskVm)?.createTaskLiveData?.observe(this){
            // Null values are skipped, which lets the reset below clear a handled task without
            // reopening the page.
            it?.let { task ->
                lifecycleScope.launchWhenResumed {
                    // After the page opens, createTaskLiveData is set back to null so the same
                    // task does not reopen on the next emission.
                    getContext()?.let { context ->
                        EventManager.sendEvent("af_tasklist_to_offerinfo", null)
                        AcWebViewActivity.Starter.start(context,H5Url.loadH5DetailsPage(task.offerData?.oid?:"", task.tid?:""))
                    }
                    (viewModel as? AcTaskVm)?.createTaskLiveData?.value = null
                }
            }
        }
        (viewModel as? AcTaskVm)?.lineLoadingLiveData?.observe(this){
            // Forwards each loading flag from the view model to the parent home screen, using
            // index 1.
            val parentFragment = parentFragment
            if (parentFragment is AcHomeFragment){
                val acHomeVm = ViewModelProvider(parentFragment)[AcHomeVm::class.java]
                acHomeVm?.closeLoading?.postValue(CloseLoading().apply {
                    index = 1
                    loading = it
                })
            }
        }
        (viewModel as? AcTaskVm)?.vpToFirstLiveData?.observe(this, EasyGoFragmentObserver())
        LiveDataUtils.refreshNewTasks.observe(this){
            // A null value is ignored, and any other value triggers a reload with default
            // arguments.
            if (it==null) return@observe
            loadData()
        }
        loadData(true)

    }

    /**
     * Any message is treated as a network failure. The empty state is shown and networkErrorMain
     * is set to true for the main screen.
     */
    override fun showMessage(msg: String?) {
        closeLoading()
        showFailure(0, "")
        LiveDataUtils.networkErrorMain.postValue(true)
    }

    /**
     * Clears the list and shows the icon, title and subtitle.
     */
    fun showEmptyState() {
        closeLoading()
        adapter?.setItems(ArrayList())
        binding?.iconImage?.visibility = View.VISIBLE
        binding?.subtitleText?.visibility = View.VISIBLE
        binding?.titleText?.visibility = View.VISIBLE
    }

    /**
     * Hides the empty-state views and the animation and shows the list.
     */
    override fun hideLoading() {
        closeLoading()
        // 隐藏空状态，显示列表
        binding?.iconImage?.visibility = View.GONE
        binding?.subtitleText?.visibility = View.GONE
        binding?.titleText?.visibility = View.GONE
        binding?.listView?.visibility = View.VISIBLE
        binding?.animationView?.visibility = View.GONE
        binding?.animationView?.cancelAnimation()
    }

    /**
     * Empties the list before the animation starts, so old offers are not shown under it.
     */
    override fun showLoading(msg: String?) {
        adapter?.setItems(ArrayList())
        // 隐藏空状态，显示加载动画
        binding?.iconImage?.visibility = View.GONE
        binding?.subtitleText?.visibility = View.GONE
        binding?.titleText?.visibility = View.GONE
        binding?.animationView?.playAnimation()
        binding?.animationView?.visibility = View.VISIBLE
    }

    /**
     * For every error code, the empty state is shown.
     */
    override fun showError(code: Int, msg: String?) {
        val text = getString(R.string.refresh)
        val string = getString(R.string.empty_text)
        showEmptyState()
    }

    override fun showFailure(code: Int, msg: String?) {
        val text = getString(R.string.refresh)
        val string = getString(R.string.empty_text)
        showEmptyState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.get("param1")
        }
    }
}
