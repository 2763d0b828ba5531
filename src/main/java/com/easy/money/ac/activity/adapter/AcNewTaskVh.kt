/*
 * Holds the child views of one task row for binding. Its fields share names with AcNewTaskDouble,
 * but some ids resolve to different view types, so each holder needs its own layout.
 */
package com.easy.money.ac.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.ac.R

class AcNewTaskVh(view: View) : RecyclerView.ViewHolder(view) {

    val tagsText: TextView = view.findViewById(R.id.tagText)
    val moneyText: TextView = view.findViewById(R.id.moneyText)
    val originalMoneyText: TextView = view.findViewById(R.id.moneyTowText)
    val nameText: TextView = view.findViewById(R.id.nameText)

    val multipleText: TextView = view.findViewById(R.id.text99)
    val iconImage: ImageView = view.findViewById(R.id.icon)
    /**
     * R.id.hotLabel must be an ImageView here; inflating AcNewTaskDouble's layout would throw
     * ClassCastException at this line.
     */
    val topMark: ImageView = view.findViewById(R.id.hotLabel)
    val diwailMark: ImageView = view.findViewById(R.id.headIcon)
    val cashCouponText: TextView = view.findViewById(R.id.couponText)
    val advanceTag: ImageView = view.findViewById(R.id.medalIcon)
    val itemBackground: View = view.findViewById(R.id.hotBackground)

}
