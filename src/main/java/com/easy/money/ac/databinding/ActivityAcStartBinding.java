/*
 * Holds a ConstraintLayout root together with an AcStartFrameLayout and a ViewPager2. With no
 * inflate or bind here, the caller looks up both children and passes them to the constructor, and
 * getRoot returns that same root.
 */
package com.easy.money.ac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.money.ac.view.AcStartFrameLayout;

public final class ActivityAcStartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AcStartFrameLayout startFrame;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityAcStartBinding(@NonNull ConstraintLayout rootView, @NonNull AcStartFrameLayout startFrame,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.startFrame = startFrame;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
