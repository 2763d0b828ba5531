/*
 * Declares Room operations on time_table. These are a replacing insert, update and delete by
 * entity, single-row lookups by user combined with either offer and tid or package name, and a
 * bulk rewrite of the playing column.
 */
package com.easy.money.ac.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.easy.money.ac.room.enpty.AcTimeData;

@Dao
public interface AcTimeDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(AcTimeData data);

  @Update
  void update(AcTimeData userData);

  @Delete
  int delete(AcTimeData data);

  @Query("select * from time_table where playing=:play and userId=:uid")
  AcTimeData findByPlayingAndUser(String uid);

  /**
   * Both lookups use limit 1, so when several rows match only one is returned, and null is
   * returned when none does.
   */
  @Query("select * from time_table where offerId=:offerId and userId=:userId and tid=:tid  limit 1 ")
  AcTimeData findByOfferUserTid(String userId, String offerId, String tid);

  @Query("select * from time_table where packageNames=:packageName and userId=:userId   limit 1 ")
  AcTimeData findByPackageName(String userId, String packageName);

  @Query("update time_table set playing=:newPlay where playing=:oldPlay")
  void updatePlaying();
}
