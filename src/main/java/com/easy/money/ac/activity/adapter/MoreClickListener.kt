/*
 * Handles row clicks by kind. Kind 0 treats data as an AcOfferData and extra as the row callback,
 * calling it with (offer, false) unless offer.loadLuck() is true, in which case a string is shown
 * instead. Any other kind treats data as an AcMoreAdapter.AcMoreBannerViewHolder and extra as its
 * AcMoreAdapter.
 */
package com.easy.money.ac.activity.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.fragment.adapter.AcMoreAdapter
import com.easy.money.ac.managers.AppManager
import com.easy.money.base.expand.show

/**
 * 0：任务点击事件
 * 1：Banner点击事件
 */
class MoreClickListener(private val kind: Int, private val data: Any, private val extra: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {

            0 -> {
                val offer = (data as AcOfferData?)!!
                val onItemClick = extra as ((data: AcOfferData, isFromRadWheel: Boolean) -> Unit)?

                if (!offer.loadLuck()) {
                    onItemClick?.invoke(offer, false)
                } else {
                    AppManager.appContext.getString(2131755521).show()
                }
            }

            else -> {
                val holder = (data as? AcMoreAdapter.AcMoreBannerViewHolder)!!
                val adapter = (extra as? AcMoreAdapter)!!

                // adapterPosition is read at click time. NO_POSITION (-1), for example for a
                // removed row, skips the banner lookup and the itemClickListener call.
                val layoutPosition = holder.adapterPosition
                if (layoutPosition != RecyclerView.NO_POSITION) {
                    val banner = adapter.banners[layoutPosition]
                    adapter.itemClickListener.invoke(banner)
                }
            }
        }
    }
}
