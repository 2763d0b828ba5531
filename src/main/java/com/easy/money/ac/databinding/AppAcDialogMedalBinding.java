/*
 * Binds the app_ac_dialog_medal layout to a FrameLayout root, a delayed-click close text, an
 * ImageView, a TextView and a plain View. inflate inflates with no parent and calls bind, which
 * finds the four children by id; getRoot returns the root.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppAcDialogMedalBinding implements ViewBinding {
    @NonNull
    public final ImageView medalImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AcDelayedClickTextView closeText;

    /**
     * Typed only as View, because bind takes it as a plain View, so any widget under that id fits.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout rootView;

    public AppAcDialogMedalBinding(@NonNull FrameLayout rootView,
            @NonNull AcDelayedClickTextView closeText, @NonNull ImageView medalImage, @NonNull TextView nameText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.closeText = closeText;
        this.medalImage = medalImage;
        this.nameText = nameText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppAcDialogMedalBinding bind(@NonNull View rootView) {
        return new AppAcDialogMedalBinding((FrameLayout) rootView, (AcDelayedClickTextView) rootView.findViewById(R.id.closeText), (ImageView) rootView.findViewById(R.id.medalImage), (TextView) rootView.findViewById(R.id.nameText), (View) rootView.findViewById(R.id.divider));
    }

    @NonNull
    public static AppAcDialogMedalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is unattached and has no parent-derived layout params.
        // The layout's top view must be a FrameLayout for bind's cast to pass.
        return bind(inflater.inflate(R.layout.app_ac_dialog_medal, null, false));
    }
}
