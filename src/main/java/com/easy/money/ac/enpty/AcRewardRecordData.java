/*
 * Holds one record of six nullable fields with plain getters and setters and no logic; it does not
 * extend ReturnData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class AcRewardRecordData {

    @Keep
    private String icon;

    @Keep
    private Integer level;

    @Keep
    private String name;

    /**
     * points is kept as a String and ts as a Long, so sorting or summing needs conversion by the
     * caller; no unit for ts is fixed here.
     */
    @Keep
    private String points;

    @Keep
    private Long ts;

    /**
     * level and type are raw Integers; nothing here maps them to names.
     */
    @Keep
    private Integer type;

    public final String getIcon() {
        return this.icon;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPoints() {
        return this.points;
    }

    public final Long getTs() {
        return this.ts;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPoints(String points) {
        this.points = points;
    }

    public final void setTs(Long ts) {
        this.ts = ts;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
