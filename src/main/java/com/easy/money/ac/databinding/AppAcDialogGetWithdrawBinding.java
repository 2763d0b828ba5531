/*
 * Binds the app_ac_dialog_get_withdraw layout to a FrameLayout root and two delayed-click text
 * views, cancelText and confirmText. inflate inflates with no parent and calls bind, which finds
 * both by id; getRoot returns the root.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppAcDialogGetWithdrawBinding implements ViewBinding {
    @NonNull
    public final AcDelayedClickTextView cancelText;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AcDelayedClickTextView confirmText;

    /**
     * Both buttons share a type, so the argument order in bind must match this one, or cancel and
     * confirm would trade views.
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

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppAcDialogGetWithdrawBinding bind(@NonNull View rootView) {
        return new AppAcDialogGetWithdrawBinding((FrameLayout) rootView, (AcDelayedClickTextView) rootView.findViewById(R.id.cancelText), (AcDelayedClickTextView) rootView.findViewById(R.id.confirmText));
    }

    @NonNull
    public static AppAcDialogGetWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back unattached, with no parent-derived layout
        // params.
        return bind(inflater.inflate(R.layout.app_ac_dialog_get_withdraw, null, false));
    }
}
