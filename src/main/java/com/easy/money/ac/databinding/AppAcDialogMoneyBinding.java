/*
 * Holds typed references to the views of the app_ac_dialog_money layout so callers need not look
 * them up by id. inflate builds the layout with no parent and hands its root to bind. bind casts
 * that root to AcMoneyRootLayout, looks up seven children for the constructor, and then fills the
 * two non-final fields rootLayout and divider after construction. getRoot returns the same root
 * view that bind received.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.easy.money.ac.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;
import com.easy.money.ac.view.AcMoneyRootLayout;

public final class AppAcDialogMoneyBinding implements ViewBinding {

    @NonNull
    public final TextView amountText;

    @NonNull
    public final AcDelayedClickTextView confirmButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AcMoneyRootLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public AppAcDialogMoneyBinding(@NonNull AcMoneyRootLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView amountText, @NonNull TextView subtitleText, @NonNull AcDelayedClickTextView confirmButton, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.amountText = amountText;
        this.subtitleText = subtitleText;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** The coupon row and the divider above the amount (set by bind). */
    public View rootLayout;

    public View divider;

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppAcDialogMoneyBinding bind(@NonNull View rootView) {
        // findViewById returns null when an id is absent, and the casts accept null, so a layout
        // lacking one of these ids yields a null field here rather than an exception. A view of an
        // unexpected class fails the cast with ClassCastException.
        AppAcDialogMoneyBinding binding = new AppAcDialogMoneyBinding((AcMoneyRootLayout) rootView,
                (LinearLayout) rootView.findViewById(R.id.contentLayout), (TextView) rootView.findViewById(R.id.titleText),
                (ImageView) rootView.findViewById(R.id.iconImage), (TextView) rootView.findViewById(R.id.amountText),
                (TextView) rootView.findViewById(R.id.subtitleText), (AcDelayedClickTextView) rootView.findViewById(R.id.confirmButton),
                (TextView) rootView.findViewById(R.id.hintText));
        // These two are assigned after construction because the constructor has no parameters for
        // them; unlike the final fields, any caller can reassign them later.
        binding.rootLayout = rootView.findViewById(R.id.rootLayout);
        binding.divider = rootView.findViewById(R.id.divider);
        return binding;
    }

    @NonNull
    public static AppAcDialogMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no layout params from a parent
        // until a caller adds it to a container.
        return bind(inflater.inflate(R.layout.app_ac_dialog_money, null, false));
    }
}
