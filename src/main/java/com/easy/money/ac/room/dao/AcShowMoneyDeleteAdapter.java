/*
 * Builds and binds Room's delete statement for AcShowMoneyData, removing rows whose moneyId equals
 * the entity's getUserId value; AcShowMoneyDaoImpl runs it through handle.
 */
package com.easy.money.ac.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.AcShowMoneyData;

public final class AcShowMoneyDeleteAdapter extends EntityDeletionOrUpdateAdapter<AcShowMoneyData> {
  public AcShowMoneyDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `show_dialog_Money_table` WHERE `moneyId` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final AcShowMoneyData value) {
    // Only the key is bound. A null id binds NULL, which matches no row, so nothing is deleted.
    if (value.getUserId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUserId());
    }
  }
}
