/*
 * Callback that queues a new-UI check in the view model, then sets the message icon invisible when
 * passed true and visible when passed false.
 */
package com.easy.money.ac.activity

import android.view.View
import androidx.lifecycle.lifecycleScope

class DelayedImageVisibility(private val self: AcMainActivity) : (Boolean) -> Unit {
    override fun invoke(hidden: Boolean) {
        // The coroutine is tied to the activity's lifecycle and only runs while it is at least
        // created.
        self.lifecycleScope.launchWhenCreated {
            self.mViewModel.isShowNewUI()
        }
        // INVISIBLE keeps the icon's layout space, unlike GONE.
        self.mBinding?.ivMessage?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

}
