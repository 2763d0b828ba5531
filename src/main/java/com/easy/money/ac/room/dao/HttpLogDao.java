/*
 * Declares the Room queries for HTTP log rows: a blocking insert, a count and a bulk trim that
 * take a Kotlin continuation, and a blocking range lookup by logId.
 */
package com.easy.money.ac.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.easy.money.ac.room.enpty.AcHttpLogData;

import java.util.ArrayList;

@Dao
public interface HttpLogDao extends SuspendDaos.HttpLog {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AcHttpLogData AcHttpLogData);

    @Query("select count(*)  from http_log_table ")
    Object countLogs(kotlin.coroutines.Continuation<? super Long> continuation);

    @Query("delete from http_log_table where logId in(select logId from http_log_table limit 10000 )")
    Object deleteOldestLogs(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * The range is half-open, so startTime 100 and endTime 200 return logIds 100 through 199, and
     * equal bounds return an empty list.
     */
    @Query("select * from http_log_table where logId>=:startTime and logId<:endTime")
    ArrayList<AcHttpLogData> findBetween(long startTime, long endTime);
}
