/*
 * Implements ViewBinding with no views and no way to create one from a layout; getRoot returns
 * null.
 */
package com.easy.money.ac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppDialogHttplogBinding implements ViewBinding {

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return null;
    }
}
