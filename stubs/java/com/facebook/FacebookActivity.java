// Stand-in for the Facebook SDK's login screen (com.facebook.FacebookActivity), which LoginManager's login intent
// opens: the user types a name to log in as and continues, or cancels. The stand-in has no Facebook server: the
// access token is made from that name (the same name gives the same token) and comes back under
// LoginManager.EXTRA_ACCESS_TOKEN with the permissions asked for, as LoginManager reads the result.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.login.LoginManager;

import java.util.Locale;

public class FacebookActivity extends Activity {
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Log in with Facebook");
        name = new EditText(this);
        name.setId(android.R.id.edit);
        name.setHint("Name");
        Button proceed = new Button(this);
        proceed.setId(android.R.id.button1);
        proceed.setText("Continue");
        proceed.setOnClickListener(v -> logIn());
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish()); // the result stays RESULT_CANCELED
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(name);
        screen.addView(proceed);
        screen.addView(cancel);
        setContentView(screen);
    }

    private void logIn() {
        String user = name.getText().toString().trim();
        if (user.isEmpty()) {
            name.setError("Type a name");
            return;
        }
        String key = user.toLowerCase(Locale.ROOT);
        AccessToken token = new AccessToken("facebook-token:" + key, getPackageName(), String.valueOf(Math.abs((long) key.hashCode())));
        setResult(RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, token).putStringArrayListExtra(
                LoginManager.EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS)));
        finish();
    }
}
