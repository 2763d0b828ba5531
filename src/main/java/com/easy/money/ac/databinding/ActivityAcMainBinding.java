package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickImageView;
import com.easy.money.ac.view.AcDelayedClickTextView;
import com.easy.money.ac.view.AcDropTabVew;
import com.easy.money.ac.view.AcHomeViewPager;
import com.easy.money.ac.view.AcMainTabView;

/**
 * Holds every view of the main screen, so callers reach them through fields instead of lookups by
 * id.
 */
public final class ActivityAcMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final AcDropTabVew dropTabFive;

    @NonNull
    public final AcDropTabVew dropTabFour;

    @NonNull
    public final AcDropTabVew dropTabOne;

    @NonNull
    public final AcDropTabVew dropTabTwo;

    @NonNull
    public final AcDropTabVew dropTabThree;

    @NonNull
    public final AcDelayedClickImageView delayedImageOne;

    @NonNull
    public final ImageView iconImageOne;

    @NonNull
    public final AcDelayedClickTextView delayedTextOne;

    @NonNull
    public final AcHomeViewPager homeViewPager;

    @NonNull
    public final AcMainTabView mainTabView;

    @NonNull
    public final AcDelayedClickImageView delayedImageTwo;

    @NonNull
    public final AcDelayedClickTextView delayedTextTwo;

    @NonNull
    public final ImageView cornerImage;

    /**
     * Five of these arguments are AcDropTabVew and two are AcDelayedClickImageView, so a swapped
     * argument still compiles. Callers must keep to this exact order, which is not the field
     * order.
     */
    public ActivityAcMainBinding(@NonNull ConstraintLayout rootView, @NonNull AcHomeViewPager homeViewPager,
            @NonNull AcDelayedClickImageView delayedImageOne, @NonNull ImageView view,
            @NonNull ImageView badgeImage, @NonNull AcDelayedClickImageView delayedImageTwo,
            @NonNull AcDelayedClickTextView delayedTextOne, @NonNull AcDelayedClickTextView delayedTextTwo,
            @NonNull ImageView cornerImage, @NonNull ImageView iconImageOne, @NonNull AcDropTabVew dropTabOne,
            @NonNull AcDropTabVew dropTabTwo, @NonNull AcDropTabVew dropTabThree, @NonNull AcDropTabVew dropTabFour,
            @NonNull AcMainTabView mainTabView, @NonNull AcDropTabVew dropTabFive) {
        // Every field is final and set only here, so a binding always refers to the same views.
        this.rootView = rootView;
        this.homeViewPager = homeViewPager;
        this.delayedImageOne = delayedImageOne;
        this.iconImageOne = iconImageOne;
        this.delayedImageTwo = delayedImageTwo;
        this.delayedTextOne = delayedTextOne;
        this.delayedTextTwo = delayedTextTwo;
        this.badgeImage = badgeImage;
        this.cornerImage = cornerImage;
        this.dropTabOne = dropTabOne;
        this.dropTabTwo = dropTabTwo;
        this.dropTabThree = dropTabThree;
        this.dropTabFour = dropTabFour;
        this.mainTabView = mainTabView;
        this.dropTabFive = dropTabFive;
    }

    /**
     * Returns the root passed to the constructor; the same object every time.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
