/*
 * Response class adding one AcSignData payload to ReturnData, reached through getData and setData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class BaseSignData extends ReturnData {

    @Keep
    private AcSignData data;

    public final AcSignData getData() {
        return this.data;
    }

    public final void setData(AcSignData data) {
        this.data = data;
    }
}
