package com.easy.money.ac.activity.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.managers.AppManager
import com.easy.money.base.expand.show

/**
 * 0：任务点击事件
 * 1：Banner
 */
class TaskClickListener(
    private val kind: Int,
    private val data: Any,
    private val extra: Any?
) : View.OnClickListener {

    /**
     * Kind 0 needs data to be a non-null AcOfferData, otherwise the cast or !! throws. Any other
     * kind clicks the banner holder in extra, whose item view the BannerAdapter listens on.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val taskData = (data as AcOfferData?)!!
                val onItemClick = extra as ((data: AcOfferData, isFromRadWheel: Boolean) -> Unit)?

                if (!taskData.loadLuck()) {
                    onItemClick?.invoke(taskData, false)
                } else {
                    AppManager.appContext.getString(2131755521).show()
                }
            }

            else -> (extra as RecyclerView.ViewHolder?)?.itemView?.performClick()
        }
    }
}
