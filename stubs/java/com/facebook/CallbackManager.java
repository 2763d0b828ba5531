// Stand-in for the Facebook SDK (com.facebook.CallbackManager): hands an activity result to the
// Facebook callback registered for its request code.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** True when the result was a Facebook one and has been handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
