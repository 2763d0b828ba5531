package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.money.ac.view.AcRectImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds eleven views. rootView is a FrameLayout, so coordinatorLayout, appBarLayout and
 * toolbarLayout are separate fields rather than what getRoot returns.
 */
public final class AppFragmentHomeNewBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final AcRectImageView bannerImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final AcRectImageView topImage;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Argument order differs from field declaration order. bannerImage and topImage share
     * AcRectImageView, and backgroundImage and closeImage share ImageView, so swaps within either
     * pair compile.
     */
    public AppFragmentHomeNewBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView backgroundImage, @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ViewPager2 viewPager, @NonNull AcRectImageView bannerImage, @NonNull TextView titleText, @NonNull AcRectImageView topImage, @NonNull TabLayout tabLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView closeImage) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backgroundImage = backgroundImage;
        this.toolbarLayout = toolbarLayout;
        this.viewPager = viewPager;
        this.bannerImage = bannerImage;
        this.titleText = titleText;
        this.topImage = topImage;
        this.tabLayout = tabLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.closeImage = closeImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
