/*
 * Applies an immersive window style to an activity on API 28 and up. It reads the window's layout
 * attributes, passes them through a helper, writes them back, and then sets a system UI visibility
 * flag value on the decor view.
 */
package com.dorrezo.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

@TargetApi(28)
public class ImmersiveModeHelper implements ActivityHelperInterface {
    @Override // com.dorrezo.internal.ActivityHelperInterface
    public void applyImmersive(Activity someActivity) {
        Window window = someActivity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        androidx.appcompat.widget.f.q(attributes);
        window.setAttributes(attributes);
        window.getDecorView().setSystemUiVisibility(1280);
    }

    @Override // com.dorrezo.internal.ActivityHelperInterface
    public boolean isSupported(Context context) {
        // No device check is made, so callers always treat this helper as usable.
        return true;
    }
}
