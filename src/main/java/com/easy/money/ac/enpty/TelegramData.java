/*
 * Telegram link plus a reward state code whose value decides whether the entry is shown.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class TelegramData {


    //0-代表展示
    @Keep private Integer telegramRewardState;

    @Keep private String telegramUrl ;

    public TelegramData() {
    }

    public Integer getTelegramRewardState() {
        return this.telegramRewardState;
    }

    public String getTelegramUrl() {
        return this.telegramUrl;
    }

    /**
     * True only when the state is 0, the value the field comment marks as shown. Null or any other
     * value gives false, and the null check comes first so a null Integer is never unboxed.
     */
    public final boolean loadShowOrHide(){
        return  this.telegramRewardState != null && this.telegramRewardState ==0;
    }


    public void setTelegramRewardState(Integer telegramRewardState) {
        this.telegramRewardState = telegramRewardState;
    }

    public void setTelegramUrl(String telegramUrl) {
        this.telegramUrl = telegramUrl;
    }


}
