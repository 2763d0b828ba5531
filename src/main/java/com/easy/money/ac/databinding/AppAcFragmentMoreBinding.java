/*
 * Binds the app_ac_fragment_more layout, a FrameLayout root with a FrameLayout child under the
 * contentLayout id. inflate inflates it against the given parent, attaches it only on request, and
 * passes the root to bind, which throws at once if that child cannot be found.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.money.ac.R;

public final class AppAcFragmentMoreBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    // The second layout is accepted but not kept.
    public AppAcFragmentMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppAcFragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_ac_fragment_more, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AppAcFragmentMoreBinding bind(@NonNull View root) {
        // ViewBindings.findChildViewById searches the root's children for the id. When it returns
        // null, the exception names the id by its resource name, in the form
        // package:id/contentLayout.
        FrameLayout contentLayout = ViewBindings.findChildViewById(root, R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.contentLayout));
        }
        return new AppAcFragmentMoreBinding((FrameLayout) root, contentLayout);
    }
}
