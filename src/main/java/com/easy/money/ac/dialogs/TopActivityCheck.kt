package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.ActivityStack

object TopActivityCheck : () -> Unit {
    override fun invoke() {
        // The value read here is discarded.
        ActivityStack.activities
        // Throws if no activity is currently on top
        ActivityStack.topActivity?.get()!!
    }
}
