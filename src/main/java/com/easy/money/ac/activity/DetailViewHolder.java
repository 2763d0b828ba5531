package com.easy.money.ac.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easy.money.ac.R;

/**
 * All nineteen tv_run_* views are looked up once per holder, so binding does not repeat
 * findViewById. Any id absent from the inflated item layout leaves its field null. The layout in
 * use therefore decides which fields binding code may touch without a null check.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView amountView;
    public final TextView countView;
    public final TextView dateView;
    public final TextView extraView;
    public final TextView extraView2;
    public final TextView extraView3;
    public final TextView extraView4;
    public final TextView extraView5;
    public final TextView nameView;
    public final TextView phoneView;
    public final TextView priceView;
    public final TextView remarkView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView addressView;
    public final TextView descView;
    public final TextView noteView;

    public DetailViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_run_title);
        subtitleView = itemView.findViewById(R.id.tv_run_subtitle);
        timeView = itemView.findViewById(R.id.tv_run_time);
        statusView = itemView.findViewById(R.id.tv_run_status);
        dateView = itemView.findViewById(R.id.tv_run_date);
        amountView = itemView.findViewById(R.id.tv_run_amount);
        nameView = itemView.findViewById(R.id.tv_run_name);
        phoneView = itemView.findViewById(R.id.tv_run_phone);
        addressView = itemView.findViewById(R.id.tv_run_address);
        remarkView = itemView.findViewById(R.id.tv_run_remark);
        priceView = itemView.findViewById(R.id.tv_run_price);
        countView = itemView.findViewById(R.id.tv_run_count);
        descView = itemView.findViewById(R.id.tv_run_desc);
        noteView = itemView.findViewById(R.id.tv_run_note);
        // The five extra fields map in order to tv_run_extra_1 through tv_run_extra_5.
        extraView = itemView.findViewById(R.id.tv_run_extra_1);
        extraView2 = itemView.findViewById(R.id.tv_run_extra_2);
        extraView3 = itemView.findViewById(R.id.tv_run_extra_3);
        extraView4 = itemView.findViewById(R.id.tv_run_extra_4);
        extraView5 = itemView.findViewById(R.id.tv_run_extra_5);
    }
}
