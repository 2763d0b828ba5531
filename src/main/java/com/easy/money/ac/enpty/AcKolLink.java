/*
 * Response class that adds one AcKolLinkData payload, read and written through getData and
 * setData, to ReturnData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class AcKolLink extends ReturnData {

    @Keep
    private AcKolLinkData data;

    public final AcKolLinkData getData() {
        return this.data;
    }

    public final void setData(AcKolLinkData data) {
        this.data = data;
    }
}
