// Stand-in for the ironSource integration check (not served): logs whether the SDK was initialised and its
// offerwall page is declared.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.content.ComponentName;
import android.util.Log;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.OfferwallActivity;

public final class IntegrationHelper {
    private IntegrationHelper() {
    }

    public static void validateIntegration(Activity activity) {
        boolean declared;
        try {
            activity.getPackageManager().getActivityInfo(new ComponentName(activity, OfferwallActivity.class), 0);
            declared = true;
        } catch (Exception e) {
            declared = false;
        }
        Log.i("IntegrationHelper", "initialized: " + IronSource.isInitialized() + ", offerwall page declared: " + declared);
    }
}
