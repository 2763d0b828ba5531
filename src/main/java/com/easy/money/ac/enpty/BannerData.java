/*
 * Holds a list of HomeBanner entries and an integer flag that loadProxy turns into a boolean.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class BannerData {

    @Keep
    private ArrayList<HomeBanner> bs;

    @Keep
    private Integer isProxy;

    public final ArrayList<HomeBanner> getBs() {
        return this.bs;
    }

    public final Integer isProxy() {
        return this.isProxy;
    }

    /**
     * True only when isProxy equals 1; null gives false.
     */
    public final boolean loadProxy() {
        Integer isProxy = this.isProxy;
        return isProxy != null && isProxy == 1;
    }

    public final void setBs(ArrayList<HomeBanner> bs) {
        this.bs = bs;
    }

    public final void setProxy(Integer isProxy) {
        this.isProxy = isProxy;
    }
}
