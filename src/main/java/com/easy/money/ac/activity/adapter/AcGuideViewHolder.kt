/*
 * Holds the views of one guide page, found once by id when the holder is made: a custom progress
 * bar, a button, a background image, a title and body text.
 */
package com.easy.money.ac.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.ac.view.GuideAcProgressVew

class AcGuideViewHolder(view: View): RecyclerView.ViewHolder(view) {

    val progressView: GuideAcProgressVew = itemView.findViewById(2131296548)
    val button: View = itemView.findViewById(2131296547)
    val backIcon: ImageView = itemView.findViewById(2131296549)
    val titleView: TextView = itemView.findViewById(2131296551)
    val contentView: TextView = itemView.findViewById(2131296550)

    companion object {
        // A constant zero stored with the holder.
        const val initialPosition = 0
    }
}
