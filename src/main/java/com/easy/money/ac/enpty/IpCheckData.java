/*
 * Response whose Integer data field carries a status number, where 200 counts as success.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class IpCheckData extends ReturnData {

    @Keep
    private Integer data = 200;

    public IpCheckData() {
    }

    public Integer getData() {
        return this.data;
    }

    /**
     * Checks data, not the inherited code that isSuccess uses: 200 gives true, and null or any
     * other value gives false.
     */
    public final boolean getSuccess() {
        return this.data !=null  && this.data == 200;
    }

    public void setData(Integer data) {
        this.data = data;
    }


}
