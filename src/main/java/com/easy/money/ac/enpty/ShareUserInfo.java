/*
 * Response wrapper whose data is a TelegramData carrying a link and a reward state, on top of
 * ReturnData's code and message.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class ShareUserInfo extends ReturnData {
    @Keep
    private TelegramData data;

    public ShareUserInfo() {
    }

    public TelegramData getData() {
        return this.data;
    }

    public void setData(TelegramData telegramDatabean) {
        this.data = telegramDatabean;
    }


}
