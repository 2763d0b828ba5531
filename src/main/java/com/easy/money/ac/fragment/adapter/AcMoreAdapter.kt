/*
 * Binds a list of HomeBanner to item views: each image is loaded from img with Coil, and the title
 * is used as both the text and the content description. The adapter keeps the caller's list
 * itself, so any change to it shows only after a notify call.
 */
package com.easy.money.ac.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.easy.money.ac.activity.adapter.MoreClickListener
import com.easy.money.ac.databinding.ItemMoreAdapterIvBinding
import com.easy.money.ac.enpty.HomeBanner

/**
 * The More tab's offerwall banners from the server, one image and title each; a tap hands the banner to
 * [itemClickListener] through MoreClickListener (kind 1).
 */
class AcMoreAdapter(
    val banners: ArrayList<HomeBanner>,
    val itemClickListener: (HomeBanner) -> Unit,
) : RecyclerView.Adapter<AcMoreAdapter.AcMoreBannerViewHolder>() {

    class AcMoreBannerViewHolder(val binding: ItemMoreAdapterIvBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AcMoreBannerViewHolder {
        val holder = AcMoreBannerViewHolder(ItemMoreAdapterIvBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        /**
         * The listener is attached once per holder rather than on every bind, and it receives the
         * holder and this adapter rather than a position.
         */
        holder.itemView.setOnClickListener(MoreClickListener(1, holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: AcMoreBannerViewHolder, position: Int) {
        // Assumes the position lies within banners; an index out of range throws.
        val banner = banners[position]
        holder.binding.bannerImage.load(banner.img)
        holder.binding.bannerImage.contentDescription = banner.title
        holder.binding.titleText.text = banner.title
    }

    /**
     * An empty list shows no items.
     */
    override fun getItemCount(): Int = banners.size
}
