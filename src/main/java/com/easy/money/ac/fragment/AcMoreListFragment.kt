/*
 * Shows a list of banner entries from a shared LiveData and turns a tap on each entry into an
 * offerwall, an external link or no action, chosen by the entry's type code. The layout binding is
 * created in getContentView and kept in a field, so initView and startRefresh depend on that call
 * having run first. Each access to the binding uses a null-safe call. startRefresh registers an
 * observer that builds a new adapter on each emission and switches between an empty-state image
 * and the list. The AdJoe, TapJoy and OkSpin handlers first pass through checkIpForAdJoe and go on
 * only when its callback reports true.
 */
package com.easy.money.ac.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.easy.money.ac.R
import com.easy.money.ac.databinding.AppAcFragmentMoreListBinding
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.fragment.adapter.AcMoreAdapter
import com.easy.money.ac.fragment.callback.Checkable
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.wall.AdGemOfferLauncher
import com.easy.money.ac.managers.wall.AdJoeManager
import com.easy.money.ac.managers.wall.IronSourceManager
import com.easy.money.ac.managers.wall.OkSpinManager
import com.easy.money.ac.managers.wall.TapJoyManager
import com.easy.money.ac.managers.wall.checkIpForAdJoe
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.ac.vm.AcMineVm
import com.easy.money.base.expand.show
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_interfaces.ILoadingDialog
import com.easy.money.base.p.base_viewmodel.AcMvpStateViewModel
import com.easy.money.base.utils.acUtils.AppUtils
import kotlinx.coroutines.delay

class AcMoreListFragment : AcMvpFragment<AcMineVm>(), Checkable {

    /**
     * Set only in getContentView, so any call made before inflation quietly does nothing.
     */
    private var binding: AppAcFragmentMoreListBinding? = null

    private var adapter: AcMoreAdapter? = null

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val contentBinding = AppAcFragmentMoreListBinding.inflate(inflater, container, false)
        binding = contentBinding
        return contentBinding.root
    }

    override fun getILoadingDialog(): ILoadingDialog? {
        // With no attached context this returns null rather than a dialog.
        return LoadingDialog(context ?: return null)
    }

    /**
     * Always returns true after posting index 0 to mainIndex; postValue delivers the value later
     * on the main thread, not during this call.
     */
    override fun isChecked(): Boolean {
        LiveDataUtils.mainIndex.postValue(0)
        return true
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding?.listView?.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setListener() {

    }

    override fun refreshAgain() {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The observer is tied to this fragment's lifecycle, so it receives banner lists only while
     * the fragment is at least started.
     */
    override fun startRefresh() {
        val liveData = LiveDataUtils.bannerData
        liveData.observe(this) {
            // Both a null list and an empty list show the placeholder icon and hide the list.
            val isEmpty = it.isNullOrEmpty()
            if (isEmpty) {
                binding?.iconImage?.visibility = View.VISIBLE
                binding?.listView?.visibility = View.GONE
            } else {
                // Inside this lambda `it` is the tapped entry, not the outer list, and its type
                // selects the branch below.
                adapter = AcMoreAdapter(it) {
                    // Banner types: 1 AdJoe, 2 AdGem, 3 TapJoy, 4 IronSource, 5 link, 6 OkSpin
                    when (it.type) {
                        1 -> {
                            // A false flag ends the handler without any message; only a true flag
                            // reaches the offerwall call.
                            checkIpForAdJoe(this, viewModel as AcMvpStateViewModel, it.type?.toString() ?: "") { flag ->
                                if (!flag) return@checkIpForAdJoe
                                AdJoeManager.initAndShowOfferwall(AppManager.getAppContext()) { isShow ->
                                    if (!isShow) {
                                        // If the first attempt reports nothing shown, one retry
                                        // runs a second later once the fragment is resumed, and
                                        // only a second failure shows the ad_join_load text.
                                        lifecycleScope.launchWhenResumed {
                                            delay(1000)
                                            AdJoeManager.initAndShowOfferwall(AppManager.getAppContext()) { showNow ->
                                                if (!showNow) {
                                                    AppManager.getAppContext().getString(R.string.ad_join_load)
                                                        .show()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        2 -> {
                            // launchWhenResumed holds the launch until the fragment is resumed; a
                            // missing user id is sent as an empty string.
                            lifecycleScope.launchWhenResumed {
                                AdGemOfferLauncher.launchOffer(
                                    AppManager.getAppContext(),
                                    SpManager.getUserId() ?: ""
                                )
                            }
                        }
                        3 -> {
                            checkIpForAdJoe(this, viewModel as AcMvpStateViewModel, it.type?.toString() ?: "") { flag ->
                                if (!flag) return@checkIpForAdJoe
                                lifecycleScope.launchWhenResumed {
                                    val adSpId = SpManager.getUserId()
                                    // activity is read inside the coroutine, so if the fragment is
                                    // detached by then the offerwall is not opened.
                                    activity?.also { it1 ->
                                        TapJoyManager.openOfferWall(it1, adSpId ?: "", false)
                                    }
                                }
                            }
                        }
                        5 -> {
                            val linkUrl = it.linkUrl
                            lifecycleScope.launchWhenResumed {
                                AppUtils.openLink(linkUrl)
                            }
                        }
                        4 -> {
                            lifecycleScope.launchWhenResumed {
                                activity?.also { it1 -> IronSourceManager.showWall(it1) }
                            }
                        }
                        6 -> {
                            // This handler uses the same gate as the AdJoe and TapJoy branches,
                            // passing its own type code.
                            checkIpForAdJoe(this, viewModel as AcMvpStateViewModel, it.type?.toString() ?: "") { flag ->
                                if (!flag) return@checkIpForAdJoe
                                lifecycleScope.launchWhenResumed {
                                    OkSpinManager.openOfferWall()
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
                // A non-empty list hides the icon and attaches the adapter that was just built.
                binding?.iconImage?.visibility = View.GONE
                binding?.listView?.visibility = View.VISIBLE
                binding?.listView?.adapter = adapter
            }
        }
    }

    override fun closeLoading() {
        super.closeLoading()
    }

    override fun showMessage(msg: String?) {
        // msg is never displayed; this only closes the loading indicator through the parent's
        // closeLoading.
        super.closeLoading()
    }

    override fun getBaseViewModel(): AcMineVm {
        // The provider is scoped to this fragment, so the same AcMineVm is returned while the
        // fragment lives; the tap handlers cast it to AcMvpStateViewModel.
        return ViewModelProvider(this).get(AcMineVm::class.java)
    }

}
