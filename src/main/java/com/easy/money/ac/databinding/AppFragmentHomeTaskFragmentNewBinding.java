/*
 * Binds the app_fragment_home_task_fragment_new layout: a ConstraintLayout root with a Lottie
 * animation view, a RecyclerView, several text views and images. inflate is the only factory. It
 * inflates the layout against an optional parent without attaching it and looks up the nine
 * children one by one in nested checks. The first missing child ends the chain with a
 * NullPointerException that names that child's id.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.money.ac.R;

public final class AppFragmentHomeTaskFragmentNewBinding implements ViewBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public AppFragmentHomeTaskFragmentNewBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconImage, @NonNull RecyclerView listView, @NonNull TextView emptyText, @NonNull ImageView arrowImage, @NonNull ImageView badgeImage, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.listView = listView;
        this.emptyText = emptyText;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.footerText = footerText;
    }

    @NonNull
    public static AppFragmentHomeTaskFragmentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is always false here. The parent, which may be null, only provides layout
        // params, so the caller must add getRoot to a container itself.
        View root = inflater.inflate(R.layout.app_fragment_home_task_fragment_new, parent, false);
        // i holds the id of the lookup in progress, set just before each findChildViewById, so
        // when a check fails i still names the view that was missing.
        int i = R.id.animationView;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.animationView);
        if (animationView != null) {
            i = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.titleText);
            if (titleText != null) {
                i = R.id.subtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, R.id.subtitleText);
                if (subtitleText != null) {
                    i = R.id.iconImage;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, R.id.iconImage);
                    if (iconImage != null) {
                        i = R.id.listView;
                        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.listView);
                        if (listView != null) {
                            i = R.id.emptyText;
                            TextView emptyText = (TextView) ViewBindings.findChildViewById(root, R.id.emptyText);
                            if (emptyText != null) {
                                i = R.id.arrowImage;
                                ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(root, R.id.arrowImage);
                                if (arrowImage != null) {
                                    i = R.id.badgeImage;
                                    ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(root, R.id.badgeImage);
                                    if (badgeImage != null) {
                                        i = R.id.footerText;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(root, R.id.footerText);
                                        if (footerText != null) {
                                            // Reached only when all nine lookups succeed. The
                                            // arguments follow the constructor's parameter order,
                                            // not the order in which the fields are declared.
                                            return new AppFragmentHomeTaskFragmentNewBinding((ConstraintLayout) root, animationView, titleText, subtitleText, iconImage, listView, emptyText, arrowImage, badgeImage, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches here only through a failed check. Example: if animationView through
        // listView are found but emptyText is not, i was last set to R.id.emptyText and the
        // message ends with its resource name, in the form package:id/emptyText.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
