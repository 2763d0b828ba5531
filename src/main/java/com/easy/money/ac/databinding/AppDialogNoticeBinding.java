/*
 * Gives typed access to a banner image, a close image and a confirm button inside a
 * ConstraintLayout root. bind is the only factory; it takes a root inflated elsewhere, casts it,
 * and finds the three children by id for the constructor.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppDialogNoticeBinding implements ViewBinding {

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final AcDelayedClickTextView confirmButton;

    @NonNull
    public final ConstraintLayout rootView;

    public AppDialogNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage, @NonNull ImageView closeImage, @NonNull AcDelayedClickTextView confirmButton) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.closeImage = closeImage;
        this.confirmButton = confirmButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppDialogNoticeBinding bind(@NonNull View rootView) {
        // bannerImage and closeImage are both ImageView, so swapping their lookups would compile
        // and bind each field to the other view. The order here must follow the constructor's
        // parameters.
        return new AppDialogNoticeBinding((ConstraintLayout) rootView, (ImageView) rootView.findViewById(R.id.bannerImage), (ImageView) rootView.findViewById(R.id.closeImage), (AcDelayedClickTextView) rootView.findViewById(R.id.confirmButton));
    }
}
