/*
 * Shows a list of task offers loaded through AcTaskVm with the argument "2", switching between a
 * loading animation, the list and an empty state. When an item is tapped, a task is created, and
 * the result opens a web details page. startRefresh registers the LiveData observers and starts
 * the first load, and onResume reloads on every resume. Loading state is also reported to the
 * parent AcHomeVm through CloseLoading messages tagged with index 2, but only when the parent
 * fragment is an AcHomeFragment.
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
import com.easy.money.ac.activity.MainClickListener
import com.easy.money.ac.activity.adapter.AcTaskAdapterList
import com.easy.money.ac.databinding.AppFragmentHomeTaskFragmentNewBinding
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.enpty.CloseLoading
import com.easy.money.ac.fragment.AcHomeFragment
import com.easy.money.ac.fragment.fi.home.Collapsible
import com.easy.money.ac.fragment.fi.home.HomeActions
import com.easy.money.ac.managers.EventManager
import com.easy.money.app.utils.H5Url
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.vm.AcHomeVm
import com.easy.money.ac.vm.AcTaskVm
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_interfaces.LoadingDialogCallback
import kotlin.jvm.internal.DpDigestHelper

class AcTaskFragmentHigh : AcMvpFragment<AcTaskVm>(), HomeActions, Collapsible {
    /**
     * Set in getContentView and null before it, which is why every view access goes through a safe
     * call.
     */
    private var binding: AppFragmentHomeTaskFragmentNewBinding? = null
    private var adapter: AcTaskAdapterList? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.get(ARG_PARAM1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes false as showLoading, unlike startRefresh and refreshAgain, which pass true.
        loadData(false)
    }

    override fun getContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // Stores the binding as a side effect before returning the root of the inflated hierarchy.
        return AppFragmentHomeTaskFragmentNewBinding.inflate(inflater, parent)
            .also { binding = it }.rootView
    }

    override fun getBaseViewModel(): AcTaskVm {
        return ViewModelProvider(this).get(AcTaskVm::class.java)
    }

    override fun getILoadingDialog(): LoadingDialogCallback? {
        return context?.let { LoadingDialog(it) }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // A tap asks the view model to create a task for that item, and the result comes back
        // through createTaskLiveData, which is observed in startRefresh.
        adapter = AcTaskAdapterList(requireContext(), false) { data, _ ->
            viewModel?.loadCreateTask(
                data
            )
        }
        binding?.listView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.listView?.adapter = adapter
        binding?.listView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // With 5 items, the row at position 4 gives 4 + 1 == 5, so only that row gets the
                // 72 dp bottom gap.
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // Extra bottom space below the last item only
                if (adapter != null && position + 1 == adapter.itemCount) {
                    outRect.bottom = DpDigestHelper.dpToPx(72f)
                } else {
                    // The offset is reset explicitly because the same rect is reused for every
                    // row.
                    outRect.bottom = 0
                }
            }
        })
    }

    override fun showError(code: Int, error: String?) {
        val title = getString(R.string.refresh)
        val content = getString(R.string.hint_server_exception)
        // Errors and failures both end in the same empty state.
        showEmptyViews()
    }


    override fun showFailure(code: Int, msg: String?) {
        val title = getString(R.string.refresh)
        val content = getString(R.string.hint_server_exception)
        showEmptyViews()
    }

    override fun showLoading(message: String?) {
        // The items are cleared so that only the animation is visible while loading.
        adapter?.setItems(ArrayList())
        binding?.iconImage?.visibility = View.GONE
        binding?.subtitleText?.visibility = View.GONE
        binding?.titleText?.visibility = View.GONE
        binding?.animationView?.playAnimation()
        binding?.animationView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // closeLoading also tells the parent view model that loading has finished.
        closeLoading()
        binding?.iconImage?.visibility = View.GONE
        binding?.subtitleText?.visibility = View.GONE
        binding?.titleText?.visibility = View.GONE
        binding?.listView?.visibility = View.VISIBLE
        binding?.animationView?.visibility = View.GONE
        binding?.animationView?.cancelAnimation()
    }

    override fun closeLoading() {
        super.closeLoading()
        // The AcHomeVm is requested from the parent fragment's ViewModelProvider, so it is the
        // instance the parent holds. With any other parent, nothing is reported.
        when (parentFragment) {
            is AcHomeFragment -> {
                val vm =
                    ViewModelProvider((parentFragment as AcHomeFragment)).get(AcHomeVm::class.java)
                vm.closeLoading.postValue(CloseLoading().apply {
                    index = 2
                    loading = false
                })
            }
        }
        binding?.animationView?.visibility = View.GONE
        binding?.animationView?.cancelAnimation()
    }

    override fun showMessage(message: String?) {
        closeLoading()
        showFailure(0, "")
        // The empty state comes from showFailure, and a network error is then signalled app-wide.
        LiveDataUtils.networkErrorMain.postValue(true)
    }

    fun showEmptyViews() {
        closeLoading()
        // Clears the list and shows the icon, title and subtitle. A tap on the subtitle is handled
        // by the MainClickListener set in setListener.
        adapter?.setItems(ArrayList())
        binding?.let {
            it.iconImage.visibility = View.VISIBLE
            it.subtitleText.visibility = View.VISIBLE
            it.titleText.visibility = View.VISIBLE
        }
    }


    override fun setListener() {
        binding?.subtitleText?.setOnClickListener(
            MainClickListener(
                this,
                12
            )
        )
        // Every tick of the view model's countdown refreshes the countdowns shown in the list
        // rows.
        viewModel?.countDownTimerLiveData?.observe(this) { _ ->
            if (viewModel != null) {
                AcTaskVm.refreshDoubleTaskCountdowns(
                    this, binding?.listView, adapter
                )
            }
        }
    }

    override fun startRefresh() {
        viewModel?.offerListLiveData?.observe(this) { list ->
            adapter?.setItems(list)
            // The first offer is passed to showJudgmentHint only when the list is non-empty, which
            // keeps list[0] in range.
            if (!list.isEmpty()) {
                viewModel?.showJudgmentHint(requireActivity(), list[0])
            }
        }
        viewModel?.createTaskLiveData?.observe(this) { data ->
            if (data != null) {
                // Navigation waits until the fragment is resumed.
                lifecycleScope.launchWhenResumed {
                    context?.let { context ->
                        EventManager.sendEvent("af_tasklist_to_offerinfo", null)
                        // A missing offer id or task id becomes an empty string in the details
                        // URL.
                        var offerId = ""
                        data.offerData?.oid?.let {
                            offerId = it
                        }
                        var taskId = ""
                        data.tid?.let {
                            taskId = it
                        }
                        val urlL = H5Url.loadH5DetailsPage(offerId, taskId)
                        AcWebViewActivity.Starter.start(
                            context,
                            urlL
                        )
                    }
                    // Clearing the value means that when LiveData redelivers it later, the null
                    // check above skips it and the page does not open a second time.
                    viewModel?.createTaskLiveData?.value = null
                }
            }
        }
        // Forwards the view model's loading flag to the parent, using the same index 2 as
        // closeLoading.
        viewModel?.lineLoadingLiveData?.observe(this) { loadingShown ->
            when (parentFragment) {
                is AcHomeFragment -> {
                    val vm =
                        ViewModelProvider((parentFragment as AcHomeFragment)).get(AcHomeVm::class.java)
                    vm.closeLoading.postValue(CloseLoading().apply {
                        index = 2
                        loading = loadingShown
                    })
                }
            }
        }
        viewModel?.vpToFirstLiveData?.observe(this, HighFragmentObserver())

        LiveDataUtils.refreshNewTasks.observe(this) {
            // A null value is ignored, and any other value triggers a reload with the default
            // arguments.
            if (it == null) return@observe
            loadData()
        }

        // The first load shows the loading animation.
        loadData(true)
    }

    override fun loadData(showLoading: Boolean?, toFirst: Boolean?) {
        lifecycleScope.launchWhenResumed {
            // A null showLoading is treated as true.
            viewModel?.loadData("2", showLoading ?: true, false)
            if (toFirst == true){
                // The list scrolls to the top only when toFirst is true and the adapter already
                // has items once the view model's loadData call has returned.
                if ((adapter?.itemCount?:0) > 0){
                    binding?.listView?.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun refreshAgain() {
        loadData(true)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val ARG_PARAM1 = "param1"
    }
}
