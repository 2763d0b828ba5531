/*
 * Shows a list of task offers in a RecyclerView and keeps it in step with the LiveData streams of
 * a fragment-scoped AcTaskVm. initView builds the adapter and list, and setListener wires the
 * click handlers and the countdown refresh. startRefresh subscribes to the view model's streams
 * and then starts the first load. Every load goes through loadData, which calls the view model
 * with "0" once the fragment is resumed. showLoading, hideLoading, showError, showFailure and
 * showMessage switch the screen between the list, an empty placeholder and an animation, and
 * loading state is also posted to the parent AcHomeFragment's AcHomeVm as a CloseLoading with
 * index 0.
 */
package com.easy.money.ac.fragment.home

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcRunningActivity
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.activity.MainClickListener
import com.easy.money.ac.activity.TaskClickListener
import com.easy.money.ac.activity.adapter.AcTaskAdapterList
import com.easy.money.ac.databinding.AppFragmentHomeTaskFragmentNewBinding
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.enpty.CloseLoading
import com.easy.money.ac.fragment.AcHomeFragment
import com.easy.money.ac.fragment.fi.home.HomeActions
import com.easy.money.ac.fragment.fi.home.Selectable
import com.easy.money.ac.managers.EventManager
import com.easy.money.app.utils.H5Url
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.vm.AcHomeVm
import com.easy.money.ac.vm.AcMainVm
import com.easy.money.ac.vm.AcTaskVm
import com.easy.money.base.datastore.getBoolean
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_interfaces.ILoadingDialog

class AcTaskFragment : AcMvpFragment<AcTaskVm>(), HomeActions, Selectable {

    /**
     * Stays null until initView creates it, so calls made earlier through adapter?. do nothing.
     */
    var adapter: AcTaskAdapterList? = null

