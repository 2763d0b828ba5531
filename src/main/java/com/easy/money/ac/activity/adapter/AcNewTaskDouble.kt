/*
 * Holds the child views of one task row, looked up once, so binding code can set them without
 * searching the layout on every bind. Each id must exist in the inflated layout with the declared
 * view type, or the constructor throws.
 */
package com.easy.money.ac.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.ac.R
import com.easy.money.ac.view.GradualChangeTextView

class AcNewTaskDouble(view: View) : RecyclerView.ViewHolder(view) {

    val tagsText: TextView = view.findViewById(R.id.tagText)
    /**
     * In this layout moneyText must be a GradualChangeTextView, not the plain TextView that
     * AcNewTaskVh expects.
     */
    val moneyText: GradualChangeTextView = view.findViewById(R.id.moneyText)
    /**
     * Reads doubleMoneyText, whereas AcNewTaskVh fills the same field from moneyTowText.
     */
    val originalMoneyText: TextView = view.findViewById(R.id.doubleMoneyText)
    val nameText: TextView = view.findViewById(R.id.nameText)

    val multipleText: TextView = view.findViewById(R.id.text99)
    val iconImage: ImageView = view.findViewById(R.id.icon)
    val normalModeImage: ImageView = view.findViewById(R.id.timeIcon)
    /**
     * Here hotLabel is a TextView (the countdown), while AcNewTaskVh has an ImageView topMark, so
     * the two layouts are not interchangeable.
     */
    val hotLabel: TextView = view.findViewById(R.id.hotLabel)
    val diwailMark: ImageView = view.findViewById(R.id.headIcon)
    val cashCouponText: TextView = view.findViewById(R.id.couponText)
    val advanceTag: ImageView = view.findViewById(R.id.medalIcon)
    val itemBackground: View = view.findViewById(R.id.hotBackground)

}
