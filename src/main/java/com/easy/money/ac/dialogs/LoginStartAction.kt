/*
 * Starts LoginActivity from the dialog's activity with an explicit intent, adding no extras or
 * flags.
 */
package com.easy.money.ac.dialogs

import android.content.Intent
import com.easy.money.ac.activity.LoginActivity

internal class LoginStartAction(
    private val dialog: AcDialogTestMsg,
) : () -> Unit {
    override fun invoke() {
        dialog.activity.startActivity(Intent(dialog.activity, LoginActivity::class.java))
    }
}
