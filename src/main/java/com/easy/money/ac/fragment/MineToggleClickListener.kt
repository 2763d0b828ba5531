/*
 * Counterpart listener for the mine screen: action 0 starts the mineSetListener4 block and every
 * other code starts mineSetListener10. Both run only once the fragment's lifecycle is resumed.
 */
package com.easy.money.ac.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope

class MineToggleClickListener(private val mineFragment: AcMineFragment, private val action: Int) : View.OnClickListener{

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                mineFragment.lifecycleScope.launchWhenResumed(mineFragment.mineSetListener4())
            }
            else -> {
                mineFragment.lifecycleScope.launchWhenResumed(mineFragment.mineSetListener10())
            }
        }
    }
}
