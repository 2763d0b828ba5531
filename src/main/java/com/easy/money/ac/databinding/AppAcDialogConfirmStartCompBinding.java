/*
 * Binds the app_ac_dialog_confirm_start_comp layout to a ConstraintLayout root, a message TextView
 * and a delayed-click action text. The short inflate passes no parent. The long one inflates
 * against the given parent, attaches on request and calls bind, which finds the two children by
 * id.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.easy.money.ac.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppAcDialogConfirmStartCompBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final AcDelayedClickTextView actionText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Here the root is the second parameter, after messageText, unlike the other bindings in this
     * package; bind follows the same order.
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

    @NonNull
    public static AppAcDialogConfirmStartCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppAcDialogConfirmStartCompBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params to the inflater. The explicit addView follows when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.app_ac_dialog_confirm_start_comp, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Finds each view by its id in the layout. */
    @NonNull
    public static AppAcDialogConfirmStartCompBinding bind(@NonNull View rootView) {
        return new AppAcDialogConfirmStartCompBinding((TextView) rootView.findViewById(R.id.messageText),
                (ConstraintLayout) rootView,
                (AcDelayedClickTextView) rootView.findViewById(R.id.actionText));
    }
}
