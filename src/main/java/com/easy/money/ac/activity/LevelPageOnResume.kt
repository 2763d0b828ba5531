/*
 * Callback that, when passed true, opens the level H5 page in AcWebViewActivity. When passed
 * false, it does nothing.
 */
package com.easy.money.ac.activity

import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.managers.AppManager
import com.easy.money.app.utils.H5Url

class LevelPageOnResume(private val self: AcMainActivity) : (Boolean) -> Unit {
    override fun invoke(open: Boolean) {
        if (open) {
            // The start waits until the activity is resumed, so the page is not launched while it
            // is in the background. It uses the application context rather than the activity.
            self.lifecycleScope.launchWhenResumed {
                val appContext = AppManager.getAppContext()
                AcWebViewActivity.start(
                    appContext,
                    H5Url.loadH5level()
                )
            }
        }
    }

}
