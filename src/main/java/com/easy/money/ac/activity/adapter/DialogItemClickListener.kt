/*
 * On click, invokes the callback stored on the adapter item at position, if any.
 */
package com.easy.money.ac.activity.adapter

import android.view.View

class DialogItemClickListener(private val adapter: AcDialogTestAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.items[position].callback?.invoke()
    }
}
