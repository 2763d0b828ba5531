/*
 * Defines a Room table keyed by the combination of oid, tid and uid, holding one time value and
 * five integer notification columns per key. Only the three ids come through the constructor;
 * every other column starts at zero and is assigned afterwards.
 */
package com.easy.money.ac.room.enpty

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

//任务时间通知数据类
@Keep
@Entity(
    tableName = "TaskTimeNotificationData",
    primaryKeys = [
        "oid",
        "tid",
        "uid"
    ]
)
class TaskTimeNotificationData(oid: String, tid: String, uid: String) {
    @Keep
    @ColumnInfo(name = "oid")
    var oid: String = oid

    //任务id
    @Keep
    @ColumnInfo(name = "tid")
    var tid: String = tid

    //用户id
    @Keep
    @ColumnInfo(name = "uid")
    var uid: String = uid

    /**
     * Stored as a Long column and stays 0 until a caller assigns it.
     */
    @Keep
    @ColumnInfo(name = "time")
    var time = 0L

    @Keep
    @ColumnInfo(name = "notification1")
    var notification1 = 0

    @Keep
    @ColumnInfo(name = "notification3")
    var notification3 = 0

    @Keep
    @ColumnInfo(name = "notification5")
    var notification5 = 0

    @Keep
    @ColumnInfo(name = "notification10")
    var notification10 = 0

    @Keep
    @ColumnInfo(name = "notification20")
    var notification20 = 0

}
