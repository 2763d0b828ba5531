/*
 * Shows the signed-in user's name, id, avatar, KYC state, balance and total. They refresh on
 * pull-to-refresh through AcMineVm.loadData, and once the fragment is resumed after startRefresh
 * or refreshAgain. Fresh user data arrives from LiveDataUtils.userInfo, and closeLoading re-reads
 * the stored user from SpManager; both paths end in showUser, which sets balance and total and
 * then starts the count-up animator. Most taps go to small listener classes that carry this
 * fragment and an index. The mineSetListener functions return the suspend blocks that open the
 * user's H5 pages, and mineSetListener11 returns the callback for the end of the update check.
 */
package com.easy.money.ac.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.load
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.activity.MainClickListener
import com.easy.money.ac.databinding.ViewLayoutMineMaskBinding
import com.easy.money.ac.dialogs.AcDialogTestEditText
import com.easy.money.ac.dialogs.AcDialogTestMsg
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.vm.AcMineVm
import com.easy.money.app.utils.H5Url
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.base.expand.show
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_interfaces.ILoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 我的 (main tab 5): the user's balance and total, pull to refresh from gx/ug/v1, and the entries to
 * the user's H5 pages, the KYC errors and the update check.
 */
class AcMineFragment : AcMvpFragment<AcMineVm>() {

    /**
     * Set in getContentView; every use goes through a safe call or an early return, so calls made
     * before inflation or after the view is gone do nothing.
     */
    var binding: ViewLayoutMineMaskBinding? = null

    /** Shown by the count-up animation (TargetAnimatorUpdater type 1). */
    var balance: Long = 0
    /**
     * Set together with balance in showUser from user.total, with 0 when the server sends none.
     */
    var total: Long = 0

