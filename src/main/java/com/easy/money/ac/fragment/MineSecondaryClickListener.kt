/*
 * Mine screen listener with two outcomes: action 0 launches the mineSetListener3 block and any
 * other code launches mineSetListener9. Each is held back by launchWhenResumed until the fragment
 * reaches RESUMED.
 */
package com.easy.money.ac.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope

class MineSecondaryClickListener(private val mineFragment: AcMineFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                mineFragment.lifecycleScope.launchWhenResumed(mineFragment.mineSetListener3())
            }
            else -> {
                mineFragment.lifecycleScope.launchWhenResumed(mineFragment.mineSetListener9())
            }
        }
    }
}
