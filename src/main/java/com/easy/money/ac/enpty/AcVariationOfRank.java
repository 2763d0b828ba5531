/*
 * Response class that adds a single AcVariationOfRankData payload, through getData and setData, to
 * ReturnData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class AcVariationOfRank extends ReturnData {

    @Keep
    private AcVariationOfRankData data;

    public final AcVariationOfRankData getData() {
        return this.data;
    }

    public final void setData(AcVariationOfRankData data) {
        this.data = data;
    }
}
