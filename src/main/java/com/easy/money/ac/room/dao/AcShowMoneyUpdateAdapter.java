/*
 * Holds Room's update statement for AcShowMoneyData. It overwrites all nine columns of the row
 * whose moneyId equals the entity's getUserId, binding ten values in placeholder order.
 */
package com.easy.money.ac.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.AcShowMoneyData;

public final class AcShowMoneyUpdateAdapter extends EntityDeletionOrUpdateAdapter<AcShowMoneyData> {
  public AcShowMoneyUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint violation, such as changing moneyId to a value another row
    // already holds, abort this statement and undo its changes.
    return "UPDATE OR ABORT `show_dialog_Money_table` SET `moneyId` = ?,`money` = ?,`cashCoupon` = ?,`offerId` = ?,`tid` = ?,`stepId` = ?,`multiple` = ?,`doubleMoney` = ?,`dialogType` = ? WHERE `moneyId` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final AcShowMoneyData value) {
    // Slots 1 to 9 fill the SET list exactly as the insert adapter fills its columns.
    if (value.getUserId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUserId());
    }
    stmt.bindLong(2, value.getMoney());
    stmt.bindLong(3, value.getCashCoupon());
    if (value.getOfferId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getOfferId());
    }
    if (value.getTid() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getTid());
    }
    if (value.getStepId() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getStepId());
    }
    if (value.getMultiple() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getMultiple());
    }
    if (value.getDoubleMoney() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, value.getDoubleMoney());
    }
    if (value.getDialogType() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, value.getDialogType());
    }
    // Slot 10 is the WHERE key, bound from the same getUserId as slot 1. The key column is
    // therefore rewritten to its own value, and a null id updates no row.
    if (value.getUserId() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getUserId());
    }
  }
}
