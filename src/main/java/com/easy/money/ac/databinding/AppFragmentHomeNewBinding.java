/*
 * Gives typed access to a fragment layout with an app bar and collapsing toolbar, a tab layout, a
 * ViewPager2 and several images. There is no inflate method: a caller inflates the layout and
 * passes its root to bind. bind looks up every child by id in one loop and stops at the first
 * missing one with a NullPointerException. Only after all lookups succeed does it cast each view
 * to its field's type for the constructor.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.money.ac.R;
import com.easy.money.ac.view.AcRectImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds twelve views. rootView is a FrameLayout, so coordinatorLayout, appBarLayout and
 * toolbarLayout are separate fields rather than what getRoot returns.
 */
public final class AppFragmentHomeNewBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView birthdayImage;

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

    public AppFragmentHomeNewBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView backgroundImage, @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ViewPager2 viewPager, @NonNull AcRectImageView bannerImage, @NonNull TextView titleText, @NonNull AcRectImageView topImage, @NonNull TabLayout tabLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView closeImage, @NonNull ImageView birthdayImage) {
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
        this.birthdayImage = birthdayImage;
    }

    /** Binds the views of app_fragment_home_new by their ids; a missing one is reported by name. */
    @NonNull
    public static AppFragmentHomeNewBinding bind(@NonNull View root) {
        // ids and views share indices, and the casts below read views by index. ids must therefore
        // stay in the same order as the constructor's parameters after rootView, from appBarLayout
        // at 0 through birthdayImage at 10.
        int[] ids = {R.id.appBarLayout, R.id.backgroundImage, R.id.toolbarLayout, R.id.viewPager, R.id.bannerImage,
                R.id.titleText, R.id.topImage, R.id.tabLayout, R.id.coordinatorLayout, R.id.closeImage, R.id.birthdayImage};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Example: if the first nine ids are found but closeImage at index 9 is not, the loop
            // throws at i = 9 and birthdayImage is never looked up.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The eleven looked-up views plus the root fill the twelve constructor parameters. A view
        // of an unexpected class throws ClassCastException here, after every lookup has succeeded.
        return new AppFragmentHomeNewBinding((FrameLayout) root, (AppBarLayout) views[0], (ImageView) views[1],
                (CollapsingToolbarLayout) views[2], (ViewPager2) views[3], (AcRectImageView) views[4], (TextView) views[5],
                (AcRectImageView) views[6], (TabLayout) views[7], (CoordinatorLayout) views[8], (ImageView) views[9],
                (ImageView) views[10]);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
