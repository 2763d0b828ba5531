/*
 * Shows a pull-to-refresh list of running offers that AcTaskVm supplies, and closes itself when
 * that list comes back null or empty. startRefresh first observes runningListLiveData, then posts
 * an initial load. Each load asks the view model for data, and each result goes to setAdapter. The
 * base-class callbacks switch between the refresh layout and the empty text, and closeLoading
 * stops the spinner. Tapping an offer opens a web page built from its oid and tid. A restart
 * reloads the list, and every resume asks AcService to update user info.
 */
package com.easy.money.ac.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.easy.money.ac.R
import com.easy.money.ac.activity.adapter.AcTaskAdapterList
import com.easy.money.ac.databinding.ActivityAcRunningBinding
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.dialogs.NetErrorDialog
import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.service.AcService
import com.easy.money.app.utils.H5Url
import com.easy.money.ac.view.AcDelayedClickImageView
import com.easy.money.ac.view.AcDelayedClickTextView
import com.easy.money.ac.vm.AcTaskVm
import com.easy.money.base.p.AcMvpActivity
import com.easy.money.base.p.base_interfaces.IRefreshLayoutCallback

@Keep
class AcRunningActivity  : AcMvpActivity<AcTaskVm>() {

    /**
     * Set only by getContentView once every required view is found. Every other member reads it
     * through safe calls, so until it is set those calls do nothing.
     */
    private var mBinding:ActivityAcRunningBinding?=null
    /**
     * Created lazily by getILoadingDialog and reused for every later load.
     */
    private var runningLoadingDialog:LoadingDialog?=null
    /**
     * Created on the first network error only. Later errors show the same instance again.
     */
    private var dialogNetError:NetErrorDialog? = null

    private var adapterNewList: AcTaskAdapterList? = null

    override fun setListener() {
        // A swipe already shows its own spinner, so this reload passes false and leaves
        // isRefreshing alone.
        mBinding?.refreshLayout?.setOnRefreshListener { loadData(false) }
        mBinding?.delayedImageView?.setOnClickListener { finish() }
    }
    /**
     * Only starts the spinner and the request. Results arrive through the observer registered in
     * startRefresh, and closeLoading clears the spinner.
     */
    private fun loadData(isShowDialog: Boolean) {
        if (isShowDialog) {
            mBinding?.refreshLayout?.isRefreshing = true
        }
        mViewModel?.loadRunningData()
    }

    override fun showContentView() {
        super.showContentView()
        // The refresh layout and the empty text are kept exclusive: content shows the list, while
        // error, empty and network-error states show the text.
        mBinding?.refreshLayout?.visibility = View.VISIBLE
        mBinding?.emptyTextView?.visibility = View.GONE
    }

    override fun showErrorView(errorCode: Int, errorMsg: String?) {
        super.showErrorView(errorCode, errorMsg)
        mBinding?.refreshLayout?.visibility = View.GONE
        mBinding?.emptyTextView?.visibility = View.VISIBLE

    }

