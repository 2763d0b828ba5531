package com.easy.money.ac.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easy.money.ac.R;

/**
 * This holder wraps an item view and keeps no view fields.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View view) {
        super(view);
        TextView titleView = (TextView) view.findViewById(R.id.tv_run_title);
    }
}
