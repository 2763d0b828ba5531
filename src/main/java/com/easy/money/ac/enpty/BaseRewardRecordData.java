/*
 * Wraps a list of AcRewardRecordData in a data field; unlike the Base response classes beside it,
 * it does not extend ReturnData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class BaseRewardRecordData {

    @Keep
    private ArrayList<AcRewardRecordData> data;

    public final ArrayList<AcRewardRecordData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<AcRewardRecordData> data) {
        this.data = data;
    }
}
