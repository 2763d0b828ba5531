/*
 * Binds a layout whose FrameLayout root holds one AcDelayedClickTextView under the safeView id.
 * bind is the only factory and takes a root that was inflated elsewhere.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppDialogDiwaliBinding implements ViewBinding {

    @NonNull
    public final AcDelayedClickTextView safeView;

    @NonNull
    public final FrameLayout rootView;

    public AppDialogDiwaliBinding(@NonNull FrameLayout rootView, @NonNull AcDelayedClickTextView safeView) {
        this.rootView = rootView;
        this.safeView = safeView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppDialogDiwaliBinding bind(@NonNull View rootView) {
        // If the root is not a FrameLayout, the cast throws ClassCastException; a missing safeView
        // id leaves safeView null.
        return new AppDialogDiwaliBinding((FrameLayout) rootView, (AcDelayedClickTextView) rootView.findViewById(R.id.safeView));
    }
}
