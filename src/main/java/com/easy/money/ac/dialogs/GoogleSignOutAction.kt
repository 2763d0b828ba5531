package com.easy.money.ac.dialogs

import com.easy.money.ac.activity.AcLoginActivity
import com.easy.money.ac.managers.AppManager
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.launch

class GoogleSignOutAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        dialog.loadMainScope().launch {
            // Options ask for the profile, email and openid scopes.
            val gso = GoogleSignInOptions.a(GoogleSignInOptions.l)
                .b(
                    Scope(1, "profile"),
                    Scope(1, "email"),
                    Scope(1, "openid")
                )
                .c()
                .a()
            // The client call comes first, then local user state is cleared, and only then does
            // the login screen open.
            com.google.android.gms.auth.api.signin.a(AppManager.appContext, gso).c()
            AppManager.userLogOut()
            AcLoginActivity.Launcher.start(dialog.activity)
        }
    }
}
