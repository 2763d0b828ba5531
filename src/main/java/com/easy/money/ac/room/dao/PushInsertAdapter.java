/*
 * Binds an AcPushData to push_table's insert-or-replace statement: logId fills the first
 * placeholder and content the second, with a null content bound as SQL NULL. A row whose logId
 * already exists is replaced rather than rejected.
 */
package com.easy.money.ac.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.AcPushData;

public final class PushInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        AcPushData data = (AcPushData) entity;
        statement.bindLong(1, data.getLogId());
        if (data.getContent() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, data.getContent());
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `push_table` (`logId`,`content`) VALUES (?,?)";
    }

    public PushInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
