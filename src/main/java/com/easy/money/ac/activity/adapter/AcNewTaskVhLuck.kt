/*
 * Holds the money, name and icon views of a compact task row, looked up once when the holder is
 * created.
 */
package com.easy.money.ac.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.ac.R

class AcNewTaskVhLuck(view: View) : RecyclerView.ViewHolder(view) {

    val moneyText: TextView = view.findViewById(R.id.moneyText)
    val nameText: TextView = view.findViewById(R.id.nameText)
    val iconImage: ImageView = view.findViewById(R.id.icon)

}
