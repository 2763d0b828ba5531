package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only its root FrameLayout, so anything inside it has to be reached from getRoot.
 */
public final class AppAcFragmentMoreBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    // The second layout is accepted but not kept.
    public AppAcFragmentMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
