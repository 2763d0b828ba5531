/*
 * Holds one nullable string, levelUpdate, with a getter and a setter and no other logic.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class AcVariationOfRankData {

    @Keep
    private String levelUpdate;

    public final String getLevelUpdate() {
        return this.levelUpdate;
    }

    public final void setLevelUpdate(String levelUpdate) {
        this.levelUpdate = levelUpdate;
    }
}
