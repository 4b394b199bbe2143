/*
 * Shows a screen-wide dialog anchored to the bottom that holds a NumPickView with cancel and
 * confirm buttons. The dialog and its listeners are built in the constructor, so setRange,
 * setCurrent and show work right after it. Picker callbacks update selectedNum, and confirm
 * reports that value to confirmListener. Neither button closes the dialog, so callers call
 * dismiss().
 */
package com.veldarex.client.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldarex.client.R;

public class NumPicker {

    public Activity activity;
    public Dialog dialog;
    public TextView cancelView;
    public TextView confirmView;
    public NumPickView pickView;

    public int selectedNum;

    public NumPicker(Activity activity) {
        this.activity = activity;
        initView();
    }

    public final void initView() {
        dialog = new Dialog(activity, R.style.time_dialog);
        dialog.setContentView(R.layout.popu_num_picker);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        DisplayMetrics metric = new DisplayMetrics();
        d.getMetrics(metric);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高
        // Width comes from the display metrics in pixels, so the dialog spans the full screen
        // width.
        lp.width = metric.widthPixels; // 宽
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnimation);

        cancelView = (TextView) dialog.findViewById(R.id.tvCancel);
        confirmView = (TextView) dialog.findViewById(R.id.tvConfirm);
        TextView titleView = (TextView) dialog.findViewById(R.id.tvTitle);
        pickView = (NumPickView) dialog.findViewById(R.id.numPickView);

        // Seeds the value so a confirm with no pick callback reports the picker's starting
        // position.
        selectedNum = pickView.getCurrentPostion();

        bindListeners();
    }

    public final void bindListeners() {
        pickView.setOnSelectNumListener(new NumPickView.OnSelectNumListener() {
            @Override
            public void onSelectNum(int num) {
                selectedNum = num;
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read at click time, so they may be set after construction; an
                // unset listener makes the tap do nothing.
                if (confirmListener != null) {
                    confirmListener.onConfirm(selectedNum);
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
            }
        });
    }

    public void setRange(int min, int max) {
        pickView.setRange(min, max);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setCurrent(int num) {
        if (pickView != null) {
            pickView.setCurrent(num);
        }
    }

    /**
     * Dialog.cancel() also notifies any OnCancelListener on the dialog before dismissing it.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public onComfirmClickListener confirmListener;
    public OnCancelClickListener cancelListener;

    public interface onComfirmClickListener {
        void onConfirm(int selectedVal);
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        cancelListener = listener;
    }

    public void setOnConfirmClickListener(onComfirmClickListener listener) {
        confirmListener = listener;
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
