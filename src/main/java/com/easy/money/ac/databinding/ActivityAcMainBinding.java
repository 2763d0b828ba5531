/*
 * Holds typed references to the views of the activity_ac_main layout, so an activity reaches them
 * without doing its own lookups. inflate builds the view tree from the layout, attaches it to a
 * parent if asked, and hands the root to bind. bind looks up each child by id and passes them all
 * to the constructor. getRoot returns the ConstraintLayout at the top.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.R;
import com.easy.money.ac.view.AcDelayedClickImageView;
import com.easy.money.ac.view.AcDelayedClickTextView;
import com.easy.money.ac.view.AcDropTabVew;
import com.easy.money.ac.view.AcHomeViewPager;
import com.easy.money.ac.view.AcMainTabView;

public final class ActivityAcMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNotice;

    @NonNull
    public final AcDropTabVew tabMine;

    @NonNull
    public final AcDropTabVew tabShop;

    @NonNull
    public final AcDropTabVew tabHome;

    @NonNull
    public final AcDropTabVew tabMore;

    @NonNull
    public final AcDropTabVew tabInvite;

    @NonNull
    public final AcDelayedClickImageView ivTopBtn;

    @NonNull
    public final ImageView ivTopIcon;

    @NonNull
    public final AcDelayedClickTextView tvCoupon;

    @NonNull
    public final AcHomeViewPager homeViewPager;

    @NonNull
    public final AcMainTabView mainTabView;

    @NonNull
    public final AcDelayedClickImageView ivMessage;

    @NonNull
    public final AcDelayedClickTextView tvBalance;

    @NonNull
    public final ImageView ivTitleBg;

    /**
     * Parameters are matched by position, not by name, and several share a type (ImageView,
     * AcDropTabVew). The order here must stay in step with the argument order in bind, or views
     * would be swapped with no compile error.
     */
    public ActivityAcMainBinding(@NonNull ConstraintLayout rootView, @NonNull AcHomeViewPager homeViewPager,
            @NonNull AcDelayedClickImageView ivTopBtn, @NonNull ImageView view,
            @NonNull ImageView ivNotice, @NonNull AcDelayedClickImageView ivMessage,
            @NonNull AcDelayedClickTextView tvCoupon, @NonNull AcDelayedClickTextView tvBalance,
            @NonNull ImageView ivTitleBg, @NonNull ImageView ivTopIcon, @NonNull AcDropTabVew tabHome,
            @NonNull AcDropTabVew tabMore, @NonNull AcDropTabVew tabInvite, @NonNull AcDropTabVew tabShop,
            @NonNull AcMainTabView mainTabView, @NonNull AcDropTabVew tabMine) {
        this.rootView = rootView;
        this.homeViewPager = homeViewPager;
        this.ivTopBtn = ivTopBtn;
        this.ivTopIcon = ivTopIcon;
        this.ivMessage = ivMessage;
        this.tvCoupon = tvCoupon;
        this.tvBalance = tvBalance;
        this.ivNotice = ivNotice;
        this.ivTitleBg = ivTitleBg;
        this.tabHome = tabHome;
        this.tabMore = tabMore;
        this.tabInvite = tabInvite;
        this.tabShop = tabShop;
        this.mainTabView = mainTabView;
        this.tabMine = tabMine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAcMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAcMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to that parent
        // without attaching the root; attaching is then done explicitly below. parent must be
        // non-null whenever attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_ac_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each view of activity_ac_main by its id. */
    @NonNull
    public static ActivityAcMainBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException. findViewById
        // yields null for any id absent from the layout, and that null is stored in the @NonNull
        // field as given.
        return new ActivityAcMainBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.homeViewPager), rootView.findViewById(R.id.ivTopBtn),
                rootView.findViewById(R.id.ivTopBg), rootView.findViewById(R.id.ivNotice),
                rootView.findViewById(R.id.ivMessage), rootView.findViewById(R.id.tvCoupon),
                rootView.findViewById(R.id.tvBalance), rootView.findViewById(R.id.ivTitleBg),
                rootView.findViewById(R.id.ivTopIcon), rootView.findViewById(R.id.tabHome),
                rootView.findViewById(R.id.tabMore), rootView.findViewById(R.id.tabInvite),
                rootView.findViewById(R.id.tabShop), rootView.findViewById(R.id.mainTabView),
                rootView.findViewById(R.id.tabMine));
    }
}
