/*
 * Declares Room queries for TaskTimeNotificationData: insert-or-replace, fetching or deleting rows
 * older than a cutoff time, and a lookup by uid, oid and tid at or after a time.
 */
package com.easy.money.ac.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.easy.money.ac.room.enpty.TaskTimeNotificationData;

@Dao
public interface TaskTimeNotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(TaskTimeNotificationData data);

    /**
     * Returns null when no row is older than the given time.
     */
    @Query("select * from TaskTimeNotificationData where time<:time limit 1")
    TaskTimeNotificationData findFirstBefore(long time);

    @Query("delete  from TaskTimeNotificationData where time<:time  ")
    void deleteBefore(long time);

    @Query("select * from TaskTimeNotificationData where uid = :uid and oid=:oid and tid= :tid and time>=:time")
    TaskTimeNotificationData findByKey(String uid, long time, String oid, String tid);
}
