/*
 * Shows a carousel of HomeBanner images, one padded full-size ImageView per page. onCreateHolder
 * builds that view, and onBindView loads the item's img through Coil with rounded corners and
 * attaches a click listener for that item.
 */
package com.easy.money.ac.activity.adapter

import android.view.ViewGroup
import android.widget.ImageView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.easy.money.ac.enpty.HomeBanner
import com.youth.banner.adapter.BannerAdapter
import kotlin.jvm.internal.DpDigestHelper

class AcBannerImageAdapter protected constructor() : BannerAdapter<HomeBanner, BannerAcViewHolder>(null) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerAcViewHolder {
        val imageView = ImageView(parent?.context)
        imageView.setPadding(DpDigestHelper.dpToPx(16f), 0, DpDigestHelper.dpToPx(16f), 0)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BannerAcViewHolder(imageView)
    }

    override fun onBindView(holder: BannerAcViewHolder?, data: HomeBanner?, position: Int, size: Int) {
        val imgUrl = data?.img
        // A null data gives a null imgUrl, and that null is passed on to Coil unchanged.
        holder?.imageView?.load(imgUrl) {
            transformations(RoundedCornersTransformation(DpDigestHelper.dpToPxFloat(12f), DpDigestHelper.dpToPxFloat(12f), DpDigestHelper.dpToPxFloat(12f), DpDigestHelper.dpToPxFloat(12f)))
        }
        // A new listener is made on each bind, holding this item and the adapter, so a recycled
        // holder reports the item it now shows.
        holder?.imageView?.setOnClickListener(BannerClickListener(data, this))
    }

    /**
     * Only defers to BannerAdapter, so the count is unchanged.
     */
    override fun getItemCount(): Int = super.getItemCount()
}
