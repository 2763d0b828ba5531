/*
 * Plain holder for four nullable values with getters and setters; it does not extend ReturnData.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class AcNewUserRewardData {

    /**
     * minExchange, newUserRate and symbol arrive as strings while newUserReward is an Integer, so
     * callers convert or format them themselves.
     */
    @Keep
    private String minExchange;

    @Keep
    private String newUserRate;

    @Keep
    private Integer newUserReward;

    @Keep
    private String symbol;

    public final String getMinExchange() {
        return this.minExchange;
    }

    public final String getNewUserRate() {
        return this.newUserRate;
    }

    public final Integer getNewUserReward() {
        return this.newUserReward;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setMinExchange(String minExchange) {
        this.minExchange = minExchange;
    }

    public final void setNewUserRate(String newUserRate) {
        this.newUserRate = newUserRate;
    }

    public final void setNewUserReward(Integer newUserReward) {
        this.newUserReward = newUserReward;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
