/*
 * Mutable bean for one match entry: text fields, start, end and server time stamps, a reward
 * amount, state values and an offer id. Each field is @Keep and has a final getter and setter that
 * does no checks and derives no values, so callers hold any timing or state logic.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

/**
 * @description: 比赛相关数据
 ***/
@Keep
public final class MatchSwitch {

    @Keep
    private Integer id;
    /**
     * Boxed, so it is null when absent; callers comparing it with startTime or systemTime must
     * check for null before unboxing.
     */
    @Keep
    private Long endTime;
    @Keep
    private String event ;
    @Keep
    private String icon ;
    @Keep
    private String name ;
    @Keep
    private Integer num;
    @Keep
    private String region ;
    @Keep
    private Long rewardCoin  ; //奖励钱

    @Keep
    private String shortDescn;
    @Keep
    private Long startTime;
    /**
     * The only primitive field here: it defaults to 0 and cannot be null, unlike taskState and the
     * other boxed numbers.
     */
    @Keep
    private int state;
    @Keep
    private Long systemTime; //服务器时间
    @Keep
    private Integer taskState;

    /**
     * Integer here, while H5StartTime keeps offer ids as one String, so values passed between the
     * two need converting.
     */
    @Keep
    private Integer offerId ;

    public final Long getEndTime() {
        return this.endTime;
    }

    public final String getEvent() {
        return this.event;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getNum() {
        return this.num;
    }
    public final Integer  getOfferId(){
        return this.offerId;
    }

    public final String getRegion() {
        return this.region;
    }

    /**
     * Returned boxed; arithmetic on the result throws when the reward was never set.
     */
    public final Long getRewardCoin() {
        return this.rewardCoin;
    }

    public final String getShortDescn() {
        return this.shortDescn;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    /**
     * Returns 0 when the state was never set, because an int cannot hold null.
     */
    public final int getState() {
        return this.state;
    }

    /**
     * Returned as a boxed Long; unboxing it to compare with startTime or endTime throws when it is
     * null.
     */
    public final Long getSystemTime() {
        return this.systemTime;
    }

    /**
     * Unlike getState, this can return null, so test it for null before comparing it with a
     * number.
     */
    public final Integer getTaskState() {
        return this.taskState;
    }

    public final void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public final void setEvent(String event) {
        this.event = event;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNum(Integer num) {
        this.num = num;
    }

    public final void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setRewardCoin(Long rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public final void setShortDescn(String shortDescn) {
        this.shortDescn = shortDescn;
    }

    public final void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }

    public final void setTaskState(Integer taskState) {
        this.taskState = taskState;
    }


}
