/*
 * Supplies the SQL for the shared statement that deletes every TaskTimeNotificationData row whose
 * time is strictly less than the bound argument.
 */
package com.easy.money.ac.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TaskTimeNotificationDeleteStatement extends SharedSQLiteStatement {
  public TaskTimeNotificationDeleteStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "delete  from TaskTimeNotificationData where time<?  ";
    return _query;
  }
}
