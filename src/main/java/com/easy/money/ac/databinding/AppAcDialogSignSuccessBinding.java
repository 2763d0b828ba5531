package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.R;
import com.easy.money.ac.view.AcDelayedClickTextView;

/**
 * Daily sign-in dialog (app_ac_dialog_sign_success): the day, today's reward, the next day's reward
 * with its arrow, background and title, and the close button.
 */
public final class AppAcDialogSignSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final AcDelayedClickTextView closeButton;
    public final TextView tvDays;
    public final TextView tvReward;
    public final TextView tvNextReward;
    public final ImageView ivNextArrow;
    public final View nextRewardBg;
    public final TextView tvNextTitle;
    public final TextView valueText;
    public final TextView amountText;

    private AppAcDialogSignSuccessBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.tvDays = rootView.findViewById(R.id.tvDays);
        this.tvReward = rootView.findViewById(R.id.tvReward);
        this.tvNextReward = rootView.findViewById(R.id.tvNextReward);
        this.ivNextArrow = rootView.findViewById(R.id.ivNextArrow);
        this.nextRewardBg = rootView.findViewById(R.id.nextRewardBg);
        this.tvNextTitle = rootView.findViewById(R.id.tvNextTitle);
        this.valueText = rootView.findViewById(R.id.valueText);
        this.amountText = rootView.findViewById(R.id.amountText);
    }

    @NonNull
    public static AppAcDialogSignSuccessBinding bind(@NonNull View rootView) {
        return new AppAcDialogSignSuccessBinding((ConstraintLayout) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
