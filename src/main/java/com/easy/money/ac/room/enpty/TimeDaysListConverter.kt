/*
 * Room converter that reads a stored JSON string back into an ArrayList of TimeDays through Gson.
 */
package com.easy.money.ac.room.enpty

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TimeDaysListConverter {

    //JSON 字符串转 TimeDays 列表，解析失败返回 null
    @JvmStatic
    @TypeConverter
    fun toTimeDaysList(value: String?): ArrayList<TimeDays>? {
        return try {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds TimeDays objects rather than maps.
            Gson().fromJson<Any>(
                value,
                object : TypeToken<ArrayList<TimeDays?>?>() {}.type
            ) as ArrayList<TimeDays>?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
