/*
 * Binds the app_ac_dialog_renzheng_error layout: a ConstraintLayout root with a close button, a
 * confirm image button, a progress bar, a content layout and a message text. Both inflate methods
 * end in bind, which looks up each child by id and passes the children to the constructor in the
 * order it declares.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.easy.money.ac.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickImageView;
import com.easy.money.ac.view.AcDelayedClickTextView;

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
    public final AcDelayedClickImageView confirmButton;

    /**
     * closeButton is a text view and confirmButton an image view, so their differing types stop
     * those two positional arguments from being swapped.
     */
    public AppAcDialogRenzhengErrorBinding(@NonNull ConstraintLayout rootView, @NonNull AcDelayedClickTextView closeButton, @NonNull AcDelayedClickImageView confirmButton, @NonNull ProgressBar progressBar, @NonNull LinearLayout contentLayout, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppAcDialogRenzhengErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent works here only because attachToParent is false; the three-argument form
        // calls parent.addView only when attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppAcDialogRenzhengErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching; the view is added afterwards only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.app_ac_dialog_renzheng_error, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Finds each view by its id in the layout. */
    @NonNull
    public static AppAcDialogRenzhengErrorBinding bind(@NonNull View rootView) {
        // The argument order must match the constructor: closeButton, confirmButton, progressBar,
        // contentLayout, messageText. A missing id gives null for that field, and a view of
        // another class throws ClassCastException.
        return new AppAcDialogRenzhengErrorBinding((ConstraintLayout) rootView,
                (AcDelayedClickTextView) rootView.findViewById(R.id.closeButton),
                (AcDelayedClickImageView) rootView.findViewById(R.id.confirmButton),
                (ProgressBar) rootView.findViewById(R.id.progressBar),
                (LinearLayout) rootView.findViewById(R.id.contentLayout),
                (TextView) rootView.findViewById(R.id.messageText));
    }
}
