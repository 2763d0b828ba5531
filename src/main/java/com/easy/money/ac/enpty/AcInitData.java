/*
 * Holds the values of one response beyond those of ReturnData, each nullable, with plain getters
 * and setters. Two helpers turn integer flags into booleans so callers need not handle null
 * themselves.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class AcInitData extends ReturnData {

    @Keep
    private String base;

    @Keep
    private Cparam cparam;

    @Keep
    private Integer fu;

    @Keep
    private List<String> gas;

    @Keep
    private Integer login;

    @Keep
    private Long minExchangeGold;

    @Keep
    private PubAppData pubApp;

    @Keep
    private Integer upgrade;

    public final String getBase() {
        return this.base;
    }

    public final Cparam getCparam() {
        return this.cparam;
    }

    public final Integer getFu() {
        return this.fu;
    }

    public final List<String> getGas() {
        return this.gas;
    }

    public final Integer getLogin() {
        return this.login;
    }

    public final Long getMinExchangeGold() {
        return this.minExchangeGold;
    }

    public final PubAppData getPubApp() {
        return this.pubApp;
    }

    public final Integer getUpgrade() {
        return this.upgrade;
    }

    /**
     * True only when fu is exactly 1; null, 0 or 2 give false. The null check comes first because
     * comparing a null Integer with 1 would unbox it and throw NullPointerException.
     */
    public final boolean loadNeedMandatoryUpdate() {
        Integer fu = this.fu;
        return fu != null && fu == 1;
    }

    /**
     * The same rule applies to upgrade: only 1 gives true.
     */
    public final boolean loadNeedUpData() {
        Integer upgrade = this.upgrade;
        return upgrade != null && upgrade == 1;
    }

    public final void setBase(String base) {
        this.base = base;
    }

    public final void setCparam(Cparam cparam) {
        this.cparam = cparam;
    }

    public final void setFu(Integer fu) {
        this.fu = fu;
    }

    public final void setGas(List<String> gas) {
        this.gas = gas;
    }

    public final void setLogin(Integer login) {
        this.login = login;
    }

    public final void setMinExchangeGold(Long minExchangeGold) {
        this.minExchangeGold = minExchangeGold;
    }

    public final void setPubApp(PubAppData pubApp) {
        this.pubApp = pubApp;
    }

    public final void setUpgrade(Integer upgrade) {
        this.upgrade = upgrade;
    }
}
