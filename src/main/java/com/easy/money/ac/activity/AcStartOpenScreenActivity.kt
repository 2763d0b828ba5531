package com.easy.money.ac.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.activity.adapter.AcGuideAdapter
import com.easy.money.ac.databinding.ActivityAcStartBinding
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.UpDataManager
import com.easy.money.ac.managers.push.PushManager
import com.easy.money.ac.vm.StartVm
import com.easy.money.base.p.AcMvpActivity
import com.easy.money.base.p.base_interfaces.ILoadingDialog
import kotlinx.coroutines.launch

/**
 * The launcher: reads the advertising id, runs init, then opens main for a stored user, or shows
 * the three intro pages and then sign-in.
 */
class AcStartOpenScreenActivity : AcMvpActivity<StartVm>() {
    private lateinit var binding: ActivityAcStartBinding

    override fun getContentView(inflater: LayoutInflater): View {
        val root = inflater.inflate(com.easy.money.ac.R.layout.activity_ac_start, null)
        binding = ActivityAcStartBinding(
            root as androidx.constraintlayout.widget.ConstraintLayout,
            root.findViewById(com.easy.money.ac.R.id.startFrame),
            root.findViewById(com.easy.money.ac.R.id.viewPager)
        )
        return binding.root
    }

    override fun getBaseViewModel(): StartVm = StartVm()

    override fun getILoadingDialog(): ILoadingDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        PushManager.handleIntent(this, intent)
        binding.viewPager.adapter = AcGuideAdapter(this) { position ->
            val last = binding.viewPager.adapter!!.itemCount - 1
            if (position < last) binding.viewPager.currentItem = position + 1
            else mViewModel.liveDataLeadFinish.postValue(position)
        }
        binding.startFrame.callback = { mViewModel.liveDataLeadFinish.postValue(binding.viewPager.currentItem) }
        binding.viewPager.visibility = View.INVISIBLE
    }

    override fun setListener() {
        mViewModel.liveDataGoogleAdidSuccess.observe(this) { init() }
        mViewModel.liveDataGoogleAdidError.observe(this) { init() }
        mViewModel.liveDataLeadFinish.observe(this) { AcLoginActivity.Launcher.start(this); finish() }
    }

    override fun startRefresh() {
        mViewModel.launchGoogleAdIdLoad()
    }

    override fun refreshAgain() {
        startRefresh()
    }

    /** Init, then main for a stored user, else the intro pages. */
    private fun init() {
        UpDataManager.startServiceAppInfo { }
        lifecycleScope.launch {
            if (SpManager.getUserInfo() != null) {
                AcMainActivity.start(this@AcStartOpenScreenActivity)
                finish()
            } else {
                binding.viewPager.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, AcStartOpenScreenActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    class Launcher private constructor() {
        companion object {
            @JvmStatic
            fun start(context: Context) = AcStartOpenScreenActivity.start(context)
        }
    }
}
