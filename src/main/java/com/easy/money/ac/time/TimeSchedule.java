/*
 * Mutable holder of clock, date and weekday fields, all public and unvalidated.
 */
package com.easy.money.ac.time;

import java.util.List;

public final class TimeSchedule {
    public String startClock;
    public String endClock;
    public String startDate;
    public String endDate;
    public List<Integer> weekDays;
}