    companion object {
        /** Refreshes the user info once the fragment is resumed. */
        @JvmStatic
        fun refreshWhenResumed(fragment: AcMineFragment) {
            // launchWhenResumed suspends while the fragment is below RESUMED, so a call made while
            // paused runs only on the next resume.
            fragment.lifecycleScope.launchWhenResumed {
                // Posting to the swipe layout runs the refresh on the main thread after the
                // layout's pending work; if binding is null by then, nothing is posted.
                fragment.binding?.swipeRefreshLayout?.post(RefreshMineRunnable(fragment))
            }
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        ViewLayoutMineMaskBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * Null when the fragment has no context, so no loading dialog is shown then.
     */
    override fun getILoadingDialog(): ILoadingDialog? = context?.let { LoadingDialog(it) }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives configuration
     * changes.
     */
    override fun getBaseViewModel(): AcMineVm = ViewModelProvider(this).get(AcMineVm::class.java)

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding?.versionText?.text = getString(R.string.mine_version, "1.4.3")
    }

    override fun setListener() {
        // Without a binding, no listener or observer is set up at all.
        val b = binding ?: return
        b.swipeRefreshLayout.setOnRefreshListener { (viewModel as AcMineVm?)?.loadData() }
        b.balanceText.setOnClickListener(MainClickListener(this, 10))
        b.firstTipImage.setOnClickListener(FirstTipClickListener())
        b.secondTipImage.setOnClickListener(SecondTipClickListener())
        b.kycErrorText.setOnClickListener(FragmentClickListener(this, 0))
        b.rewardText.setOnClickListener(FragmentClickListener(this, 1))
        b.levelText.setOnClickListener(FragmentClickListener(this, 2))
        b.updateText.setOnClickListener(ActionClickListener(this, 0))
        b.supportText.setOnClickListener(ActionClickListener(this, 1))
        b.recordText.setOnClickListener(MineClickListener(this, 1))
        b.inviteRecordText.setOnClickListener(MineSecondaryClickListener(this, 0))
        b.messageText.setOnClickListener(MineSecondaryClickListener(this, 1))
        b.settingText.setOnClickListener(MineToggleClickListener(this, 0))
        b.kycText.setOnClickListener(MineToggleClickListener(this, 1))
        // the debug panel sits behind its input gate
        b.versionText.setOnLongClickListener { v ->
            AcDialogTestEditText(requireActivity(), v) { ok -> if (ok) AcDialogTestMsg(requireActivity()).show() }.show()
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        LiveDataUtils.userInfo.observe(this) { showUser(it) }
        (viewModel as AcMineVm?)?.liveOksImage?.observe(this) { image: String ->
            b.oksImage.visibility = if (image.isEmpty()) View.GONE else View.VISIBLE
            // An empty image string hides the view and skips loading.
            if (image.isNotEmpty()) b.oksImage.load(image)
            // Launched because getInitData is a suspend call.
            lifecycleScope.launch {
                // The link is the second comma-separated field, so "pic,target" gives "target".
                // Without a comma, or without init data, the link is null and is passed on as
                // null.
                val link = SpManager.getInitData()?.pubApp?.getOksMetImgAndLink()?.split(",")?.getOrNull(1)
                b.oksImage.setOnClickListener(ActionClickListener(link, 2))
            }
        }
    }

    /**
     * Init data is requested first; the user refresh then waits until the fragment is resumed.
     */
    override fun startRefresh() {
        (viewModel as AcMineVm?)?.loadInitData()
        refreshWhenResumed(this)
    }

    override fun refreshAgain() = refreshWhenResumed(this)

    /** The user info request ended (idle or error): stop the spinner and show what is stored. */
    override fun closeLoading() {
        super.closeLoading()
        // Stops the pull-to-refresh spinner whether the request ended idle or with an error.
        binding?.swipeRefreshLayout?.isRefreshing = false
        // getUserInfo returns null when the stored uid is empty, so a signed-out state leaves the
        // views unchanged.
        lifecycleScope.launch { SpManager.getUserInfo()?.let { showUser(it) } }
    }

    private fun showUser(user: AcUserInfoData) {
        val b = binding ?: return
        b.nameText.text = user.name ?: ""
        b.idText.text = getString(R.string.mine_id, user.uid)
        if (!user.avatar.isNullOrEmpty()) b.avatarImage.load(user.avatar)
        // The KYC error entry is hidden only when isKyc is exactly 1; a null or any other value
        // shows it.
        b.kycErrorText.visibility = if (user.isKyc == 1) View.GONE else View.VISIBLE
        balance = user.balance ?: 0
        total = user.total ?: 0
        // Each call starts its own 0→1 animator over 800 ms whose frames go to
        // TargetAnimatorUpdater with type 1. Calls that overlap run side by side.
        ValueAnimator.ofFloat(0f, 1f).setDuration(800).apply {
            addUpdateListener(com.easy.money.ac.dialogs.TargetAnimatorUpdater(this@AcMineFragment, 1))
        }.start()
    }

    /**
     * A detached fragment has no context, so nothing opens.
     */
    private suspend fun openPage(url: String) {
        context?.let { AcWebViewActivity.start(it, url) }
    }

    /**
     * Calling one of these only builds the block; the page opens when the caller runs it in a
     * coroutine.
     */
    fun mineSetListener2(): suspend CoroutineScope.() -> Unit = { openPage(H5Url.loadH5MyReward()) }

    fun mineSetListener3(): suspend CoroutineScope.() -> Unit = { openPage(H5Url.loadH5invitationRecord()) }

    fun mineSetListener4(): suspend CoroutineScope.() -> Unit = { openPage(H5Url.loadH5Setting()) }

    fun mineSetListener5(): suspend CoroutineScope.() -> Unit = { openPage(H5Url.loadH5Support()) }

    fun mineSetListener7(): suspend CoroutineScope.() -> Unit = { openPage(H5Url.loadH5Record()) }

    fun mineSetListener8(): suspend CoroutineScope.() -> Unit = { openPage(H5Url.loadH5level()) }

    fun mineSetListener9(): suspend CoroutineScope.() -> Unit = { openPage(H5Url.loadH5Message()) }

    fun mineSetListener10(): suspend CoroutineScope.() -> Unit = { openPage(H5Url.loadH5AuthenticationInterface()) }

    /** The update check ended: a newer version shows the main screen's update dialog, else a note. */
    fun mineSetListener11(): (Boolean) -> Unit = { success ->
        lifecycleScope.launch(Dispatchers.Main) {
            // This also stops the spinner and redraws the stored user.
            closeLoading()
            when {
                !success -> show(getString(R.string.mine_update_failed))
                // This uses != true, so missing init data counts as up to date; a success that
                // needs an update shows no note here.
                SpManager.getInitData()?.loadNeedUpData() != true -> show(getString(R.string.mine_update_latest))
            }
        }
    }
}
