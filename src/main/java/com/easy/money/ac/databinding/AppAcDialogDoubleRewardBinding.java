/*
 * Binds a ConstraintLayout root to a delayed-click close text, four AcMyScrollRecyclerView lists
 * and two TextViews, looked up by id in bind. There is no inflate, so callers inflate the layout
 * themselves and pass the root to bind; getRoot returns that root.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;
import com.easy.money.ac.view.AcMyScrollRecyclerView;

public final class AppAcDialogDoubleRewardBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final AcMyScrollRecyclerView listOne;

    @NonNull
    public final AcMyScrollRecyclerView listTwo;

    @NonNull
    public final AcMyScrollRecyclerView listThree;

    @NonNull
    public final AcMyScrollRecyclerView listFour;

    @NonNull
    public final AcDelayedClickTextView closeText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The four list parameters share a type, and so do the two TextViews. bind's arguments must
     * keep listOne through listFour, and titleText before valueText, in this order; a swap
     * compiles and crosses the views.
     */
    public AppAcDialogDoubleRewardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AcDelayedClickTextView closeText, @NonNull AcMyScrollRecyclerView listOne,
            @NonNull AcMyScrollRecyclerView listTwo, @NonNull AcMyScrollRecyclerView listThree,
            @NonNull AcMyScrollRecyclerView listFour, @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.closeText = closeText;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppAcDialogDoubleRewardBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout for the cast to pass. Any id absent from the layout
        // yields null, which is stored as given.
        return new AppAcDialogDoubleRewardBinding((ConstraintLayout) rootView, (AcDelayedClickTextView) rootView.findViewById(R.id.closeText), (AcMyScrollRecyclerView) rootView.findViewById(R.id.listOne), (AcMyScrollRecyclerView) rootView.findViewById(R.id.listTwo), (AcMyScrollRecyclerView) rootView.findViewById(R.id.listThree), (AcMyScrollRecyclerView) rootView.findViewById(R.id.listFour), (TextView) rootView.findViewById(R.id.titleText), (TextView) rootView.findViewById(R.id.valueText));
    }
}
