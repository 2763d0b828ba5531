package com.easy.money.ac.vm

import android.view.View
import android.view.ViewGroup
import com.easy.money.ac.view.guidingmask.GuidingMaskView

/**
 * The guide's last "got it" button: the guide ends, its mask leaves the window.
 */
class NextClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val mask = v?.parent as? GuidingMaskView ?: return
        GuidingMaskView.dismiss(mask.parent as? ViewGroup)
    }
}
