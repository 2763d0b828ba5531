/*
 * Binds the app_ac_dialog_statistics layout: a ConstraintLayout root with an icon, a Switch and
 * two AcDelayedClickTextView buttons. Both inflate methods lead to bind, which finds each child by
 * id and passes it to the constructor in parameter order.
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

public final class AppAcDialogStatisticsBinding implements ViewBinding {

    @NonNull
    public final AcDelayedClickTextView firstButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AcDelayedClickTextView secondButton;

    @NonNull
    public final Switch toggleSwitch;

    public AppAcDialogStatisticsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull Switch toggleSwitch, @NonNull AcDelayedClickTextView firstButton, @NonNull AcDelayedClickTextView secondButton) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.toggleSwitch = toggleSwitch;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppAcDialogStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppAcDialogStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the parent, when given, supplies layout params, and
        // addView runs only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.app_ac_dialog_statistics, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Finds each view by its id in the layout. */
    @NonNull
    public static AppAcDialogStatisticsBinding bind(@NonNull View rootView) {
        // firstButton and secondButton share a type, so swapping their lookups would still compile
        // and bind each field to the other button. A missing id leaves that field null.
        return new AppAcDialogStatisticsBinding((ConstraintLayout) rootView,
                (ImageView) rootView.findViewById(R.id.iconImage),
                (Switch) rootView.findViewById(R.id.toggleSwitch),
                (AcDelayedClickTextView) rootView.findViewById(R.id.firstButton),
                (AcDelayedClickTextView) rootView.findViewById(R.id.secondButton));
    }
}
