// Stand-in for com.xq.dialoglogshow, the maker's private log-viewer library (not served): a small working log viewer.
package com.xq.dialoglogshow.entity;

/** One stored push. */
public class PushData extends BaseShowData {
    public final long logId;

    public PushData(long logId, String content) {
        this.logId = logId;
        setContent(content);
    }

    @Override
    public String toString() {
        return getContent();
    }
}
