/*
 * Binds a ConstraintLayout root to a message TextView and to two delayed-click text views found by
 * the cancelText and confirmText ids. Only bind is offered, so the caller inflates the layout
 * itself and hands the root in; getRoot returns that root.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppAcDialogConfirmBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final AcDelayedClickTextView confirmText;

    @NonNull
    public final AcDelayedClickTextView cancelText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * cancelText and confirmText share a type, so their argument order in bind must match this
     * parameter order or the two would trade places.
     */
    public AppAcDialogConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull AcDelayedClickTextView cancelText, @NonNull AcDelayedClickTextView confirmText,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppAcDialogConfirmBinding bind(@NonNull View rootView) {
        return new AppAcDialogConfirmBinding((ConstraintLayout) rootView, (AcDelayedClickTextView) rootView.findViewById(R.id.cancelText), (AcDelayedClickTextView) rootView.findViewById(R.id.confirmText), (TextView) rootView.findViewById(R.id.messageText));
    }
}
