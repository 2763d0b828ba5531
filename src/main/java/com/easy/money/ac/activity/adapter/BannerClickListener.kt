package com.easy.money.ac.activity.adapter

import android.view.View
import com.easy.money.ac.enpty.HomeBanner

class BannerClickListener(
    banner: HomeBanner?,
    private val adapter: AcBannerImageAdapter
) : View.OnClickListener {

    /**
     * A click has no effect; banner and adapter are not read.
     */
    override fun onClick(view: View?) {
        // Banner clicks are not handled here.
    }
}
