/*
 * Routes a view click by action: 0 passes the activity, position and view to
 * AcMainActivity.onTabClicked, and any other value invokes target as an (Int) -> Unit with
 * position.
 */
package com.easy.money.ac.activity

import android.view.View

class CallbackClickListener(
    val target: Any,
    val position: Int,
    val action: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (action) {
            0 -> AcMainActivity.onTabClicked(target as AcMainActivity, position, v)
            else -> (target as (position: Int) -> Unit).invoke(position)
        }
    }
}
