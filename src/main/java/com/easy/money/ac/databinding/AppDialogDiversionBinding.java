/*
 * A ViewBinding with no view fields and no factory methods; getRoot returns null.
 */
package com.easy.money.ac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppDialogDiversionBinding implements ViewBinding {

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return null;
    }
}
