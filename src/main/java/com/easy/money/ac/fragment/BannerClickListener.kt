/*
 * Routes a home banner tap according to the banner's numeric type, and runs inside the home
 * fragment's scope so the destination methods resolve on it. Types 1, 3 and 6 first go through
 * checkIpForAdJoe, which receives the fragment, its view model, the type as a string and a
 * reference to the destination method.
 */
package com.easy.money.ac.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.enpty.HomeBanner
import com.easy.money.ac.managers.wall.checkIpForAdJoe
import com.easy.money.base.p.base_viewmodel.AcMvpStateViewModel

class BannerClickListener(private val banner: HomeBanner?, private val homeFragment: AcHomeFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(homeFragment) {
            // Banner type codes: 1 Adjoe, 2 AdGem, 3 TapJoy, 4 IronSource, 5 link, 6 OkSpin
            when (banner?.type) {
                5 -> {
                    toLinkUrl(banner?.linkUrl)
                }
                2 -> {
                    toAdGem()
                }
                1 -> {
                    checkIpForAdJoe(this, viewModel as AcMvpStateViewModel?, banner?.type?.toString() ?: "", ::toAdjoe)
                }
                3 -> {
                    checkIpForAdJoe(this, viewModel as AcMvpStateViewModel?, banner?.type?.toString() ?: "", ::toTapJoy)
                }
                4 -> {
                    toIronSource()
                }
                6 -> {
                    checkIpForAdJoe(this, viewModel as AcMvpStateViewModel?, banner?.type?.toString() ?: "", ::toOkSpin)
                }
            }
        }
    }
}
