// Stand-in for the Facebook SDK (com.facebook.internal.WebDialog): the dialog that shows a Facebook
// web page; callers only close it.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class WebDialog extends Dialog {
    public WebDialog(Context context) {
        super(context);
    }
}
