/*
 * Starts AcLogQueryTimeActivity from the application context with TAG_TYPE set to -1. As an
 * object, it is one shared instance for every caller.
 */
package com.easy.money.ac.dialogs

import android.content.Intent
import com.easy.money.ac.activity.AcLogQueryTimeActivity
import com.easy.money.ac.managers.AppManager

object OpenLogQueryLambda : () -> Unit {
    override fun invoke() {
        val appName = AppManager.appContext
        Intent(
            appName,
            AcLogQueryTimeActivity::class.java
        )
            .apply {
                // Required because the start comes from the application context, not from an
                // Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(
                    "TAG_TYPE",
                    -1
                )
            }
            .apply(appName::startActivity)
    }
}
