/*
 * Shows the activity's loading dialog first, then asks ShareUtils to load share content for this
 * activity.
 */
package com.easy.money.ac.activity

import com.easy.money.app.utils.ShareUtils

class ShowShareLoading(private val self: AcMainActivity) : () -> Unit {
    override fun invoke() {
        self.showLoadDialog("")
        ShareUtils.loadShare(self, null)
    }

}
