/*
 * Sets up a Facebook login button that asks for the email permission and writes the cancel, error
 * or success outcome to the debug log. In onCreate a callback manager is created and registered
 * with the button's login manager together with the callback. It is then handed to the button
 * itself so the button can route the login result back through it. Nothing beyond the log lines is
 * stored.
 */
package com.easy.money.ac.activity

import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.easy.money.ac.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton

@Keep
class LoginActivity : AppCompatActivity() {
    /**
     * Tag shared by every log line from the login callback.
     */
    val TAG = "LoginActivity2"

    private lateinit var callbackManager: CallbackManager
    private lateinit var loginButton: LoginButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login2)

        callbackManager = CallbackManagerImpl()

        // Find the Facebook login button in your layout
        loginButton = findViewById(R.id.login_button)

        // Set permissions for the login
        loginButton.setReadPermissions(listOf("email"))

        // Callback registration
        loginButton.loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                Log.d(TAG, "onCancel: ")
            }

            override fun onError(exception: FacebookException) {
                Log.d(TAG, "onError: ${exception.localizedMessage}")
            }

            override fun onSuccess(result: LoginResult) {
                Log.d(TAG, "onSuccess: ${result.accessToken}")
            }
        })

        // The button keeps only the first callback manager it was given
        val registeredManager = loginButton.callbackManager
        // With no manager on the button yet, it takes this one. The same instance again is
        // accepted silently. A different instance only triggers the warning and leaves the earlier
        // manager in place.
        if (registeredManager == null) {
            loginButton.callbackManager = callbackManager
        } else if (registeredManager !== callbackManager) {
            Log.w(
                "com.facebook.login.widget.LoginButton",
                "You're registering a callback on the one Facebook login button with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx."
            )
        }
    }


}
