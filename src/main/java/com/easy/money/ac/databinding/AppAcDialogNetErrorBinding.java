/*
 * Binds the app_ac_dialog_net_error layout, whose ConstraintLayout root holds a retry button. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates the
 * layout, attaches it only on request, and passes the root to bind, which finds the button by its
 * id.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.R;
import com.easy.money.ac.view.AcDelayedClickTextView;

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

    @NonNull
    public static AppAcDialogNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppAcDialogNetErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attachment happens
        // separately below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.app_ac_dialog_net_error, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AppAcDialogNetErrorBinding bind(@NonNull View rootView) {
        // findViewById is generic, so its result takes the constructor's AcDelayedClickTextView
        // parameter type; an absent retry_button id gives a null field.
        return new AppAcDialogNetErrorBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.retry_button));
    }
}
