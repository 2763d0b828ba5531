package com.easy.money.ac.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.ac.R
import com.easy.money.ac.view.GradualChangeTextView

/**
 * Caches view lookups once per holder. The layout must contain every id below; a missing id fails
 * when the holder is built.
 */
class AcNewTaskDouble(view: View) : RecyclerView.ViewHolder(view) {

    val tagText: TextView = view.findViewById(R.id.tagText)
    /**
     * The layout must declare a GradualChangeTextView here, or the assignment fails.
     */
    val moneyText: GradualChangeTextView = view.findViewById(R.id.moneyText)
    val doubleMoneyText: TextView = view.findViewById(R.id.doubleMoneyText)
    val nameText: TextView = view.findViewById(R.id.nameText)

    val text99: TextView = view.findViewById(R.id.text99)
    val icon: ImageView = view.findViewById(R.id.icon)
    val timeIcon: ImageView = view.findViewById(R.id.timeIcon)
    /**
     * Here hotLabel is a TextView, while AcNewTaskVh expects an ImageView, so the two layouts are
     * not interchangeable.
     */
    val hotLabel: TextView = view.findViewById(R.id.hotLabel)
    val headIcon: ImageView = view.findViewById(R.id.headIcon)
    val couponText: TextView = view.findViewById(R.id.couponText)
    val medalIcon: ImageView = view.findViewById(R.id.medalIcon)
    val hotBackground: View = view.findViewById(R.id.hotBackground)

}
