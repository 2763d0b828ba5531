package com.easy.money.app.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.easy.money.ac.dialogs.ConfirmDialog
import com.easy.money.ac.managers.AppManager

object LocationPermissionUtils {
    /** Returns true if both location permissions are granted; otherwise shows a non-cancelable hint dialog. */
    fun hasLocationPermission(context: Context): Boolean {
        // Both COARSE and FINE must be granted. The checks use AppManager.appContext; context only
        // hosts the dialog.
        return if (ContextCompat.checkSelfPermission(
                AppManager.appContext,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                AppManager.appContext,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            // Confirming opens the app's settings page; a false return means the dialog has just
            // been shown.
            val dialogConfirm = LocationDialogConfirm
            val confirmDialog = ConfirmDialog(
                context,
                "You need to enable:\nget location information\npermission, please go to the setting center to enable it!",
                dialogConfirm
            )
            // With both cancel paths off, the dialog closes only through its own button.
            confirmDialog.setCanceledOnTouchOutside(false)
            confirmDialog.setCancelable(false)
            confirmDialog.show()
            false
        }
    }
}
