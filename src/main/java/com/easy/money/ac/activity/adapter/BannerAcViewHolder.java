/*
 * RecyclerView row holder whose whole item view is the ImageView itself, kept typed so callers
 * skip a cast.
 */
package com.easy.money.ac.activity.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerAcViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public BannerAcViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
