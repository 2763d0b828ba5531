/*
 * A base fragment that builds its view once, keeps it in rootView, and turns state updates from a
 * view model into loading-dialog and message calls. A fresh build sets viewModel from
 * baseViewModel, observes its state, attaches the loading dialog, then runs initView, setListener
 * and startRefresh in that order. When a cached view comes back, only the state observer is
 * attached again. Lifecycle callbacks are logged through LogNotifyHelper.
 */
package com.easy.money.base.p

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.network.LogNotifyHelper
import com.app.xq.mvpbase.interfaces.IBaseAbility
import com.easy.money.base.expand.show
import com.easy.money.base.p.base_interfaces.LoadingDialog
import com.easy.money.base.p.base_interfaces.LoadingView
import com.easy.money.base.p.base_interfaces.PageView
import com.easy.money.base.p.base_viewmodel.AcBaseViewModel

abstract class AcMvpFragment<VM : AcBaseViewModel> : AcSuperFragment(), LoadingView,
    PageView<VM, IBaseAbility> {

    /**
     * Kept after onDestroyView so the next onCreateView can return the same view.
     */
    var rootView: View? = null
    var loadingDialog: LoadingDialog? = null


    var viewModel: VM? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LogNotifyHelper.info(this.javaClass.name + "->onCreate")
        super.onCreate(savedInstanceState)
    }

    /**
     * Only logs when confirmed; cancelling does nothing.
     */
    class DismissListener : LoadingDialog.Listener {
        override fun onConfirm() {
            Log.e("12345", "dismissListener: 用户取消了请求加载框...")
        }

        override fun onCancel() {
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogNotifyHelper.info(this.javaClass.name + "->onCreateView")
        // A cached view that still has a parent is detached and returned as is, so setup and
        // refresh do not run a second time; only the state observer is attached again.
        if (rootView != null) {
            val parent = rootView!!.parent
            if (parent != null) {
                if (parent is ViewGroup) {
                    parent.removeView(rootView)
                }
                observeState()
                return rootView
            }
        }
        // A cached view with no parent falls through to a full rebuild; if getContentView returns
        // null, the old rootView stays and is passed to initView.
        try {
            val contentView = getContentView(inflater, container)
            if (contentView != null) {
                rootView = contentView
            }
            // Must be set before observeState, or no observer is attached.
            viewModel = baseViewModel
            observeState()

            // A null iLoadingDialog leaves loadingDialog null, so showLoadDialog and closeLoading
            // then do nothing.
            loadingDialog = iLoadingDialog?.apply {
                setCallback(DismissListener())
            }

            initView(rootView, savedInstanceState)
            setListener()
            startRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("12345", "onCreateView: ", e)
            show(e.localizedMessage)
        }

        return rootView
    }

    private fun observeState() {
        // Tied to viewLifecycleOwner, so it stops with each view lifecycle; this is why the
        // cached-view path observes again.
        viewModel?.stateLiveData?.observe(viewLifecycleOwner) {
            it?.apply {
                // reserved is passed on as the code argument. Codes 5 and 4 both end in
                // showLoadDialog, but 5 goes through the overridable showLoading. Any other code,
                // such as 0, hides the dialog.
                when (code) {
                    1 -> {
                        showFailure(reserved, message)
                    }
                    2 -> {
                        showError(reserved, message)
                    }
                    3 -> {
                        showMessage(message)
                    }
                    5 -> {
                        showLoading(message)
                    }
                    4 -> {
                        showLoadDialog(message)
                    }
                    else -> {
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Adapts the one-argument interface form to the two-argument one with no container.
     */
    override fun getContentView(inflater: LayoutInflater): View? = getContentView(inflater, null)

    override fun initView(savedInstanceState: Bundle?) = initView(rootView, savedInstanceState)

    open fun showMessage(message: String?) {
        closeLoading()
        show(message)
    }

    open fun showError(code: Int, message: String?) {
        closeLoading()
        // Both null and empty messages show the fixed "no data" text.
        if (TextUtils.isEmpty(message)) {
            show("no data")
        } else {
            show(message)
        }
    }

    open fun showFailure(code: Int, message: String?) {
        closeLoading()
        show(message)
    }

    open fun showLoading(msg: String?) {
        showLoadDialog(msg)
    }

    open fun hideLoading() {
        closeLoading()
    }


    /**
     * Exceptions from show or initDialog are printed and swallowed, so a dialog failure never
     * breaks the state observer.
     */
    final override fun showLoadDialog(msg: String?) {
        try {
            if (loadingDialog != null) {
                loadingDialog!!.show()
            }
            // initDialog runs after show, on the dialog that is already visible.
            loadingDialog?.initDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun closeLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    final override fun onDestroyView() {
        LogNotifyHelper.info(this.javaClass.name + "->onDestroyView")
        super.onDestroyView()
    }

    override fun onPause() {
        LogNotifyHelper.info(this.javaClass.name + "->onPause")
        super.onPause()
    }

    override fun onResume() {
        LogNotifyHelper.info(this.javaClass.name + "->onResume")
        super.onResume()
    }
}
