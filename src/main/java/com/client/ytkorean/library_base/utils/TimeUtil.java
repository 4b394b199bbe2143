package com.client.ytkorean.library_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as text, in the device's time zone. Times are milliseconds since the epoch.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String longToString(long time, String format) {
        return dateToStr(new Date(time), format);
    }

    public static String dateToStr(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 0 when the text does not match the format.
     */
    public static long strToLong(String time, String format) {
        try {
            Date date = new SimpleDateFormat(format, Locale.getDefault()).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * How long ago time was: 刚刚, N分钟前, N小时前, N天前 within a week, else the date.
     */
    public static String friendlyTime(long time) {
        long gap = System.currentTimeMillis() - time;
        if (gap < MINUTE) {
            return "刚刚";
        } else if (gap < HOUR) {
            return gap / MINUTE + "分钟前";
        } else if (gap < DAY) {
            return gap / HOUR + "小时前";
        } else if (gap < 7 * DAY) {
            return gap / DAY + "天前";
        }
        return longToString(time, "yyyy-MM-dd");
    }

    /**
     * Calendar days from start to end (0 on the same day).
     */
    public static int getGapDay(Date start, Date end) {
        return (int) ((startOfDay(end) - startOfDay(start)) / DAY);
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The time from start to end as "N天N小时N分钟", leaving out leading zero parts.
     */
    public static String getDatePoor(Date start, Date end) {
        long diff = end.getTime() - start.getTime();
        long day = diff / DAY;
        long hour = diff % DAY / HOUR;
        long min = diff % HOUR / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (day > 0) sb.append(day).append("天");
        if (day > 0 || hour > 0) sb.append(hour).append("小时");
        sb.append(min).append("分钟");
        return sb.toString();
    }

    /**
     * A duration in milliseconds as HH:mm:ss.
     */
    public static String getFormatHMS(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
