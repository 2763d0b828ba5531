// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInClient): the intent
// that opens the account chooser (SignInHubActivity, in the app; its result carries the chosen
// GoogleSignInAccount under "googleSignInAccount"), and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope s : options.getScopes()) scopes.add(s.getScopeUri());
        return new Intent(ACTION_SIGN_IN)
                .setPackage(context.getPackageName())
                .putExtra("callingPackage", context.getPackageName())
                .putStringArrayListExtra("scopes", scopes);
    }

    /** Nothing is kept between sign-ins, so signing out is done at once. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
