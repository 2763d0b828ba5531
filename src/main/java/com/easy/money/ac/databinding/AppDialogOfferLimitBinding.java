/*
 * Binds the app_dialog_offer_limit layout, a ConstraintLayout root with an icon, an action button,
 * and title and message texts. inflate builds the layout with no parent and forwards its root to
 * bind, which looks up the children by id. bind can also be called on a root inflated elsewhere.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppDialogOfferLimitBinding implements ViewBinding {

    @NonNull
    public final AcDelayedClickTextView actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    public AppDialogOfferLimitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull AcDelayedClickTextView actionButton, @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppDialogOfferLimitBinding bind(@NonNull View rootView) {
        // titleText and messageText share the TextView type, so the compiler does not check their
        // order against the constructor. A missing id yields null.
        return new AppDialogOfferLimitBinding((ConstraintLayout) rootView, (ImageView) rootView.findViewById(R.id.iconImage), (AcDelayedClickTextView) rootView.findViewById(R.id.actionButton), (TextView) rootView.findViewById(R.id.titleText), (TextView) rootView.findViewById(R.id.messageText));
    }

    @NonNull
    public static AppDialogOfferLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no parent layout params until it is added to a container.
        return bind(inflater.inflate(R.layout.app_dialog_offer_limit, null, false));
    }
}
