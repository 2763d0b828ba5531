/*
 * Holds typed references for one screen: a ConstraintLayout root, two EditTexts, a LinearLayout, a
 * second ConstraintLayout, ImageViews, TextViews, and delayed-click image, text and linear-layout
 * views. There is no inflate or bind here, so the code that builds the tree must find each view
 * and pass it to the constructor. getRoot returns the root it was given.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickImageView;
import com.easy.money.ac.view.AcDelayedClickLinearLayout;
import com.easy.money.ac.view.AcDelayedClickTextView;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final AcDelayedClickLinearLayout delayedLinearLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final AcDelayedClickImageView delayedImageOne;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final AcDelayedClickImageView delayedImageThree;

    @NonNull
    public final AcDelayedClickImageView delayedImageFour;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AcDelayedClickTextView delayedTextView;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AcDelayedClickImageView delayedImageTwo;

    @NonNull
    public final LinearLayout formLayout;

    /**
     * Arguments are matched by position. The four AcDelayedClickImageView parameters, the two
     * EditTexts, and the ImageView and TextView pairs share types, so swapping any two at the call
     * site would compile and bind the wrong views.
     */
    public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull AcDelayedClickLinearLayout delayedLinearLayout, @NonNull ImageView logoImage,
            @NonNull AcDelayedClickImageView delayedImageOne, @NonNull ImageView iconImage, @NonNull TextView titleText,
            @NonNull AcDelayedClickImageView delayedImageTwo, @NonNull AcDelayedClickImageView delayedImageThree,
            @NonNull AcDelayedClickImageView delayedImageFour, @NonNull AcDelayedClickTextView delayedTextView,
            @NonNull EditText phoneEdit, @NonNull EditText passwordEdit, @NonNull LinearLayout formLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.delayedLinearLayout = delayedLinearLayout;
        this.logoImage = logoImage;
        this.delayedImageOne = delayedImageOne;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.delayedImageTwo = delayedImageTwo;
        this.delayedImageThree = delayedImageThree;
        this.delayedImageFour = delayedImageFour;
        this.delayedTextView = delayedTextView;
        // phoneEdit and passwordEdit are both plain EditText, so only their parameter positions
        // tell them apart.
        this.phoneEdit = phoneEdit;
        this.passwordEdit = passwordEdit;
        this.formLayout = formLayout;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
