// Stand-in for Google Play services' account chooser, the screen behind GoogleSignInClient's sign-in intent: the
// user types the email of an account and signs in, or cancels. The result carries that account's
// GoogleSignInAccount under "googleSignInAccount", as the app reads it; a cancel carries nothing.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Choose a Google account");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText email = new EditText(this);
        email.setId(android.R.id.edit);
        email.setHint("Email");
        form.addView(email);
        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String chosen = email.getText().toString().trim();
            if (chosen.isEmpty()) {
                email.setError("Type the account's email");
                return;
            }
            String name = chosen.contains("@") ? chosen.substring(0, chosen.indexOf('@')) : chosen;
            setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.chosen(chosen, name)));
            finish();
        });
        form.addView(signIn);
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish()); // the result stays RESULT_CANCELED
        form.addView(cancel);
        setContentView(form);
    }
}
