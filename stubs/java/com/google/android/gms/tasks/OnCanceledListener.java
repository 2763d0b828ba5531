// Stand-in for Google Play services tasks (com.google.android.gms.tasks): the cancel callback.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
