/*
 * Lists reward records in a RecyclerView, showing at most six. Callers fill the public records
 * list, and onBindViewHolder fills each row with the record's name, time, icon, signed points and
 * an optional percent label.
 */
package com.easy.money.ac.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.easy.money.ac.enpty.AcRewardRecordData
import com.easy.money.ac.managers.AppManager
import com.easy.money.app.utils.CircleCropTransform
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class AcDialogGoldRecordAdapter(context: Context): RecyclerView.Adapter<AcDialogGoldRecordVH>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The adapter never changes this list itself; callers add records and must notify the adapter.
     */
    val records = ArrayList<AcRewardRecordData>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AcDialogGoldRecordVH {
        return AcDialogGoldRecordVH(inflater.inflate(2131492933, parent, false))
    }

    override fun getItemCount(): Int {
        val count = records.size
        // The count is capped at six, so with 10 records only positions 0 to 5 are bound and the
        // rest are never shown.
        return if (count <= 6) count else 6
    }

    override fun onBindViewHolder(holder: AcDialogGoldRecordVH, position: Int) {
        val data = records[position]
        // The percent label is visible only when level equals 1, and hidden for every other level.
        val isTwerve = data.level == 1
        holder.percent.visibility = if (isTwerve) View.VISIBLE else View.GONE
        holder.title.text = data.name
        // ts is read as seconds and scaled to milliseconds, so a ts of 60 becomes 60000; a null ts
        // falls back to the current time.
        val timestamp = (data.ts ?: System.currentTimeMillis() / 1000) * 1000
        // A 12-hour English format, such as "3:05 PM", is built anew on each bind.
        val date = SimpleDateFormat("h:mm a", Locale.ENGLISH)
        val timeStr = date.format(timestamp)
        holder.time.text = timeStr
        val icon = data.icon
        holder.icon.load(icon) {
            transformations(CircleCropTransform())
            placeholder(2131558448)
        }
        // Type 0 shows the points with a plus sign and type 1 with a minus sign, each in its own
        // color; any other type leaves the amount view as it was.
        when (data.type) {
            0 -> {
                holder.amount.text = "+${data.points}"
                holder.amount.setTextColor(
                    ContextCompat.getColor(
                        AppManager.getAppContext(),
                        2131034185
                    )
                )
            }

            1 -> {
                holder.amount.text = "-${data.points}"
                holder.amount.setTextColor(
                    ContextCompat.getColor(
                        AppManager.getAppContext(),
                        2131034233
                    )
                )
            }

            else -> {}
        }
    }


}
