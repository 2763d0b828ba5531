/*
 * Declares the Room data-access methods for show_dialog_Money_table: find one row by moneyId,
 * insert (replacing a row that clashes on a unique key), and delete by entity.
 */
package com.easy.money.ac.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.easy.money.ac.room.enpty.AcShowMoneyData;

@Dao
public interface AcShowMoneyDao {
  /**
   * The userId argument is compared with the moneyId column, and limit 1 means the result is one
   * row or null.
   */
  @Query("select * from show_dialog_Money_table where moneyId=:userId limit 1")
  AcShowMoneyData findByUserId(String userId);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(AcShowMoneyData userData);

  @Delete
  Integer delete(AcShowMoneyData userData);
}
