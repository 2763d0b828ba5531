/*
 * Binds the app_ac_dialog_get_double_hint layout to a FrameLayout root, three
 * AcMyScrollRecyclerView lists, a delayed-click action text and a TextSwitcher. inflate inflates
 * with no parent and passes the root to bind, which finds each child by id; getRoot returns the
 * root.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;
import com.easy.money.ac.view.AcMyScrollRecyclerView;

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
     * listOne, listTwo and listThree share a type, so bind must pass them in this same order, or
     * the lists would be bound to the wrong views without a compile error.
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

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppAcDialogGetDoubleHintBinding bind(@NonNull View rootView) {
        return new AppAcDialogGetDoubleHintBinding((FrameLayout) rootView, (AcMyScrollRecyclerView) rootView.findViewById(R.id.listOne), (AcMyScrollRecyclerView) rootView.findViewById(R.id.listTwo), (AcMyScrollRecyclerView) rootView.findViewById(R.id.listThree), (AcDelayedClickTextView) rootView.findViewById(R.id.actionText), (TextSwitcher) rootView.findViewById(R.id.hintSwitcher));
    }

    @NonNull
    public static AppAcDialogGetDoubleHintBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached and gets no parent-made layout params. Its top
        // view must be a FrameLayout, or bind's cast throws.
        return bind(inflater.inflate(R.layout.app_ac_dialog_get_double_hint, null, false));
    }
}
