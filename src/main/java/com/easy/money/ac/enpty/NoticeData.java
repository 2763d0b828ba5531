/*
 * Response wrapper that adds a Notice payload to the shared code, message and status fields of
 * ReturnData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class NoticeData extends ReturnData {

    @Keep
    private Notice data;

    public NoticeData() {
    }

    public Notice getData() {
        return this.data;
    }

    public void setData(Notice noticebean) {
        this.data = noticebean;
    }


}
