/*
 * Holds typed references to a ConstraintLayout root and to a LinearLayout, an AcLoadingLayout, a
 * RecyclerView, a second ConstraintLayout, an AcUnitsConstraintLayout2 and two delayed-click text
 * views. With no inflate or bind here, the caller finds each view and passes it to the
 * constructor. getRoot returns the root given there.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;
import com.easy.money.ac.view.AcLoadingLayout;
import com.easy.money.ac.view.AcUnitsConstraintLayout2;

public final class AppAcDialogGoldRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final AcDelayedClickTextView closeText;

    @NonNull
    public final AcLoadingLayout loadingLayout;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final AcDelayedClickTextView backText;

    @NonNull
    public final AcUnitsConstraintLayout2 unitsLayout;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments are stored as passed, with no null check. backText and closeText share a type, so
     * their positions in the call decide which is which.
     */
    public AppAcDialogGoldRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout listContainer, @NonNull AcLoadingLayout loadingLayout,
            @NonNull RecyclerView recordList, @NonNull ConstraintLayout emptyLayout,
            @NonNull AcDelayedClickTextView backText, @NonNull AcUnitsConstraintLayout2 unitsLayout,
            @NonNull AcDelayedClickTextView closeText) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.loadingLayout = loadingLayout;
        this.recordList = recordList;
        this.emptyLayout = emptyLayout;
        this.backText = backText;
        this.unitsLayout = unitsLayout;
        this.closeText = closeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
