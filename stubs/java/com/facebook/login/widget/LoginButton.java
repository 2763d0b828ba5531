// Stand-in for the Facebook SDK (com.facebook.login.widget.LoginButton): a button that starts a
// Facebook login with its read permissions; the result goes to the callback manager set on it.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import com.facebook.CallbackManager;
import com.facebook.FacebookButtonBase;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends FacebookButtonBase {
    private final List<String> permissions = new ArrayList<>();
    private CallbackManager callbackManager;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) setText("Continue with Facebook");
        setOnClickListener(v -> {
            Context c = getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c instanceof ComponentActivity && callbackManager != null) {
                // As the SDK's button does under androidx: the login runs through the activity's result registry, and
                // its result goes to the callback manager the button was given.
                int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
                ((ComponentActivity) c).getActivityResultRegistry().register("facebook-login-button",
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> callbackManager.onActivityResult(requestCode, result.getResultCode(), result.getData()))
                        .launch(getLoginManager().loginIntent(c, permissions));
            } else if (c instanceof Activity) {
                getLoginManager().logInWithReadPermissions((Activity) c, permissions);
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        this.permissions.clear();
        this.permissions.addAll(permissions);
    }

    public LoginManager getLoginManager() {
        return LoginManager.getInstance();
    }

    /** The callback manager that handles the results of this button's logins. */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }
}
