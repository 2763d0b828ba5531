// Stand-in for com.xq.dialoglogshow, the maker's private log-viewer library (not served): a small working log viewer.
package com.xq.dialoglogshow.entity;

/** One request of the HTTP log. */
public class HttpLogData extends BaseShowData {
    public final String url;
    public final long logId;
    public final String errorCode;

    public HttpLogData(String url, long logId, String content, String errorCode, String tag, Boolean open, int type) {
        this.url = url;
        this.logId = logId;
        this.errorCode = errorCode;
        setContent(content);
    }

    @Override
    public String toString() {
        return (errorCode == null ? "" : "[" + errorCode + "] ") + url + "\n" + getContent();
    }
}
