/*
 * Supplies Room's insert statement for AcShowMoneyData and binds all nine columns from one entity,
 * in slots 1 to 9 that follow the column list in createQuery. AcShowMoneyDaoImpl runs it through
 * insertAndReturnId inside a transaction.
 */
package com.easy.money.ac.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.AcShowMoneyData;

public final class AcShowMoneyInsertAdapter extends EntityInsertionAdapter<AcShowMoneyData> {
  public AcShowMoneyInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE deletes an existing row that collides on a unique key and then inserts the new
    // one, which matches the DAO's REPLACE conflict strategy.
    return "INSERT OR REPLACE INTO `show_dialog_Money_table` (`moneyId`,`money`,`cashCoupon`,`offerId`,`tid`,`stepId`,`multiple`,`doubleMoney`,`dialogType`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final AcShowMoneyData value) {
    // getUserId fills the moneyId column. Nullable String and boxed fields bind NULL when absent,
    // while money and cashCoupon are primitives bound directly.
    if (value.getUserId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUserId());
    }
    stmt.bindLong(2, value.getMoney());
    // The int cashCoupon widens to long, because bindLong is the integer bind the statement
    // offers.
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
      // dialogType is an Integer that is unboxed and widened to long only after the null check, so
      // a null never reaches the unboxing.
      stmt.bindLong(9, value.getDialogType());
    }
  }
}
