/*
 * Carries two nullable integers, nr and rd; loadSign reads nr as a flag.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class AcKolLinkData {

    @Keep
    private Integer nr;

    @Keep
    private Integer rd;

    public final Integer getNr() {
        return this.nr;
    }

    public final Integer getRd() {
        return this.rd;
    }

    /**
     * True only when nr equals 1; a null nr gives false rather than throwing.
     */
    public final boolean loadSign() {
        Integer nr = this.nr;
        return nr != null && nr == 1;
    }

    public final void setNr(Integer nr) {
        this.nr = nr;
    }

    public final void setRd(Integer rd) {
        this.rd = rd;
    }
}
