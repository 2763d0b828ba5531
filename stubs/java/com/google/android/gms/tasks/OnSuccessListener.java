// Stand-in for Google Play services tasks (com.google.android.gms.tasks): the success callback.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
