/*
 * Holds thirteen nullable text fields on top of ReturnData, each exposed through a getter and a
 * setter that read and write it unchanged. No method checks or transforms the strings, so callers
 * must handle null for any field the response leaves out.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class AcLangData extends ReturnData {
    private String andText;
    private String coinsMsg;
    private String fLoginMsg;
    private String fullStartMsg;
    private String gLoginMsg;
    private String iAgreeToThe;
    private String loginHint;
    private String privacyPolicy;
    private String startPageMsg;
    private String telegramLogin;
    private String termsOfUse;
    private String tiktokLogin;
    private String twitterLogin;

    public final String getAndText() {
        return this.andText;
    }

    public final String getCoinsMsg() {
        return this.coinsMsg;
    }

    /**
     * Accessor names capitalise the first letter of the field: fLoginMsg pairs with getFLoginMsg,
     * whose property name under java.beans rules is FLoginMsg, not fLoginMsg, because its first
     * two letters are capitals. gLoginMsg and iAgreeToThe behave the same way, so any tool that
     * maps by accessor names sees names other than the field names.
     */
    public final String getFLoginMsg() {
        return this.fLoginMsg;
    }

    public final String getFullStartMsg() {
        return this.fullStartMsg;
    }

    public final String getGLoginMsg() {
        return this.gLoginMsg;
    }

    public final String getIAgreeToThe() {
        return this.iAgreeToThe;
    }

    public final String getLoginHint() {
        return this.loginHint;
    }

    public final String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public final String getStartPageMsg() {
        return this.startPageMsg;
    }

    public final String getTelegramLogin() {
        return this.telegramLogin;
    }

    public final String getTermsOfUse() {
        return this.termsOfUse;
    }

    public final String getTiktokLogin() {
        return this.tiktokLogin;
    }

    public final String getTwitterLogin() {
        return this.twitterLogin;
    }

    public final void setAndText(String andText) {
        this.andText = andText;
    }

    public final void setCoinsMsg(String coinsMsg) {
        this.coinsMsg = coinsMsg;
    }

    public final void setFLoginMsg(String fLoginMsg) {
        this.fLoginMsg = fLoginMsg;
    }

    public final void setFullStartMsg(String fullStartMsg) {
        this.fullStartMsg = fullStartMsg;
    }

    public final void setGLoginMsg(String gLoginMsg) {
        this.gLoginMsg = gLoginMsg;
    }

    public final void setIAgreeToThe(String iAgreeToThe) {
        this.iAgreeToThe = iAgreeToThe;
    }

    public final void setLoginHint(String loginHint) {
        this.loginHint = loginHint;
    }

    public final void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public final void setStartPageMsg(String startPageMsg) {
        this.startPageMsg = startPageMsg;
    }

    public final void setTelegramLogin(String telegramLogin) {
        this.telegramLogin = telegramLogin;
    }

    public final void setTermsOfUse(String termsOfUse) {
        this.termsOfUse = termsOfUse;
    }

    public final void setTiktokLogin(String tiktokLogin) {
        this.tiktokLogin = tiktokLogin;
    }

    public final void setTwitterLogin(String twitterLogin) {
        this.twitterLogin = twitterLogin;
    }
}
