package com.veldarex.client.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * A countdown written into a TextView each second ("1天 02:03:04", or without the days), ending
 * on a given text.
 */
public class CountDownTimerUtils {

    /** The milliseconds from now until time (0 once it has passed). */
    public static long setYoursData(long time) {
        return Math.max(0, time - System.currentTimeMillis());
    }

    /**
     * Counts millis down in textView; at the end (or at once for 0) it shows endText. showDay
     * counts whole days apart from the hours.
     */
    public static CountDownTimer getTimer(long millis, TextView textView, String endText, boolean showDay) {
        if (millis <= 0) {
            textView.setText(endText);
            return null;
        }
        CountDownTimer timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                textView.setText(format(left, showDay));
            }

            @Override
            public void onFinish() {
                textView.setText(endText);
            }
        };
        textView.setText(format(millis, showDay));
        timer.start();
        return timer;
    }

    static String format(long millis, boolean showDay) {
        long seconds = millis / 1000;
        long days = showDay ? seconds / 86400 : 0;
        long hours = (seconds - days * 86400) / 3600;
        String time = String.format("%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        return days > 0 ? days + "天 " + time : time;
    }
}
