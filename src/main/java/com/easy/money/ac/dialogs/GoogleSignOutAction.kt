/*
 * Action for an AcDialogTestMsg dialog that, in that dialog's main-thread scope, signs the Google
 * client out, clears the login through AppManager and then opens the login screen from the
 * dialog's activity.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.activity.AcLoginActivity
import com.easy.money.ac.managers.AppManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.launch

class GoogleSignOutAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        dialog.loadMainScope().launch {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(
                    Scope("profile"),
                    Scope("email"),
                    Scope("openid")
                )
                .requestEmail()
                .build()
            // signOut returns a Task that is not awaited, so the logout and navigation go ahead
            // before it completes.
            GoogleSignIn.getClient(AppManager.appContext, gso).signOut()
            AppManager.userLogOut()
            AcLoginActivity.Launcher.start(dialog.activity)
        }
    }
}
