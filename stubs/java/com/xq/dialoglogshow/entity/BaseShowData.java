// Stand-in for com.xq.dialoglogshow, the maker's private log-viewer library (not served): a small working log viewer.
package com.xq.dialoglogshow.entity;

/** One shown entry. */
public class BaseShowData {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
