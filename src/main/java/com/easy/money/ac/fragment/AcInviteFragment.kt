/*
 * Hosts the invitation page in a web view inside a fragment that has its own fragment-scoped view
 * model. initView builds the web view helper from this fragment. startRefresh and refreshAgain
 * then load the invitation URL into the binding's content layout once the fragment is resumed. The
 * helper is shared state: onResume resumes it, onDestroy tears it down, and isChecked reads its
 * back history.
 */
package com.easy.money.ac.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.databinding.AppFragmentInviteBinding
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.fragment.callback.Checkable
import com.easy.money.ac.fragment.callback.Recyclable
import com.easy.money.app.utils.H5Url
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.vm.AcMineVm
import com.easy.money.ac.webview.webutils.AcWebViewInviteUtils
import com.easy.money.ac.webview.webutils.AcWebViewUtils
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_interfaces.ILoadingDialog

/**
 * 邀请好友
 */
class AcInviteFragment : AcMvpFragment<AcMineVm>(), Checkable,Recyclable {

    /**
     * Null until initView runs; every later use is a safe call, so calls made before initView do
     * nothing.
     */
    private var webViewUtils: AcWebViewInviteUtils? = null
    private var binding: AppFragmentInviteBinding? = null

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val viewBinding = AppFragmentInviteBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun getILoadingDialog(): ILoadingDialog? {
        // Yields null while the fragment is not attached to a context.
        return context?.let { LoadingDialog(it) }
    }

    override fun isChecked(): Boolean {
        // A null helper also fails this test, so it posts 0 just like a web view with no back
        // history.
        if (webViewUtils?.canGoBack() != true) {
            LiveDataUtils.mainIndex.postValue(0)
        }
        // Always reports the check as handled, whether or not the index was posted.
        return true
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        webViewUtils = AcWebViewInviteUtils(this)

        context?.let {
            webViewUtils?.initWebClients(it, null, null)
        }
    }

    override fun setListener() {

    }

    override fun getBaseViewModel(): AcMineVm {
        return ViewModelProvider(this).get(AcMineVm::class.java)
    }

    override fun onDestroy() {
        // The web view is destroyed before the base teardown runs.
        webViewUtils?.destroyWebView()
        super.onDestroy()
    }

    override fun startRefresh() {
        // The block stays suspended until the lifecycle reaches RESUMED, and quits if the helper
        // was never created.
        lifecycleScope.launchWhenResumed {
            (webViewUtils?:return@launchWhenResumed).loadUrlFromFragment(
                this@AcInviteFragment,
                H5Url.loadH5Invitation(),
                binding?.contentLayout!!
            )
        }
    }

    override fun onResume() {
        webViewUtils?.resumeWebView()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun refreshAgain() {
        lifecycleScope.launchWhenResumed {
            (webViewUtils?:return@launchWhenResumed).loadUrlFromFragment(
                this@AcInviteFragment,
                H5Url.loadH5Invitation(),
                binding?.contentLayout!!
            )
        }

    }
}
