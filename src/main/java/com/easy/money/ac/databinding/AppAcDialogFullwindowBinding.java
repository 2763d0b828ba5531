/*
 * Binds the app_ac_dialog_fullwindow layout to a ConstraintLayout root with an ImageView, an
 * android.widget.Switch and two delayed-click text views. Both inflate overloads end in bind,
 * which finds the four children by id and passes them to the constructor; getRoot returns the
 * root.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import com.easy.money.ac.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppAcDialogFullwindowBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final AcDelayedClickTextView confirmText;

    @NonNull
    public final AcDelayedClickTextView cancelText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * cancelText and confirmText share a type, so their order here and in bind must agree, or the
     * two buttons would swap silently.
     */
    public AppAcDialogFullwindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull Switch toggleSwitch, @NonNull AcDelayedClickTextView cancelText,
            @NonNull AcDelayedClickTextView confirmText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.toggleSwitch = toggleSwitch;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppAcDialogFullwindowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppAcDialogFullwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to make matching layout params. Attaching is done by hand
        // below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.app_ac_dialog_fullwindow, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Finds each view by its id in the layout. */
    @NonNull
    public static AppAcDialogFullwindowBinding bind(@NonNull View rootView) {
        return new AppAcDialogFullwindowBinding((ConstraintLayout) rootView,
                (ImageView) rootView.findViewById(R.id.iconImage),
                (Switch) rootView.findViewById(R.id.toggleSwitch),
                (AcDelayedClickTextView) rootView.findViewById(R.id.cancelText),
                (AcDelayedClickTextView) rootView.findViewById(R.id.confirmText));
    }
}
