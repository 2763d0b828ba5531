/*
 * Binds the app_dialog_user_ban layout: a ConstraintLayout root with a message text and a confirm
 * button. Both inflate methods end in bind. Unlike the other constructors here, this one takes
 * messageText before rootView, and bind follows that order.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.R;
import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppDialogUserBanBinding implements ViewBinding {

    @NonNull
    public final AcDelayedClickTextView confirmButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout rootView;

    public AppDialogUserBanBinding(@NonNull TextView messageText, @NonNull ConstraintLayout rootView, @NonNull AcDelayedClickTextView confirmButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppDialogUserBanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppDialogUserBanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; it must be non-null when attachToParent is true,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.app_dialog_user_ban, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AppDialogUserBanBinding bind(@NonNull View rootView) {
        // The ids use underscores, message_text and confirm_button; a missing one passes null to
        // the constructor.
        return new AppDialogUserBanBinding(rootView.findViewById(R.id.message_text), (ConstraintLayout) rootView,
                rootView.findViewById(R.id.confirm_button));
    }
}
