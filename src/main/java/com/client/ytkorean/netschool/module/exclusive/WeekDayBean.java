/*
 * Mutable holder for one day of the booking week strip: a weekday label, the day as a long time
 * value, and flags for today and for the strip's last day. It computes none of these itself, so
 * callers must set each one through the setters.
 */
package com.client.ytkorean.netschool.module.exclusive;

/**
 * One day of the booking screen's week strip.
 */
public class WeekDayBean {
    public String weekDay;
    public long dayTime;
    public boolean today;
    public boolean last;

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
