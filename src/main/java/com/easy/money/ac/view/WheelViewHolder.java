/*
 * RecyclerView holder whose item view is a single TextView, passed straight to the base class.
 */
package com.easy.money.ac.view;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class WheelViewHolder extends RecyclerView.ViewHolder {
   public WheelViewHolder(TextView view) {
      super(view);
   }
}
