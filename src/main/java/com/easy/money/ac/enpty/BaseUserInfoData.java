/*
 * Response class adding an AcUserInfoData payload to ReturnData, with a plain getter and setter.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class BaseUserInfoData extends ReturnData {

    @Keep
    private AcUserInfoData data;

    public final AcUserInfoData getData() {
        return this.data;
    }

    public final void setData(AcUserInfoData data) {
        this.data = data;
    }
}
