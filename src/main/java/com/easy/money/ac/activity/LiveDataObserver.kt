/*
 * Routes LiveData changes by kind: 0 forwards every value, null included, to
 * AcWebViewActivity.onRefreshSignal, and any other kind has the shop fragment run its refresh
 * script for non-null values.
 */
package com.easy.money.ac.activity

import androidx.lifecycle.Observer
import com.easy.money.ac.fragment.AcShopFragment
import com.easy.money.app.utils.LiveDataUtils

class LiveDataObserver(val callback: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> AcWebViewActivity.onRefreshSignal(callback as AcWebViewActivity, value)
            else -> {
                val fragment = callback as AcShopFragment
                if (value != null) {
                    fragment.webViewUtils?.registerJsHandler("javascript:refreshShop()")
                    // Setting shopRefresh to null consumes the signal, and any null delivered
                    // afterwards is skipped by the check above.
                    LiveDataUtils.shopRefresh.value = null
                }
            }
        }
    }
}
