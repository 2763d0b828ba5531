/*
 * Binds the app_dialog_user_expired layout, a ConstraintLayout root with one confirm button.
 * inflate creates the layout without a parent and passes its root to bind, which looks up the
 * button by id.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppDialogUserExpiredBinding implements ViewBinding {

    @NonNull
    public final AcDelayedClickTextView confirmButton;

    @NonNull
    public final ConstraintLayout rootView;

    public AppDialogUserExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull AcDelayedClickTextView confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppDialogUserExpiredBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout or the cast throws; an absent confirmButton id
        // leaves the field null.
        return new AppDialogUserExpiredBinding((ConstraintLayout) rootView, (AcDelayedClickTextView) rootView.findViewById(R.id.confirmButton));
    }

    @NonNull
    public static AppDialogUserExpiredBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, inflate returns the layout's own root view.
        return bind(inflater.inflate(R.layout.app_dialog_user_expired, null, false));
    }
}
