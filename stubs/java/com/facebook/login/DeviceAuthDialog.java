// Stand-in for the Facebook SDK (com.facebook.login.DeviceAuthDialog): the device-code login dialog;
// callers only cancel it.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    /** The user gave up the device login: the dialog closes without a result. */
    public void onCancel() {
        dismissAllowingStateLoss();
    }
}
