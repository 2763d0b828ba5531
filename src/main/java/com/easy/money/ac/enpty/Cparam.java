/*
 * Holds two @Keep step strings set from outside; only the silver step has a getter.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

public final class Cparam {

    @Keep
    private String goldStep;

    @Keep
    private String silverStep;

    public Cparam() {
    }

    public final String getSilverStep() {
        return this.silverStep;
    }

}
