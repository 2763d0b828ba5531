package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickImageView;
import com.easy.money.ac.view.AcDelayedClickTextView;

/**
 * Keeps the root ConstraintLayout plus five child views. getRoot exposes only the root, so the
 * children are reached through these public fields.
 */
public final class AppAcDialogRenzhengErrorBinding implements ViewBinding {

    @NonNull
    public final AcDelayedClickTextView closeButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AcDelayedClickImageView submitButton;

    /**
     * closeButton is a text view and submitButton an image view, so their differing types stop
     * those two positional arguments from being swapped.
     */
    public AppAcDialogRenzhengErrorBinding(@NonNull ConstraintLayout rootView, @NonNull AcDelayedClickTextView closeButton, @NonNull AcDelayedClickImageView submitButton, @NonNull ProgressBar progressBar, @NonNull LinearLayout contentLayout, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
