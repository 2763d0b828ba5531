/*
 * Binds the app_ac_dialog_app_updata layout to its ConstraintLayout root, a message TextView and a
 * delayed-click confirm text. inflate inflates with no parent and passes the result to bind, which
 * looks up both children by id; getRoot returns the root.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppAcDialogAppUpdataBinding implements ViewBinding {
    @NonNull
    public final AcDelayedClickTextView confirmText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView messageText;

    public AppAcDialogAppUpdataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
            @NonNull AcDelayedClickTextView confirmText) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppAcDialogAppUpdataBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout or the cast throws. A missing id gives null, which
        // is stored without a check.
        return new AppAcDialogAppUpdataBinding((ConstraintLayout) rootView, (TextView) rootView.findViewById(R.id.messageText), (AcDelayedClickTextView) rootView.findViewById(R.id.confirmText));
    }

    @NonNull
    public static AppAcDialogAppUpdataBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached and carries no parent-made layout
        // params.
        return bind(inflater.inflate(R.layout.app_ac_dialog_app_updata, null, false));
    }
}
