package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

/**
 * Withdraw dialog rooted in a FrameLayout, with cancel and confirm buttons.
 */
public final class AppAcDialogGetWithdrawBinding implements ViewBinding {
    @NonNull
    public final AcDelayedClickTextView cancelText;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AcDelayedClickTextView confirmText;

    /**
     * Both buttons share a type; passing them swapped compiles but binds the actions the wrong way
     * round.
     */
    public AppAcDialogGetWithdrawBinding(@NonNull FrameLayout rootView,
            @NonNull AcDelayedClickTextView cancelText, @NonNull AcDelayedClickTextView confirmText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
