package com.easy.money.ac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

/**
 * Keeps only the retry button beside the root. getRoot returns the ConstraintLayout passed in, not
 * the button.
 */
public final class AppAcDialogNetErrorBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AcDelayedClickTextView retryButton;

    public AppAcDialogNetErrorBinding(@NonNull ConstraintLayout rootView, @NonNull AcDelayedClickTextView retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
