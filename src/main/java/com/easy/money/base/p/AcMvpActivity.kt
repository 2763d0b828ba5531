/*
 * Base screen that ties a view model's state to a loading dialog and toasts. onCreate sets the
 * subclass's view and takes its view model. It maps each state code to an error, empty,
 * network-error, loading or idle reaction, then attaches the loading dialog. Only after that does
 * it call initView, setListener and startRefresh, in that order. The error reactions all end in
 * showErrorView, which closes the dialog before toasting the message.
 */
package com.easy.money.base.p

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.xq.mvpbase.interfaces.IBaseAbility
import com.app.xq.mvpbase.interfaces.IStatsView
import com.easy.money.base.expand.show
import com.easy.money.base.p.base_interfaces.LoadingDialog
import com.easy.money.base.p.base_interfaces.LoadingView
import com.easy.money.base.p.base_interfaces.PageView
import com.easy.money.base.p.base_viewmodel.AcBaseViewModel

/**
 * Base of the app's screens: the subclass gives its view, view model and loading dialog; this
 * class shows them and reacts to the view model's states as AcMvpFragment does.
 */
abstract class AcMvpActivity<VM : AcBaseViewModel> : AcSuperActivity(), LoadingView,
    PageView<VM, IBaseAbility> {

    lateinit var mViewModel: VM
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        coil.network.LogNotifyHelper.info(this.javaClass.name + "->onCreate")
        super.onCreate(savedInstanceState)
        setContentView(getContentView(layoutInflater))
        mViewModel = baseViewModel
        // LiveData delivers to this observer only once the activity is started, so a state already
        // set is not handled before loadingDialog is assigned below. Example: code 4 or 5 shows
        // the dialog, code 3 toasts through showErrorView with -1, and any other code, such as 0,
        // closes it.
        mViewModel.stateLiveData.observe(this) {
            it?.apply {
                when (code) {
                    1 -> showErrorView(reserved, message)
                    2 -> showEmptyError(reserved, message)
                    3 -> showNetWorkErrorView(message)
                    4, 5 -> showLoadDialog(message)
                    else -> closeLoading()
                }
            }
        }
        // Stays null when the subclass gives no dialog; each use below is null-safe, so the
        // loading states then do nothing.
        loadingDialog = iLoadingDialog?.apply { setCallback(AcMvpFragment.DismissListener()) }
        initView(savedInstanceState)
        setListener()
        startRefresh()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        getContentView(inflater)

    override fun initView(view: View?, savedInstanceState: Bundle?) = initView(savedInstanceState)

    /**
     * The dialog is shown before initDialog runs; a failure from either call is printed and
     * swallowed.
     */
    override fun showLoadDialog(message: String?) {
        try {
            loadingDialog?.show()
            loadingDialog?.initDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun closeLoading() {
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun showContentView() = closeLoading()

    open fun showErrorView(errorCode: Int, errorMsg: String?) {
        closeLoading()
        show(errorMsg)
    }

    open fun showEmptyError(errorCode: Int, errorMsg: String?) = showErrorView(errorCode, errorMsg)

    open fun showNetWorkErrorView(msg: String?) = showErrorView(-1, msg)

    open fun showPermissionMsg(msg: String) = show(msg)

    open fun getStatsView(): IStatsView? = null

    companion object {
        /** A back button's click: closes the screen. */
        @JvmStatic
        fun back(activity: AcMvpActivity<*>, view: View) {
            activity.finish()
        }
    }
}
