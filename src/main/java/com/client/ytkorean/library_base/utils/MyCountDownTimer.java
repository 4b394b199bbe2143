package com.client.ytkorean.library_base.utils;

import android.os.CountDownTimer;

/**
 * A countdown (total and tick in milliseconds) whose ticks and end the subclass handles.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
