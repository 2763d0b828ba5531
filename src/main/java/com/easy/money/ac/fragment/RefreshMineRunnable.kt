/*
 * Shows the swipe-refresh spinner, then asks the mine view model to reload; each step is skipped
 * if its target is null.
 */
package com.easy.money.ac.fragment

import com.easy.money.ac.vm.AcMineVm

class RefreshMineRunnable(private val mineFragment: AcMineFragment) : Runnable {

    override fun run() {
        mineFragment.binding?.swipeRefreshLayout?.isRefreshing = true
        (mineFragment.viewModel as AcMineVm?)?.loadData()
    }
}
