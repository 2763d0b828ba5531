/*
 * Response class adding a list of AcOfferData to ReturnData; getData returns the stored list
 * itself, which may be null.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class BaseOfferList extends ReturnData {

    @Keep
    private ArrayList<AcOfferData> data;

    public final ArrayList<AcOfferData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<AcOfferData> data) {
        this.data = data;
    }
}
