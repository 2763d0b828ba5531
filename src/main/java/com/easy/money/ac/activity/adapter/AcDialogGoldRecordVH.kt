/*
 * Holds the five views of one reward record row, found once by id so that binding does not search
 * the layout again.
 */
package com.easy.money.ac.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class AcDialogGoldRecordVH(view: View): RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(2131296440)
    val title: TextView = view.findViewById(2131296445)
    val time: TextView = view.findViewById(2131296444)
    val amount: TextView = view.findViewById(2131296443)
    val percent: TextView = view.findViewById(2131296442)
}
