/*
 * Mine screen click listener whose non-zero action codes launch the mineSetListener7 block through
 * launchWhenResumed, so the block waits until the fragment is resumed.
 */
package com.easy.money.ac.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.vm.AcMineVm

class MineClickListener(private val mineFragment: AcMineFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (mineFragment.viewModel as AcMineVm?)
            }
            else -> {
                mineFragment.lifecycleScope.launchWhenResumed(mineFragment.mineSetListener7())
            }
        }
    }
}
