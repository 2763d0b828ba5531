/*
 * Response class adding one MatchSwitch payload to the ReturnData fields, reached through getData
 * and setData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class AcMatchSwitchData extends ReturnData {

    @Keep
    private MatchSwitch data;

    public final MatchSwitch getData() {
        return this.data;
    }

    public final void setData(MatchSwitch data) {
        this.data = data;
    }
}
