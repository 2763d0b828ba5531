/*
 * Binds an AcHttpLogData to the insert-or-replace statement for http_log_table, filling
 * placeholders in createQuery's column order: logId, errorCode, url, content.
 * HttpLogDaoImpl.insert runs it inside a transaction.
 */
package com.easy.money.ac.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easy.money.ac.room.enpty.AcHttpLogData;

public final class HttpLogInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        AcHttpLogData data = (AcHttpLogData) entity;
        // logId is a primitive, so it is bound directly. Each string field below is bound as SQL
        // NULL when null, because bindString rejects null.
        statement.bindLong(1, data.getLogId());
        if (data.getErrorCode() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, data.getErrorCode());
        }

        if (data.getUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, data.getUrl());
        }

        if (data.getContent() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, data.getContent());
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `http_log_table` (`logId`,`errorCode`,`url`,`content`) VALUES (?,?,?,?)";
    }


    public HttpLogInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
