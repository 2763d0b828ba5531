/*
 * Room entity for cp_class_name_table, which stores a success flag for each package and class name
 * pair; the composite primary key allows one row per pair.
 */
package com.easy.money.ac.room.enpty

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

@Keep
@Entity(tableName = "cp_class_name_table", primaryKeys = ["packageName", "className"])
class AcClassNameData(@field:Keep @ColumnInfo(name = "packageName") var packageName: String, @field:Keep @ColumnInfo(name = "className") var className: String, @field:Keep @ColumnInfo(name = "success") var success: Boolean) {
}
