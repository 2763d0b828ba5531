package com.easy.money.ac.room.enpty;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.ArrayList;

/**
 * One timed task of a user (a row of time_table, keyed by offerId, userId and tid): the offer's
 * package, when the user started it, the usage counted today and in all, whether it is the task
 * being timed now, and its steps (taskDays, stored as JSON).
 */
@Keep
@Entity(tableName = "time_table", primaryKeys = {"offerId", "userId", "tid"})
public final class AcTimeData {
    @NonNull
    @ColumnInfo(name = "userId")
    private final String userId;
    @NonNull
    @ColumnInfo(name = "offerId")
    private final String offerId;
    @NonNull
    @ColumnInfo(name = "tid")
    private final String tid;
    /** The offer's app, whose usage is timed. */
    @ColumnInfo(name = "packageNames")
    private String packageNames;
    @ColumnInfo(name = "avatar")
    private String avatar;
    /** When the user started the task (ms). */
    @ColumnInfo(name = "clickTime")
    private long clickTime;
    /** Usage of the package in the current day (ms). */
    @ColumnInfo(name = "dayDuration")
    private long dayDuration;
    /** Usage of the package since the task started (ms). */
    @ColumnInfo(name = "allTime")
    private long allTime;
    /** True for the user's one task being timed. */
    @ColumnInfo(name = "playing")
    private boolean playing;
    @ColumnInfo(name = "taskDays")
    private ArrayList<TimeDays> taskDays;
    /** Every step reached its time. */
    @ColumnInfo(name = "complete")
    private Boolean complete;
    /** The last step's day ended before the task was complete. */
    @ColumnInfo(name = "timeOut")
    private Boolean timeOut;
    /** Usage of the offer's app was first seen. */
    @ColumnInfo(name = "reportOpenOfferApp")
    private Boolean reportOpenOfferApp;

    public AcTimeData(String userId, String offerId, String tid) {
        this.userId = userId;
        this.offerId = offerId;
        this.tid = tid;
    }

    public String getUserId() {
        return userId;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getTid() {
        return tid;
    }

    public String getPackageNames() {
        return packageNames;
    }

    public void setPackageNames(String packageNames) {
        this.packageNames = packageNames;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public long getDayDuration() {
        return dayDuration;
    }

    public void setDayDuration(long dayDuration) {
        this.dayDuration = dayDuration;
    }

    public long getAllTime() {
        return allTime;
    }

    public void setAllTime(long allTime) {
        this.allTime = allTime;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public ArrayList<TimeDays> getTaskDays() {
        return taskDays;
    }

    public void setTaskDays(ArrayList<TimeDays> taskDays) {
        this.taskDays = taskDays;
    }

    public Boolean getComplete() {
        return complete;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public Boolean getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(Boolean timeOut) {
        this.timeOut = timeOut;
    }

    public Boolean getReportOpenOfferApp() {
        return reportOpenOfferApp;
    }

    public void setReportOpenOfferApp(Boolean reportOpenOfferApp) {
        this.reportOpenOfferApp = reportOpenOfferApp;
    }
}
