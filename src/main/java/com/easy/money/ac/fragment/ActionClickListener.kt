/*
 * One click listener serves several views and picks its behaviour from the action code fixed at
 * construction. It casts the untyped payload to whatever that branch expects: codes 0 and 1 need
 * an AcMineFragment, and any other code reads it as a nullable string for the web view screen.
 */
package com.easy.money.ac.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.UpDataManager

class ActionClickListener(private val payload: Any?, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = payload as AcMineFragment
                fragment.showLoadDialog("")
                UpDataManager.startServiceAppInfo(fragment.mineSetListener11())
            }
            1 -> {
                val fragment = payload as AcMineFragment
                fragment.lifecycleScope.launchWhenResumed(fragment.mineSetListener5())
            }
            else -> {
                // Every action other than 0 and 1 lands here, and a null label is passed to the
                // starter unchanged.
                val label = payload as String?
                AcWebViewActivity.Starter.start(AppManager.appContext, label)
            }
        }
    }
}
