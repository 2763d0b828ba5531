// Stand-in for the Dorrezo SDK's offerwall page (not served): hosts the offerwall fragment.
package com.dorrezo.space.component;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

public class DorrezoWallActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DorrezoWebFragment.newInstance(getIntent().getStringExtra(DorrezoWebFragment.PLACEMENT)))
                    .commit();
        }
    }
}
