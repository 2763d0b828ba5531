/*
 * Declares Room access to time_log_table alongside the methods inherited from SuspendDaos.TimeLog.
 * It offers a replacing insert, a suspending bulk delete, a row count and a per-user listing.
 */
package com.easy.money.ac.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.easy.money.ac.room.enpty.AcTimeLogData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface AcTimeLogDao extends SuspendDaos.TimeLog {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Long insert(AcTimeLogData data);

  /**
   * The Continuation parameter makes Room treat this as a Kotlin suspend call; each call deletes
   * at most 10000 rows, chosen by the subquery.
   */
  @Query("delete from time_log_table where logId in(select logId from time_log_table limit 10000 )")
  Object deleteOldest(Continuation<? super Unit> continuation);

  @Query("select count(*)  from time_log_table ")
  Long count2();

  /**
   * Rows come back highest logId first, and the list is empty when the user has no rows.
   */
  @Query("select * from time_log_table  where userId=:userId order by logId desc  ")
  ArrayList<AcTimeLogData> getByUserId(String userId);
}
