/*
 * Groups typed references to one screen's views: a ConstraintLayout root, two delayed-click text
 * views, a delayed-click image, a RecyclerView, a SwipeRefreshLayout and a TextView. It has no
 * inflate or bind of its own, so whoever builds the view tree must find each view and pass it to
 * the constructor. getRoot then returns the root given there.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickImageView;
import com.easy.money.ac.view.AcDelayedClickTextView;

public final class ActivityAcRunningBinding implements ViewBinding {
    @NonNull
    public final AcDelayedClickTextView firstTextView;

    @NonNull
    public final AcDelayedClickImageView delayedImageView;

    @NonNull
    public final AcDelayedClickTextView secondTextView;

    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public ActivityAcRunningBinding(@NonNull ConstraintLayout rootView,
            @NonNull AcDelayedClickTextView firstTextView, @NonNull AcDelayedClickTextView secondTextView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull AcDelayedClickImageView delayedImageView, @NonNull TextView emptyTextView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.delayedImageView = delayedImageView;
        this.emptyTextView = emptyTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
