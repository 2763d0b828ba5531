// Stand-in for the adjoe SDK's offerwall page (not served): a plain page naming the user; it tells the app's
// offerwall listener when it opens and closes.
package io.adjoe.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdjoeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("adjoe offerwall for user " + Adjoe.userId);
        setContentView(text);
        AdjoeOfferwallListener listener = Adjoe.offerwallListener;
        if (listener != null) listener.onOfferwallOpened("offerwall");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdjoeOfferwallListener listener = Adjoe.offerwallListener;
        if (listener != null) listener.onOfferwallClosed("offerwall");
    }
}
