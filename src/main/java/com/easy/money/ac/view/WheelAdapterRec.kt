/*
 * Shows a list of strings as fixed-height text rows in a RecyclerView, one row per entry of items.
 * Each row view comes from viewFactory called with itemHeight or, without a factory, a default
 * centered white TextView; binding only replaces the row text.
 */
package com.easy.money.ac.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.easy.money.app.utils.AppFonts

class WheelAdapterRec(private val context: Context, private val itemHeight: Int, private val viewFactory: ((Int) -> TextView)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {




    /**
     * Callers change this list directly; the adapter is not told, so RecyclerView only sees
     * changes after a notify call from outside.
     */
    val  items :ArrayList<String> = ArrayList<String>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // A factory must return a TextView, since onBindViewHolder casts itemView to TextView.
        val textView = viewFactory?.invoke(itemHeight) ?: TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight
            )
            // TextView treats this size as sp.
            textSize = 33f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            typeface=AppFonts.primaryFont
        }
        return WheelViewHolder(textView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder comes from onCreateViewHolder.
        val viewHolder = holder as WheelViewHolder
        val textView = viewHolder.itemView as TextView
        textView.text = items[position]
    }



}
