/*
 * Binds a layout whose root and its contentLayout child are both AcMoneyRootLayout views. bind is
 * the only factory, so callers inflate the layout themselves and pass in its root.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcMoneyRootLayout;

public final class AppDialogCouponBinding implements ViewBinding {

    @NonNull
    public final AcMoneyRootLayout contentLayout;

    @NonNull
    public final AcMoneyRootLayout rootView;

    public AppDialogCouponBinding(@NonNull AcMoneyRootLayout rootView, @NonNull AcMoneyRootLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppDialogCouponBinding bind(@NonNull View rootView) {
        // An absent contentLayout id leaves that field null instead of throwing; a root of another
        // class fails the cast.
        return new AppDialogCouponBinding((AcMoneyRootLayout) rootView, (AcMoneyRootLayout) rootView.findViewById(R.id.contentLayout));
    }
}
