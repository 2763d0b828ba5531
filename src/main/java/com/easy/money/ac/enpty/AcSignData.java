/*
 * Holds five nullable values with getters and setters, and loadSign reads status as a flag. It
 * does not extend ReturnData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class AcSignData {

    /**
     * cd is the only numeric field besides status; ndr, reward and units are strings passed
     * through unchanged.
     */
    @Keep
    private Integer cd;

    @Keep
    private String ndr;

    @Keep
    private String reward;

    @Keep
    private Integer status;

    @Keep
    private String units;

    public final Integer getCd() {
        return this.cd;
    }

    public final String getNdr() {
        return this.ndr;
    }

    public final String getReward() {
        return this.reward;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getUnits() {
        return this.units;
    }

    /**
     * True only when status is exactly 1; null or any other value gives false, and the null check
     * prevents an unboxing NullPointerException.
     */
    public final boolean loadSign() {
        Integer status = this.status;
        return status != null && status == 1;
    }

    public final void setCd(Integer cd) {
        this.cd = cd;
    }

    public final void setNdr(String ndr) {
        this.ndr = ndr;
    }

    public final void setReward(String reward) {
        this.reward = reward;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setUnits(String units) {
        this.units = units;
    }
}
