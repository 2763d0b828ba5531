/*
 * Response class that adds one string payload, exposed by getData and setData, to ReturnData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class AcCreateTaskData extends ReturnData {

    @Keep
    private String data;

    public final String getData() {
        return this.data;
    }

    public final void setData(String data) {
        this.data = data;
    }
}
