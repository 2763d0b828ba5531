/*
 * Drives a three-page guide. Each page sets its image, title and text, gives the progress view the
 * slice of the bar that page covers, and wires its button to call the callback with the page
 * index.
 */
package com.easy.money.ac.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.easy.money.ac.activity.CallbackClickListener

class AcGuideAdapter(
    val context: Context,
    val callback: (Int) -> Unit,
) : RecyclerView.Adapter<AcGuideViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AcGuideViewHolder {
        return AcGuideViewHolder(inflater.inflate(2131492954, parent, false))
    }

    /**
     * There are always three pages, whatever the data.
     */
    override fun getItemCount(): Int = 3

    override fun onBindViewHolder(holder: AcGuideViewHolder, position: Int) {
        val contentView = holder.contentView
        val titleView = holder.titleView
        val backIcon = holder.backIcon
        when (position) {
            0 -> {
                backIcon.load(2131558500)
                titleView.setText(2131755250)
                // The first page has no body text, so the view is set to an empty string.
                contentView.setText("")
            }

            1 -> {
                backIcon.load(2131558502)
                titleView.setText(2131755153)
                contentView.setText(2131755492)
            }

            else -> {
                backIcon.load(2131558501)
                titleView.setText(2131755457)
                contentView.setText(2131755458)
            }
        }
        // Each page covers one third of the bar: page 0 runs from 0 to 0.33, page 1 from 0.33 to
        // 0.66, and any other position from 0.66 to 1.
        val progressValue = when (position) {
            0 -> 0F
            1 -> 0.33F
            else -> 0.66F
        }
        val progressView = holder.progressView
        progressView.setProgressStart(progressValue)
        progressView.setProgressEnd(
            when (position) {
                0 -> 0.33F
                1 -> 0.66F
                else -> 1f
            }
        )
        // Asks the view to redraw with the new start and end.
        progressView.invalidate()
        // The listener carries the callback and this page's position, together with a fixed 1.
        val callbackClickListener = CallbackClickListener(callback, position, 1)
        holder.button.setOnClickListener(callbackClickListener)
    }

}
