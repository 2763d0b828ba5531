/*
 * Defines the Room entity stored in http_log_table, with logId as the primary key and three
 * nullable text columns. HttpLogInsertAdapter reads it through the getters, and
 * HttpLogDaoImpl.findBetween rebuilds it through the constructor and setters.
 */
package com.easy.money.ac.room.enpty;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// 错误码
// url
// 内容
@Entity(tableName = "http_log_table")
@Keep
public final class AcHttpLogData {

    /**
     * As the primary key, this value makes an insert with an existing logId replace that row.
     * findBetween's range also filters on it.
     */
    @PrimaryKey
    @ColumnInfo(name = "logId")
    @Keep
    private long logId = 0;
    @ColumnInfo(name = "errorCode")
    @Keep
    private String errorCode = null;
    @ColumnInfo(name = "url")
    @Keep
    private String url = null;
    @ColumnInfo(name = "content")
    @Keep
    private String content = null;

    public AcHttpLogData(long logId) {
        this.logId = logId;
    }

    public final long getLogId() {
        return this.logId;
    }

    public final void setLogId(long logId) {
        this.logId = logId;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getContent() { return this.content; }

    public final void setContent(String content) { this.content = content; }
}
