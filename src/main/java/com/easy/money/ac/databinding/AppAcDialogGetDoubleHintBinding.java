package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;
import com.easy.money.ac.view.AcMyScrollRecyclerView;

/**
 * Hint dialog rooted in a FrameLayout, with three scrolling lists, a text switcher and one action
 * button.
 */
public final class AppAcDialogGetDoubleHintBinding implements ViewBinding {
    @NonNull
    public final AcMyScrollRecyclerView listOne;

    @NonNull
    public final AcDelayedClickTextView actionText;

    @NonNull
    public final TextSwitcher hintSwitcher;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AcMyScrollRecyclerView listThree;

    @NonNull
    public final AcMyScrollRecyclerView listTwo;

    /**
     * The three lists share a type, so a reordered call compiles. Keep listOne, listTwo, listThree
     * in this order.
     */
    public AppAcDialogGetDoubleHintBinding(@NonNull FrameLayout rootView,
            @NonNull AcMyScrollRecyclerView listOne, @NonNull AcMyScrollRecyclerView listTwo,
            @NonNull AcMyScrollRecyclerView listThree, @NonNull AcDelayedClickTextView actionText,
            @NonNull TextSwitcher hintSwitcher) {
        this.rootView = rootView;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.actionText = actionText;
        this.hintSwitcher = hintSwitcher;
    }

    /**
     * The same FrameLayout root on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
