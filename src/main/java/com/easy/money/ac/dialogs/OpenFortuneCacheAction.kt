/*
 * Stateless action that opens FortuneCachePackageActivity using the application context rather
 * than an activity.
 */
package com.easy.money.ac.dialogs

import android.content.Intent
import com.easy.money.ac.activity.FortuneCachePackageActivity
import com.easy.money.ac.managers.AppManager

object OpenFortuneCacheAction : () -> Unit {
    override fun invoke() {
        val context = AppManager.appContext
        val intent = Intent(context,FortuneCachePackageActivity::class.java)
        // Android requires NEW_TASK when an activity is started from a non-Activity context such
        // as this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
