/*
 * Binds the app_fragment_invite layout, a FrameLayout root wrapping a FrameLayout under the
 * contentLayout id. The one-argument inflate forwards to the three-argument form with no parent,
 * which inflates the layout, attaches it on request, and calls bind to find the child.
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

public final class AppFragmentInviteBinding implements ViewBinding {

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout rootView;

    public AppFragmentInviteBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppFragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppFragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps the returned root
        // as the layout's own root; attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.app_fragment_invite, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Finds each view by its id in the layout. */
    @NonNull
    public static AppFragmentInviteBinding bind(@NonNull View rootView) {
        // A missing contentLayout id gives null here rather than an exception.
        return new AppFragmentInviteBinding((FrameLayout) rootView,
                (FrameLayout) rootView.findViewById(R.id.contentLayout));
    }
}
