/*
 * Shows a list of DialogTestData titles, one text row per item, and gives each row a click
 * listener that holds the adapter and the row's position.
 */
package com.easy.money.ac.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class AcDialogTestAdapter(val context: Context) : RecyclerView.Adapter<AcDialogTest>() {
    val items = ArrayList<DialogTestData>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AcDialogTest {
        val view = LayoutInflater.from(context).inflate(2131492947, parent, false)
        return AcDialogTest(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AcDialogTest, position: Int) {
        val data = items[position]
        val title = data.title
        with(holder.textView) {
            text = title
            // The position is captured at bind time, so the listener reports the index this row
            // had when it was bound.
            setOnClickListener(DialogItemClickListener(this@AcDialogTestAdapter, position))
        }

    }

}
