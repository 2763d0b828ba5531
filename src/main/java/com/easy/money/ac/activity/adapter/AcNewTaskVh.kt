package com.easy.money.ac.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.ac.R

/**
 * The views are looked up once per holder. A missing id fails when the holder is built.
 */
class AcNewTaskVh(view: View) : RecyclerView.ViewHolder(view) {

    val tagText: TextView = view.findViewById(R.id.tagText)
    val moneyText: TextView = view.findViewById(R.id.moneyText)
    val moneyTowText: TextView = view.findViewById(R.id.moneyTowText)
    val nameText: TextView = view.findViewById(R.id.nameText)

    val text99: TextView = view.findViewById(R.id.text99)
    val icon: ImageView = view.findViewById(R.id.icon)
    /**
     * This layout's hotLabel must be an ImageView, unlike the TextView in AcNewTaskDouble.
     */
    val hotLabel: ImageView = view.findViewById(R.id.hotLabel)
    val headIcon: ImageView = view.findViewById(R.id.headIcon)
    val couponText: TextView = view.findViewById(R.id.couponText)
    val medalIcon: ImageView = view.findViewById(R.id.medalIcon)
    val hotBackground: View = view.findViewById(R.id.hotBackground)

}
