// Stand-in for the ironSource offerwall page (not served): a plain page that tells the app's listener when it opens
// and closes.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OfferwallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("ironSource offerwall");
        setContentView(text);
        if (IronSource.listener != null) IronSource.listener.onOfferwallOpened();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (IronSource.listener != null) IronSource.listener.onOfferwallClosed();
    }
}
