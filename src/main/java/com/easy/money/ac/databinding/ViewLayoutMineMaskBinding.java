/*
 * Gives typed access to the views of one inflated layout. inflate creates the view tree and passes
 * its root to bind, which only constructs the binding; the private constructor then fills every
 * public field by looking the view up by ID under that root. The fields are final, so each is set
 * once and never reassigned.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.R;
import com.easy.money.ac.view.MineScrollView;

/**
 * ViewBinding of the Mine tab: the user's header, balance and total, the page entries, all inside a
 * pull-to-refresh scroll view.
 */
public final class ViewLayoutMineMaskBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull public final MineScrollView scrollView;
  @NonNull public final ImageView avatarImage;
  @NonNull public final TextView nameText;
  @NonNull public final TextView idText;
  @NonNull public final TextView balanceText;
  @NonNull public final TextView totalText;
  @NonNull public final ImageView firstTipImage;
  @NonNull public final ImageView secondTipImage;
  @NonNull public final ImageView oksImage;
  @NonNull public final TextView kycErrorText;
  @NonNull public final TextView kycText;
  @NonNull public final TextView rewardText;
  @NonNull public final TextView recordText;
  @NonNull public final TextView inviteRecordText;
  @NonNull public final TextView levelText;
  @NonNull public final TextView messageText;
  @NonNull public final TextView settingText;
  @NonNull public final TextView supportText;
  @NonNull public final TextView updateText;
  @NonNull public final TextView versionText;

  /**
   * The root must be a FrameLayout, or the cast throws ClassCastException; rootView is public
   * here, so callers can reach it directly as well as through getRoot.
   */
  private ViewLayoutMineMaskBinding(@NonNull View root) {
    this.rootView = (FrameLayout) root;
    // findViewById searches the root and all its descendants and yields null for an absent ID;
    // none of these lookups is checked, so the layout must contain every one of these IDs for the
    // non-null fields to hold.
    this.swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    this.scrollView = root.findViewById(R.id.scrollView);
    this.avatarImage = root.findViewById(R.id.avatarImage);
    this.nameText = root.findViewById(R.id.nameText);
    this.idText = root.findViewById(R.id.idText);
    this.balanceText = root.findViewById(R.id.balanceText);
    this.totalText = root.findViewById(R.id.totalText);
    this.firstTipImage = root.findViewById(R.id.firstTipImage);
    this.secondTipImage = root.findViewById(R.id.secondTipImage);
    this.oksImage = root.findViewById(R.id.oksImage);
    this.kycErrorText = root.findViewById(R.id.kycErrorText);
    this.kycText = root.findViewById(R.id.kycText);
    this.rewardText = root.findViewById(R.id.rewardText);
    this.recordText = root.findViewById(R.id.recordText);
    this.inviteRecordText = root.findViewById(R.id.inviteRecordText);
    this.levelText = root.findViewById(R.id.levelText);
    this.messageText = root.findViewById(R.id.messageText);
    this.settingText = root.findViewById(R.id.settingText);
    this.supportText = root.findViewById(R.id.supportText);
    this.updateText = root.findViewById(R.id.updateText);
    this.versionText = root.findViewById(R.id.versionText);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutMineMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout parameters for the root
    // from that parent without adding it; addView then attaches the root only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_layout_mine_mask, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ViewLayoutMineMaskBinding bind(@NonNull View rootView) {
    // No view is checked here; the constructor does all the lookups.
    return new ViewLayoutMineMaskBinding(rootView);
  }
}
