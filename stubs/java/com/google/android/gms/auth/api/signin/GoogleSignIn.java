// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): hands out the
// sign-in client.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }
}
