/*
 * Gives typed access to the activity_ac_web_view layout. Under its ConstraintLayout root sit a
 * FrameLayout container, a toolbar ConstraintLayout, three ImageViews, a delayed-click image
 * button and two delayed-click text buttons. The one-argument inflate delegates to the
 * three-argument form, which inflates, attaches if asked and calls bind. bind looks up each child
 * by id and hands them to the constructor in its parameter order.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import com.easy.money.ac.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickImageView;
import com.easy.money.ac.view.AcDelayedClickTextView;

public final class ActivityAcWebViewBinding implements ViewBinding {
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final AcDelayedClickImageView menuImageButton;

    @NonNull
    public final AcDelayedClickTextView leftTextButton;

    @NonNull
    public final AcDelayedClickTextView rightTextButton;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters are positional. backImage, shareImage and closeImage share the ImageView type,
     * and the two text buttons share a type, so reordering them here without matching bind would
     * silently cross the views.
     */
    public ActivityAcWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout webContainer,
            @NonNull ImageView backImage, @NonNull ImageView shareImage, @NonNull AcDelayedClickTextView leftTextButton,
            @NonNull AcDelayedClickTextView rightTextButton, @NonNull ConstraintLayout toolbarLayout,
            @NonNull ImageView closeImage, @NonNull AcDelayedClickImageView menuImageButton) {
        this.rootView = rootView;
        this.webContainer = webContainer;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.leftTextButton = leftTextButton;
        this.rightTextButton = rightTextButton;
        this.toolbarLayout = toolbarLayout;
        this.closeImage = closeImage;
        this.menuImageButton = menuImageButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAcWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAcWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can produce matching layout params. Attaching
        // happens below, and it needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ac_web_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Finds each view by its id in the layout. */
    @NonNull
    public static ActivityAcWebViewBinding bind(@NonNull View rootView) {
        // Each cast fits the declared field type. A view whose id is absent comes back null from
        // findViewById and is stored as it is.
        return new ActivityAcWebViewBinding((ConstraintLayout) rootView,
                (FrameLayout) rootView.findViewById(R.id.webContainer),
                (ImageView) rootView.findViewById(R.id.backImage),
                (ImageView) rootView.findViewById(R.id.shareImage),
                (AcDelayedClickTextView) rootView.findViewById(R.id.leftTextButton),
                (AcDelayedClickTextView) rootView.findViewById(R.id.rightTextButton),
                (ConstraintLayout) rootView.findViewById(R.id.toolbarLayout),
                (ImageView) rootView.findViewById(R.id.closeImage),
                (AcDelayedClickImageView) rootView.findViewById(R.id.menuImageButton));
    }
}
