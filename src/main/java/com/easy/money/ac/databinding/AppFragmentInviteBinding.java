package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and contentLayout are both FrameLayouts. getRoot returns the first constructor
 * argument, so keep the order.
 */
public final class AppFragmentInviteBinding implements ViewBinding {

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout rootView;

    public AppFragmentInviteBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
