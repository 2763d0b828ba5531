/*
 * Mutable bean that ties a task id to its AcOfferData and a running flag.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class RunningTaskData {

    @Keep
    private AcOfferData offerData;

    /**
     * Primitive, so it stays false until setRunning(true) is called.
     */
    @Keep
    private boolean running;

    @Keep
    private String tid;

    public RunningTaskData() {
    }

    /**
     * Returns the stored reference, which is null until setOfferData is called; callers must check
     * before use.
     */
    public AcOfferData getOfferData() {
        return this.offerData;
    }

    public boolean getRunning() {
        return this.running;
    }

    public String getTid() {
        return this.tid;
    }

    public void setOfferData(AcOfferData acOfferData) {
        this.offerData = acOfferData;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

}
