/*
 * Response class adding a BannerData payload to ReturnData, read and set through getData and
 * setData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class BaseBanner extends ReturnData {

    @Keep
    private BannerData data;

    public final BannerData getData() {
        return this.data;
    }

    public final void setData(BannerData data) {
        this.data = data;
    }
}
