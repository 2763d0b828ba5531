/*
 * Listens to home app bar offsets and splits a zero offset, which means fully expanded, from
 * negative offsets while scrolled or collapsed.
 */
package com.easy.money.ac.fragment

import com.easy.money.ac.vm.AcHomeVm
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val homeFragment: AcHomeFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (verticalOffset >= 0) {
            (homeFragment.viewModel as AcHomeVm?)
        } else {
            (homeFragment.viewModel as AcHomeVm?)
        }
    }
}
