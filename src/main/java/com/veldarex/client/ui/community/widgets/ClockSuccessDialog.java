package com.veldarex.client.ui.community.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.veldarex.client.R;

/**
 * Shown after a clock-in: how many days the user has clocked in, closed by its button.
 */
public class ClockSuccessDialog extends Dialog {

    public TextView tvDay;

    public ClockSuccessDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_clock_success);
        tvDay = findViewById(R.id.tv_day);
        findViewById(R.id.bt_close).setOnClickListener(v -> dismiss());
    }

    public void setClockDayNum(int days) {
        tvDay.setText(getContext().getString(R.string.clock_tip_1, days));
    }
}
