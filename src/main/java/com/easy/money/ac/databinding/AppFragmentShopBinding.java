/*
 * Binds the app_fragment_shop layout, whose FrameLayout root holds a FrameLayout child with the
 * contentLayout id. inflate without a parent delegates to the three-argument form. That form
 * inflates the layout, adds it to the parent only when asked, and passes the root to bind.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.easy.money.ac.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

public final class AppFragmentShopBinding implements ViewBinding {

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout rootView;

    public AppFragmentShopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppFragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppFragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; when attachToParent is true it must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.app_fragment_shop, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Finds each view by its id in the layout. */
    @NonNull
    public static AppFragmentShopBinding bind(@NonNull View rootView) {
        // If contentLayout is absent, the field is null; a root of another class throws
        // ClassCastException.
        return new AppFragmentShopBinding((FrameLayout) rootView,
                (FrameLayout) rootView.findViewById(R.id.contentLayout));
    }
}
