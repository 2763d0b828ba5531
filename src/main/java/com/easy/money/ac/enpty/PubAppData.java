/*
 * Public app settings with getters but no setters or field-setting constructor, so the private
 * fields can only be filled by reflection.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

public final class PubAppData {

    @Keep
    private String newAppUrl;

    /**
     * Starts as empty text, so the getter returns empty text when nothing overwrites it.
     */
    @Keep
    private String oksMetImgAndLink = "";
    @Keep
    //twitter渠道
    private String twitterClientId;


    public PubAppData() {
    }

    public String getNewAppUrl() {
        return this.newAppUrl;
    }

    public String getOksMetImgAndLink() {
        return this.oksMetImgAndLink;
    }

    public String getTwitterClientId() {
        return this.twitterClientId;
    }


}
