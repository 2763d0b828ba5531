/*
 * Holds an inflated item view and its two required children. inflate builds the view and hands its
 * root to bind; bind finds both children and constructs the binding only when both exist, and
 * throws otherwise.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.money.ac.R;

/**
 * ViewBinding for one offerwall banner of the More list: its image and title.
 */
public final class ItemMoreAdapterIvBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleText;

  private ItemMoreAdapterIvBinding(@NonNull View rootView, @NonNull ImageView bannerImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreAdapterIvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only supplies layout parameters; with attachToParent true the
    // parent must be non-null, because addView then uses it.
    View root = inflater.inflate(R.layout.item_more_adapter_iv, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemMoreAdapterIvBinding bind(@NonNull View root) {
    ImageView bannerImage = ViewBindings.findChildViewById(root, R.id.bannerImage);
    TextView titleText = ViewBindings.findChildViewById(root, R.id.titleText);
    if (bannerImage == null || titleText == null) {
      // If both children are missing, bannerImage is checked first, so the message names its ID.
      int id = bannerImage == null ? R.id.bannerImage : R.id.titleText;
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return new ItemMoreAdapterIvBinding(root, bannerImage, titleText);
  }
}
