/*
 * Defines the Room entity for push_table: a primary-key logId and one nullable content column.
 * PushInsertAdapter writes it, and PushDaoImpl.getAllPush rebuilds it through the constructor and
 * setContent.
 */
package com.easy.money.ac.room.enpty;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// 推送内容
@Entity(tableName = "push_table")
@Keep
public final class AcPushData {
    /**
     * Inserting a duplicate value replaces the stored row.
     */
    @PrimaryKey
    @ColumnInfo(name = "logId")
    @Keep
    private long logId = 0;
    @ColumnInfo(name = "content")
    @Keep
    private String content = null;

    public AcPushData(long logId) {
        this.logId = logId;
    }

    public final long getLogId() {
        return this.logId;
    }

    public final void setLogId(long logId) {
        this.logId = logId;
    }

    public final String getContent() { return this.content; }

    public final void setContent(String content) { this.content = content; }
}
