/*
 * Shows either a list fragment or an offer wall fragment in the contentLayout container, swapping
 * them through the parent fragment manager. The list is added when the content view is created.
 * startRefresh then watches banner data and sets offerWallEnabled. onResume and the
 * okSpinInitSuccess observer read that flag to decide whether to show the offer wall or put the
 * list back. Both child fragments are created lazily and kept in fields, so later swaps reuse the
 * same instances.
 */
package com.easy.money.ac.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.easy.money.ac.R
import com.easy.money.ac.databinding.AppAcFragmentMoreBinding
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.fragment.callback.Checkable
import com.easy.money.ac.fragment.callback.Refreshable
import com.easy.money.ac.managers.wall.checkTabIpForAdJoe
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.vm.AcMineVm
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_interfaces.ILoadingDialog
import com.dorrezo.space.Dorrezo
import com.dorrezo.space.component.DorrezoWebFragment

/**
 * 更多列表
 */
class AcMoreFragment : AcMvpFragment<AcMineVm>(), Checkable, Refreshable {

    private var listFragment: AcMoreListFragment? = null
    var dorrezoFragment: DorrezoWebFragment? = null
    private var binding: AppAcFragmentMoreBinding? = null
    /**
     * Starts false, so the list is shown first; the banner observer in startRefresh sets it.
     */
    private var offerWallEnabled = false

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = AppAcFragmentMoreBinding.inflate(inflater, container, false)

        showListFragment(true)

        return binding?.root
    }

    override fun getILoadingDialog(): ILoadingDialog? {
        return context?.let { LoadingDialog(it) }
    }

    override fun isChecked(): Boolean {
        // Always posts 0 and reports the check as handled.
        LiveDataUtils.mainIndex.postValue(0)
        return true
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun getBaseViewModel(): AcMineVm {
        return ViewModelProvider(this).get(AcMineVm::class.java)
    }

    /**
     * With isInit the list is added only if it is not already added; otherwise it replaces
     * whatever the container currently holds.
     */
    private fun showListFragment(isInit: Boolean = false) {
        if (listFragment == null) {
            listFragment = AcMoreListFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", "")
                }
            }
        }

        if (isInit) {
            if (listFragment!!.isAdded) return
            parentFragmentManager.beginTransaction()
                .add(R.id.contentLayout, listFragment!!)
                .commit()
        } else {
            parentFragmentManager.beginTransaction()
                .replace(R.id.contentLayout, listFragment!!)
                .commit()
        }
    }

    private fun showOfferWall() {
        if (Dorrezo.isInit()) {
            // The offer wall fragment is created once, and only after Dorrezo is initialised.
            if (dorrezoFragment == null) {

                dorrezoFragment = Dorrezo.showOfferWallInFragment("YOUR_DORREZO_PLACEMENT_ID")
            }

            // 检查是否已显示offerwall
            val currentFragment = parentFragmentManager.findFragmentById(R.id.contentLayout)
            // Replacing only when the container does not already hold an offer wall fragment
            // avoids committing it again on every resume.
            if (currentFragment !is DorrezoWebFragment && dorrezoFragment != null) {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.contentLayout, dorrezoFragment!!)
                    .commit()
            }

            // Runs after each offer wall display, with an empty callback.
            checkTabIpForAdJoe {}
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        //判断是否显示offerwall
        if (offerWallEnabled) {
            showOfferWall()
        } else {
            // 恢复列表
            val currentFragment = parentFragmentManager.findFragmentById(R.id.contentLayout)
            // The list is restored only when the offer wall is the current fragment, so a resume
            // while the list is showing commits nothing.
            if (currentFragment is DorrezoWebFragment) {
                showListFragment()
            }
        }
    }

    override fun setListener() {
        // Observed against this fragment, so it is removed when the fragment is destroyed.
        LiveDataUtils.okSpinInitSuccess.observe(this) {
            // Initialisation success alone does nothing unless the banner data has already enabled
            // the offer wall.
            if (it == true) {

                //判断是否显示offerwall
                if (offerWallEnabled) {
                    showOfferWall()
                }
            }
        }
    }

    override fun refresh() {
    }

    override fun closeLoading() {
        super.closeLoading()
    }

    override fun showMessage(e: String?) {
        super.closeLoading()
    }

    override fun refreshAgain() {
    }

    override fun startRefresh() {

        // True only for exactly one banner of type 6: a single item of type 6 gives true, while
        // two items or an empty list give false, and null data gives false through the elvis.
        LiveDataUtils.bannerData.observe(this) { data ->
            offerWallEnabled = data?.let { it.size > 0 && it.size == 1 && it[0].type == 6 }
                ?: false
        }
    }

}