    override fun getContentView(layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(2131492893, null, false)
        // Binds every required child view; the id of the first missing one is reported
        var missingId = 2131296372
        run bind@{
            // This view and two others are only checked for presence and are not kept in the
            // binding.
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) return@bind
            missingId = 2131296373
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) return@bind
            missingId = 2131296375
            val firstTextView = ViewBindings.findChildViewById<AcDelayedClickTextView>(view, missingId) ?: return@bind
            missingId = 2131296376
            val secondTextView = ViewBindings.findChildViewById<AcDelayedClickTextView>(view, missingId) ?: return@bind
            missingId = 2131296377
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = 2131296378
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId) ?: return@bind
            missingId = 2131296379
            val delayedImageView = ViewBindings.findChildViewById<AcDelayedClickImageView>(view, missingId) ?: return@bind
            missingId = 2131296383
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@bind
            missingId = 2131296522
            val emptyTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            // A root of any other type throws ClassCastException here rather than the missing-view
            // error below.
            val root = view as ConstraintLayout
            mBinding = ActivityAcRunningBinding(root, firstTextView, secondTextView, recyclerView,
                refreshLayout, delayedImageView, emptyTextView)
            return root
        }
        // Reached only when a lookup returned null and left the block early, so missingId still
        // holds that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding?.refreshLayout?.setColorSchemeResources(R.color.main_blue_color)
        // The second callback argument is ignored. launchWhenResumed holds the navigation until
        // the activity is resumed.
        adapterNewList = AcTaskAdapterList(this, true) { offerData, _ ->
            lifecycleScope.launchWhenResumed {
                // A null oid or tid is passed on as an empty string.
                val offerId = offerData.oid ?: ""
                val threadId = offerData.tid ?: ""
                val h5Url = H5Url.loadH5DetailsPage(offerId, threadId)
                AcWebViewActivity.Starter.startWebView(this@AcRunningActivity, h5Url, isLoadGone = true, null)
            }
        }
        // Both text views stay hidden on this screen.
        mBinding?.secondTextView?.visibility = View.GONE
        mBinding?.firstTextView?.visibility = View.GONE
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        mBinding?.recyclerView?.adapter = adapterNewList
    }

    override fun showNetWorkErrorView(msg: String?) {
        mBinding?.refreshLayout?.visibility = View.GONE
        mBinding?.emptyTextView?.visibility = View.VISIBLE
        if (dialogNetError == null) {
            // The retry callback reloads with the spinner shown.
            dialogNetError = NetErrorDialog(this) {
                loadData(true)
            }
        }
        dialogNetError?.show()
    }

    override fun showEmptyError(errorCode: Int, errorMsg: String?) {
        super.showEmptyError(errorCode, errorMsg)
        mBinding?.refreshLayout?.visibility = View.GONE
        mBinding?.emptyTextView?.visibility = View.VISIBLE
    }

    override fun getILoadingDialog():IRefreshLayoutCallback? {
            if (runningLoadingDialog == null) {
                runningLoadingDialog = LoadingDialog(this)
            }
            return runningLoadingDialog
        }

    override fun refreshAgain() {

    }

    override fun closeLoading() {
        super.closeLoading()
        // Stops the spinner set by loadData(true) or by a swipe.
        mBinding?.refreshLayout?.isRefreshing = false
    }

    override fun getBaseViewModel(): AcTaskVm =
        ViewModelProvider(this).get(AcTaskVm::class.java)

    override fun startRefresh() {
        // Registered before the first load is posted, so the first result reaches setAdapter.
        mViewModel?.runningListLiveData?.observe(this) {
            setAdapter(it)
        }
        mBinding?.refreshLayout?.apply {
            // post runs after the current message, and launchWhenResumed further delays the load
            // until the activity is resumed.
            post {
                lifecycleScope.launchWhenResumed {
                    loadData(true)
                }
            }
        }
    }

    private fun setAdapter(list: ArrayList<AcOfferData>?) {
        // A null or empty result finishes the activity instead of showing an empty list.
        if (list == null || list.isEmpty()) {
            finish()
            return
        }
        adapterNewList?.setItems(list)
    }

    override fun onRestart() {
        super.onRestart()
        // Returning from another activity, such as the offer web page, reloads the list with the
        // spinner.
        loadData(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one.
        AcService.startServiceUpdateUserInfo()
    }

    companion object {
        /** The back button, through GuideClickDispatcher 2. */
        @JvmStatic
        fun onBackClick(activity: AcRunningActivity, view: android.view.View) = activity.finish()

        /** The posted first load (DispatchRunnable 1): waits until the screen is resumed. */
        @JvmStatic
        fun scheduleRefresh(activity: AcRunningActivity) {
            // The same deferred load that startRefresh posts.
            activity.lifecycleScope.launchWhenResumed { activity.loadData(true) }
        }

        @JvmStatic
        fun startActivity(context:Context) {
            val intent = Intent(context, AcRunningActivity::class.java)
            // The new-task flag allows a non-activity context to start it. Clear-top with
            // single-top reuses an instance already on top instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

}
