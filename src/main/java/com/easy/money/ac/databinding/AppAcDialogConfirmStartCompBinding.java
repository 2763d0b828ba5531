package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

/**
 * Single-action dialog: a message and one button.
 */
public final class AppAcDialogConfirmStartCompBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final AcDelayedClickTextView actionText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The message view comes first here and the root second, unlike the sibling bindings.
     */
    public AppAcDialogConfirmStartCompBinding(@NonNull TextView messageText, @NonNull ConstraintLayout rootView,
            @NonNull AcDelayedClickTextView actionText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
