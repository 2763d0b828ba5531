/*
 * Response class that adds one nullable ReceiveAwardTimeData payload, via getData and setData, to
 * ReturnData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class BaseReceiveAwardTimeData extends ReturnData {

    @Keep
    private ReceiveAwardTimeData data;

    public final ReceiveAwardTimeData getData() {
        return this.data;
    }

    public final void setData(ReceiveAwardTimeData data) {
        this.data = data;
    }
}
