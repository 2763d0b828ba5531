/*
 * Implements ViewBinding with no view fields, and its getRoot returns null instead of a view.
 */
package com.easy.money.ac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCachePackageBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
