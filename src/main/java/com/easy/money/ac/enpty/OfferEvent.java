/*
 * Mutable bean for one offer event: description, name, short name, status text, an integer reward
 * and an fs string. Each field has a final getter and setter that does no checks. Status is kept
 * as free text, not a number, so the code that reads it decides what its values mean.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class OfferEvent {

    @Keep
    private String descn;
    @Keep
    private String
            fs;
    @Keep
    private String name;
    /**
     * Boxed, so it is null when unset; unboxing it for sums or display throws unless it is checked
     * first.
     */
    @Keep
    private Integer reward;
    @Keep
    private String sname;
    @Keep
    private String status;

    public OfferEvent() {
    }

    public final String getDescn() {
        return this.descn;
    }

    public final String getFs() {
        return this.fs;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getReward() {
        return this.reward;
    }

    public final String getSname() {
        return this.sname;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setDescn(String descn) {
        this.descn = descn;
    }

    public final void setFs(String fs) {
        this.fs = fs;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setReward(Integer reward) {
        this.reward = reward;
    }

    public final void setSname(String sname) {
        this.sname = sname;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

}