    /**
     * Set in getContentView, and every later access uses ?. so a missing binding skips the UI
     * update instead of throwing.
     */
    var binding: AppFragmentHomeTaskFragmentNewBinding? = null

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = AppFragmentHomeTaskFragmentNewBinding.inflate(inflater, container)
        return binding!!.rootView
    }

    override fun getBaseViewModel(): AcTaskVm {
        // Scoping the provider to this fragment returns the same AcTaskVm for the fragment's
        // lifetime, including across configuration changes.
        return ViewModelProvider(this).get(AcTaskVm::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.get("param1")
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The item callback opens the running-task screen for running offers. For any other offer
        // it asks the view model to create a task, and the result arrives through
        // createTaskLiveData, observed in startRefresh.
        adapter = AcTaskAdapterList(requireContext(), false) { offerData, isRunning ->
            if (isRunning) {
                openRunningTask()
            } else {
                viewModel.let {
                    if (it is AcTaskVm) {
                        it.loadCreateTask(offerData)
                    }
                }
            }
        }
        binding?.listView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.listView?.adapter = adapter
        binding?.listView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adapter positions are zero-based, so position + 1 equals itemCount only for the
                // last item. With 5 items, only position 4 gets the bottom offset.
                if ((parent.getChildAdapterPosition(view) + 1) == parent.adapter?.itemCount) {
                    outRect.bottom = kotlin.jvm.internal.DpDigestHelper.dpToPx(66f)
                } else {
                    // The outRect is reused between calls, so every other item is reset to 0
                    // explicitly.
                    outRect.bottom = 0
                }
            }
        })
    }

    override fun loadData(showLoading: Boolean?, toFirst: Boolean?) {
        // launchWhenResumed suspends until the fragment is resumed, so a load requested while
        // paused runs when the user returns.
        lifecycleScope.launchWhenResumed {
            (viewModel as? AcTaskVm)?.loadData("0", showLoading ?: true, true)
            // Scrolls back to the top only when toFirst is explicitly true and the adapter already
            // has items.
            if ((toFirst == true) && ((adapter?.itemCount ?: 0) > 0)) {
                binding?.listView?.smoothScrollToPosition(DEFAULT_POSITION)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume without the loading indicator. toFirst stays null, so the list
        // is not scrolled.
        loadData(false)
    }

    override fun setListener() {
        binding?.badgeImage?.setOnClickListener(TaskClickListener(this, 9))
        binding?.subtitleText?.setOnClickListener(MainClickListener(this, 11))
        (viewModel as? AcTaskVm)?.countDownTimerLiveData?.observe(this) {
            if (viewModel is AcTaskVm) {
                AcTaskVm.refreshDoubleTaskCountdowns(this, binding?.listView, adapter)
            }
        }
    }

    override fun startRefresh() {
        (viewModel as? AcTaskVm)?.topRunningNumberLiveData?.observe(this) {
            // The badge, footer count, label and arrow are shown together only for a positive
            // count. Zero or any negative count hides all four.
            if (it > 0) {
                binding?.badgeImage?.isVisible = true
                binding?.footerText?.isVisible = true
                binding?.emptyText?.isVisible = true
                binding?.arrowImage?.isVisible = true
                binding?.footerText?.text = it.toString()
            } else {
                binding?.badgeImage?.isGone = true
                binding?.footerText?.isGone = true
                binding?.emptyText?.isGone = true
                binding?.arrowImage?.isGone = true
            }
        }
        (viewModel as? AcTaskVm)?.offerListLiveData?.observe(this) {
            adapter?.setItems(it)
            // The hint is built only from the first offer, and the emptiness check prevents an
            // index error on an empty list.
            if (it.isNotEmpty()) {
                (viewModel as? AcTaskVm)?.showJudgmentHint(requireActivity(), it[DEFAULT_POSITION])
            }
            it.clear()
            lifecycleScope.launchWhenResumed {
                // The runnable is posted one second later only while the stored "cover_layer_show"
                // flag is false.
                if (!getBoolean("cover_layer_show")) {
                    binding?.listView?.postDelayed(TaskStateRunnable(this@AcTaskFragment), 1000L)
                }
            }
        }
        (viewModel as? AcTaskVm)?.createTaskLiveData?.observe(this) {
            // LiveData delivers its latest value again to new observers. The null check, together
            // with the reset to null after navigation, keeps the details page from reopening.
            if (it != null) {
                lifecycleScope.launchWhenResumed {
                    context?.let { context ->
                        EventManager.sendEvent("af_tasklist_to_offerinfo", null)
                        // A missing oid or tid is passed to the URL builder as an empty string.
                        val h5Url = H5Url.loadH5DetailsPage(it.offerData?.oid ?: "", it.tid ?: "")
                        AcWebViewActivity.start(context, h5Url)
                    }
                    (viewModel as? AcTaskVm)?.createTaskLiveData?.value = null
                }
            }
        }
        (viewModel as? AcTaskVm)?.lineLoadingLiveData?.observe(this) {
            // Forwarded only when hosted in AcHomeFragment, which lets the parent show or hide its
            // own loading for index 0.
            if (parentFragment is AcHomeFragment) {
                ViewModelProvider(parentFragment as AcHomeFragment).get(AcHomeVm::class.java)?.closeLoading?.
                postValue(CloseLoading().apply {
                    index = 0
                    loading = it
                })
            }
        }
        (viewModel as? AcTaskVm)?.vpToFirstLiveData?.observe(this, TaskFragmentObserver())
        // Any non-null value triggers a reload with the defaults: loading shown and no scroll.
        LiveDataUtils.refreshNewTasks.observe(this) {
            if (it != null) {
                loadData()
            }
        }
        // Runs after all observers are registered, so no result of this first load is missed.
        loadData(true)
        LiveDataUtils.guidingNoticeOfferList.observe(this) {
            if (it != null) {
                // Posts the first row's view to the activity-scoped AcMainVm only when the list is
                // visible and has at least one item. Otherwise it posts null. The view holder may
                // also be null if that row is not laid out yet.
                if (binding?.listView?.isVisible == true) {
                    if ((adapter?.itemCount ?: 0) >= 1) {
                        val viewHolder = binding?.listView?.findViewHolderForAdapterPosition(DEFAULT_POSITION)
                        activity?.let { ac -> ViewModelProvider(ac).get(AcMainVm::class.java).coverLayerOfferListLiveData.
                        postValue(viewHolder?.itemView) }
                    } else {
                        activity?.let { ac -> ViewModelProvider(ac).get(AcMainVm::class.java).coverLayerOfferListLiveData.postValue(null) }
                    }
                } else {
                    activity?.let { ac -> ViewModelProvider(ac).get(AcMainVm::class.java).coverLayerOfferListLiveData.postValue(null) }
                }
                // Cleared after handling so the same request is not processed again when the
                // observer is re-registered.
                LiveDataUtils.guidingNoticeOfferList.value = null
            }
        }
    }

    override fun getILoadingDialog(): ILoadingDialog? {
        // Returns null while the fragment has no context.
        return context?.let { LoadingDialog(it) }
    }

    override fun showError(code: Int, message: String?) {
        getString(R.string.refresh)
        getString(R.string.get_data_failed_message)
        // Both error paths end in the same empty placeholder.
        showEmptyPlaceholder()
    }

    override fun showFailure(code: Int, message: String?) {
        getString(R.string.refresh)
        getString(R.string.get_data_failed_message)
        showEmptyPlaceholder()
    }

    fun showEmptyPlaceholder() {
        closeLoading()
        // Posting true to guidingNoticeOfferList reaches the observer in startRefresh. With
        // itemCount now 0, that observer posts null to AcMainVm.
        adapter?.setItems(ArrayList())
        binding?.iconImage?.isVisible = true
        binding?.subtitleText?.isVisible = true
        binding?.titleText?.isVisible = true
        LiveDataUtils.guidingNoticeOfferList.postValue(true)
    }

    override fun refreshAgain() {
        loadData(true)
    }

    override fun showLoading(message: String?) {
        // Empties the list and hides the placeholder while the animation plays.
        adapter?.setItems(ArrayList())
        binding?.iconImage?.isVisible = false
        binding?.subtitleText?.isVisible = false
        binding?.titleText?.isVisible = false
        binding?.animationView?.playAnimation()
        binding?.animationView?.isVisible = true
    }

    override fun showMessage(message: String?) {
        closeLoading()
        // Routes through showFailure to show the placeholder, then raises the network error flag
        // on LiveDataUtils.networkErrorMain.
        showFailure(0, "")
        LiveDataUtils.networkErrorMain.postValue(true)
    }

    override fun hideLoading() {
        closeLoading()
        // The reverse of showLoading: the placeholder is hidden, the list is shown and the
        // animation is stopped.
        binding?.iconImage?.isGone = true
        binding?.subtitleText?.isGone = true
        binding?.titleText?.isGone = true
        binding?.listView?.isVisible = true
        binding?.animationView?.isVisible = false
        binding?.animationView?.cancelAnimation()
    }

    override fun closeLoading() {
        // Also tells the parent AcHomeVm that loading for index 0 has ended.
        super.closeLoading()
        if (parentFragment is AcHomeFragment) {
            ViewModelProvider(parentFragment as AcHomeFragment).get(AcHomeVm::class.java)?.closeLoading?.
            postValue(CloseLoading().apply {
                index = 0
                loading = false
            })
        }
        binding?.animationView?.isVisible = false
        binding?.animationView?.cancelAnimation()
    }

    fun openRunningTask() {
        // The activity starts only once the fragment is resumed, so a tap made while paused opens
        // it on return.
        lifecycleScope.launchWhenResumed {
            activity?.let { AcRunningActivity.startActivity(it) }
        }
    }

    companion object {
        /**
         * Index of the first item, used for the scroll, the judgment hint and the guidance view.
         */
        const val DEFAULT_POSITION = 0
    }
}
