/*
 * Hosts the points shop page in a web view and drives it through JavaScript calls. initView
 * creates the web view helper. startRefresh loads the shop URL once the fragment is resumed and
 * subscribes to two signals, an activity-scoped back event and a shop refresh event. Each signal
 * is turned into a script run in the page. dismiss and the back event both run the page's loadBack
 * function.
 */
package com.easy.money.ac.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.databinding.AppFragmentShopBinding
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.fragment.callback.Checkable
import com.easy.money.ac.fragment.callback.Dismissable
import com.easy.money.app.utils.H5Url
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.vm.AcMainVm
import com.easy.money.ac.vm.AcMineVm
import com.easy.money.ac.webview.webutils.AcWebViewShopUtils
import com.easy.money.ac.webview.webutils.AcWebViewUtils
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_interfaces.ILoadingDialog

/**
 * 积分商城
 */
class AcShopFragment : AcMvpFragment<AcMineVm>(), Checkable, Dismissable {

    /**
     * Public and null until initView; every use is a safe call.
     */
    var webViewUtils: AcWebViewShopUtils? = null
    private var binding: AppFragmentShopBinding? = null

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val viewBinding = AppFragmentShopBinding.inflate(inflater, container, false)
        binding = viewBinding

        return viewBinding.root
    }

    override fun getILoadingDialog(): ILoadingDialog? {
        return context?.let { LoadingDialog(it) }
    }

    override fun isChecked(): Boolean {
        // A null helper, or one with no back history, posts 0.
        if (webViewUtils?.canGoBack() != true) {
            LiveDataUtils.mainIndex.postValue(0)
        }
        return true
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        webViewUtils = AcWebViewShopUtils(this)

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
        // Waits for RESUMED and does nothing if the helper was never created.
        lifecycleScope.launchWhenResumed {
            (webViewUtils?:return@launchWhenResumed).loadUrlFromFragment(
                this@AcShopFragment,
                H5Url.loadH5Shop(),
                binding?.contentLayout!!
            )
        }

        activity?.let {
            // The view model comes from the activity, so this back event is shared with anything
            // else that asks the activity for AcMainVm.
            ViewModelProvider(it).get(AcMainVm::class.java)?.run {
                h5BackLiveData?.observe(this@AcShopFragment) {
                    if (it != null) {
                        // The script runs only while the fragment is marked visible to the user,
                        // but the event is consumed either way.
                        if (userVisibleHint) {
                            webViewUtils?.registerJsHandler("javascript:loadBack()")
                        }
                        // Resetting to null consumes the event; the observer fires again with
                        // null, and the check above ignores it.
                        h5BackLiveData?.value = null
                    }
                }
            }
        }
        LiveDataUtils.shopRefresh.observe(this) {
            // A String second value is used as is, and anything else falls back to "gold": ("x",
            // "coin") becomes shop_refresh('coin').
            val shape = ((it as? Pair<*, *>)?.second as? String)?: "gold"
            webViewUtils?.registerJsHandler("javascript:shop_refresh('$shape')")
        }
    }

    override fun onResume() {
        webViewUtils?.resumeWebView()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun dismiss() {
        // Unlike the back event, this runs the script without checking visibility.
        webViewUtils?.registerJsHandler("javascript:loadBack()")
    }

    override fun refreshAgain() {
        lifecycleScope.launchWhenResumed {
            (webViewUtils?:return@launchWhenResumed).loadUrlFromFragment(
                this@AcShopFragment,
                H5Url.loadH5Shop(),
                binding?.contentLayout!!
            )
        }
    }
}
