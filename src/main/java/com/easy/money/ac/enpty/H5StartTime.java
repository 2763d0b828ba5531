/*
 * Mutable bean, with @Keep on the class and on each field so their names survive shrinking. It
 * pairs each field with a plain getter and setter that does no checks, so callers read back
 * exactly what they set, null included.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

import com.easy.money.ac.room.enpty.TimeDays;

import java.util.ArrayList;

@Keep
public final class H5StartTime {

    /**
     * -1 marks a first time that was never set. setFirstTime overwrites it with any value, so
     * callers must compare against -1, not zero.
     */
    @Keep
    private long firstTime = -1L;


    @Keep
    private ArrayList<TimeDays> steps;

    @Keep
    private String tid;

    @Keep
    private String offerIds;

    /**
     * Boxed and starts as false, but setCacheRestore accepts null, so getCacheRestore can return
     * null and unboxing it would throw.
     */
    @Keep
    private Boolean cacheRestore = false;

    @Keep
    private String avatar;

    @Keep
    private String appId;


    public String getAppId() {
        return this.appId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public Boolean getCacheRestore() {
        return this.cacheRestore;
    }

    public long getFirstTime() {
        return this.firstTime;
    }

    public String getOfferIds() {
        return this.offerIds;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this object; it is null until
     * setSteps is called.
     */
    public ArrayList<TimeDays> getSteps() {
        return this.steps;
    }

    public String getTid() {
        return this.tid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCacheRestore(Boolean cacheRestore) {
        this.cacheRestore = cacheRestore;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setOfferIds(String offerIds) {
        this.offerIds = offerIds;
    }

    public void setSteps(ArrayList<TimeDays> steps) {
        this.steps = steps;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

}
