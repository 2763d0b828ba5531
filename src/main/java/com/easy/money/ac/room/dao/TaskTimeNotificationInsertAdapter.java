/*
 * Binds a TaskTimeNotificationData into Room's insert-or-replace statement, with slots 1 to 9
 * following the column order in createQuery. TaskTimeNotificationDaoImpl runs it inside its insert
 * transaction.
 */
package com.easy.money.ac.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.TaskTimeNotificationData;

public final class TaskTimeNotificationInsertAdapter extends EntityInsertionAdapter<TaskTimeNotificationData> {
  public TaskTimeNotificationInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE removes a row that collides with the new one on a unique key before inserting, so
    // inserting the same key again overwrites the stored row.
    return "INSERT OR REPLACE INTO `TaskTimeNotificationData` (`oid`,`tid`,`uid`,`time`,`notification1`,`notification3`,`notification5`,`notification10`,`notification20`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final TaskTimeNotificationData value) {
    // The three string identifiers bind NULL when absent; time and the counters are primitives
    // bound as they are.
    if (value.getOid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getOid());
    }
    if (value.getTid() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTid());
    }
    if (value.getUid() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getUid());
    }
    stmt.bindLong(4, value.getTime());
    // The int notification counters widen to long, because bindLong is the integer bind the
    // statement offers.
    stmt.bindLong(5, value.getNotification1());
    stmt.bindLong(6, value.getNotification3());
    stmt.bindLong(7, value.getNotification5());
    stmt.bindLong(8, value.getNotification10());
    stmt.bindLong(9, value.getNotification20());
  }
}
