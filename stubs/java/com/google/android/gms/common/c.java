// Stand-in for Google Play services: the R8 name (com.google.android.gms.common.c, instance d) under
// which StartVm reads the services' availability; it answers as GoogleApiAvailability does.
package com.google.android.gms.common;

import android.content.Context;

public class c {
    public static final c d = new c();

    public int d(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
