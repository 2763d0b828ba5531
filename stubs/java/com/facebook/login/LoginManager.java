// Stand-in for the Facebook SDK (com.facebook.login.LoginManager): starts the Facebook login screen
// for a result, and turns that result into the registered callback's call. The login screen's result
// carries the AccessToken the user got under EXTRA_ACCESS_TOKEN; no token, or a canceled result, ends
// the login without an account.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    private static final LoginManager INSTANCE = new LoginManager();

    private volatile AccessToken currentAccessToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static boolean isPublishPermission(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage")
                || "ads_management".equals(permission) || "create_event".equals(permission)
                || "rsvp_event".equals(permission));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(activity, permissions), CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    /** The intent that opens the login screen (com.facebook.FacebookActivity, in the app). */
    public Intent loginIntent(Context context, Collection<String> permissions) {
        return new Intent(ACTION_LOGIN).setPackage(context.getPackageName())
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
    }

    /**
     * A manager that is not a CallbackManagerImpl fails here with ClassCastException, where the
     * SDK throws FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public void logOut() {
        // Clears only this manager's field, where the SDK's logOut also clears the current
        // AccessToken and Profile.
        currentAccessToken = null;
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        AccessToken token = data == null ? null : data.getParcelableExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode != Activity.RESULT_OK || token == null) {
            callback.onError(new FacebookException("Facebook login returned no access token"));
        } else {
            // The token is kept only here, where the SDK calls AccessToken.setCurrentAccessToken.
            currentAccessToken = token;
            ArrayList<String> granted = data.getStringArrayListExtra(EXTRA_PERMISSIONS);
            callback.onSuccess(new LoginResult(token,
                    granted == null ? new LinkedHashSet<>() : new LinkedHashSet<>(granted)));
        }
        return true;
    }
}
