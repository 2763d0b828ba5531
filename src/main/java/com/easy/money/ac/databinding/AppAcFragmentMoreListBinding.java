/*
 * Binds the app_ac_fragment_more_list layout: a ConstraintLayout root with a RecyclerView and an
 * ImageView. inflate inflates it against an optional parent, attaches it only on request, and
 * calls bind, which requires both children to be present.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.money.ac.R;

/**
 * The offerwall list and the image shown instead when there are no banners.
 */
public final class AppAcFragmentMoreListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ImageView iconImage;

    public AppAcFragmentMoreListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView, @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.listView = listView;
        this.iconImage = iconImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppAcFragmentMoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null, only supplies layout params; addView below needs it
        // non-null.
        View root = inflater.inflate(R.layout.app_ac_fragment_more_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AppAcFragmentMoreListBinding bind(@NonNull View root) {
        RecyclerView listView = ViewBindings.findChildViewById(root, R.id.listView);
        ImageView iconImage = ViewBindings.findChildViewById(root, R.id.iconImage);
        if (listView == null || iconImage == null) {
            // Both lookups run before the check, and listView is tested first. When both views are
            // absent the message names listView; it names iconImage only when listView was found.
            int id = listView == null ? R.id.listView : R.id.iconImage;
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return new AppAcFragmentMoreListBinding((ConstraintLayout) root, listView, iconImage);
    }
}
