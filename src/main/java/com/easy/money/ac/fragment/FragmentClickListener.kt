/*
 * Dispatches clicks by action code over a fragment typed only as AcMvpFragment, and casts it to
 * the concrete screen each branch needs. Codes 0 to 2 require AcMineFragment, and every other code
 * requires AcHomeFragment.
 */
package com.easy.money.ac.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.dialogs.AttestationErrorDialog
import com.easy.money.base.p.AcMvpFragment

class FragmentClickListener(private val fragment: AcMvpFragment<*>, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // When the fragment is detached its context is null, so no dialog is shown.
            0 -> {
                (fragment as AcMineFragment).context?.let { AttestationErrorDialog(it).show() }
            }
            1 -> {
                with(fragment as AcMineFragment) {
                    lifecycleScope.launchWhenResumed(mineSetListener2())
                }
            }
            2 -> {
                with(fragment as AcMineFragment) {
                    lifecycleScope.launchWhenResumed(mineSetListener8())
                }
            }
            else -> {
                with(fragment as AcHomeFragment) {
                    lifecycleScope.launchWhenResumed { toAdjoe(true) }
                }
            }
        }
    }
}
