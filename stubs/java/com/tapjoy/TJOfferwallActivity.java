// Stand-in for the Tapjoy offerwall page (not served): a plain page naming the placement and user; closing it tells
// the placement's listener the content was dismissed.
package com.tapjoy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TJOfferwallActivity extends Activity {
    static volatile TJPlacement showing;
    private TJPlacement placement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placement = showing;
        TextView text = new TextView(this);
        text.setText("Tapjoy offerwall " + getIntent().getStringExtra("placement") + " for user " + Tapjoy.userId);
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (placement != null && placement.listener != null) placement.listener.onContentDismiss(placement);
    }
}
