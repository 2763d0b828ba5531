package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Field names do not follow their types: titleText holds a RecyclerView and versionText an
 * ImageView. Go by the declared type when using them.
 */
public final class AppAcFragmentMoreListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView titleText;

    @NonNull
    public final ImageView versionText;

    public AppAcFragmentMoreListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView titleText, @NonNull ImageView versionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.versionText = versionText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
