/*
 * Static builders for AlertDialog-based dialogs; each one shows its dialog immediately and returns
 * it so the caller can dismiss it later. The three dialogs with a custom layout dismiss themselves
 * before calling the caller's callback. The reservation dialog collects the chosen slot ids, and
 * the cancel-reason dialog reads the choice from OrderCancelReasonAdapter. The caller receives
 * plain values rather than views.
 */
package com.client.ytkorean.netschool.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderCancelReasonAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The net school's dialogs: confirming a 1-on-1 booking and the booking's success; an order's
 * cancel (confirm, then a reason) and the adviser's QR code.
 */
public class ShowDialogUtils {

    /**
     * Callbacks of the reservation dialog: one for submit with its three values and one for
     * cancel.
     */
    public interface itemOnClick {
        void onSubmit(List<Integer> integers, String remark, int even);

        void onCancel();
    }

    public interface OnViewClick {
        void onClick();
    }

    public interface OnReasonClick {
        void onReason(String reason);
    }

    /**
     * Lists the picked slots with the teacher; submit hands on their ids, the remark and whether the
     * lessons repeat every week (1) or not (0).
     */
    public static Dialog showDialog(Context context, TeachersListBean.DataBean teacher, List<TeacherTimeBean.DataBean> selected, itemOnClick listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_teacher_reserve, null);
        Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // ids and times are built once, before the dialog shows, so submit hands on the slots as
        // they were when the dialog opened.
        List<Integer> ids = new ArrayList<>();
        StringBuilder times = new StringBuilder();
        for (TeacherTimeBean.DataBean item : selected) {
            ids.add(item.getId());
            // Each slot becomes one line: its day as MM/dd and its start time, then only the end
            // time. For example, a half-hour slot starting at 09:00 ends its line with
            // 09:00-09:30. Every line ends with a newline, including the last.
            times.append(TimeUtil.longToString(item.getStartTime(), "MM/dd HH:mm")).append('-')
                    .append(TimeUtil.longToString(item.getEndTime(), "HH:mm")).append('\n');
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(teacher.getUsername());
        ((TextView) view.findViewById(R.id.tv_content)).setText(times.toString());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dialog.dismiss();
            // The remark and the checkbox are read at tap time, so they hold what the user
            // entered; the remark is passed untrimmed and may be empty.
            listener.onSubmit(ids, ((EditText) view.findViewById(R.id.et_remark)).getText().toString(),
                    ((CheckBox) view.findViewById(R.id.cb_even)).isChecked() ? 1 : 0);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Only the positive button calls the listener; the negative button has no click listener, so
     * it just closes the dialog.
     */
    public static Dialog showSuccessDialog(Context context, OnViewClick listener) {
        return new AlertDialog.Builder(context).setMessage("预约成功")
                .setPositiveButton("查看我的1对1", (d, w) -> listener.onClick())
                .setNegativeButton("继续预约", null).show();
    }

    /**
     * Same pattern as the success dialog: only the positive button reaches the listener.
     */
    public static Dialog showConfirmDialog(Context context, View anchor, OnViewClick listener) {
        return new AlertDialog.Builder(context).setMessage("确定要取消该订单吗？")
                .setPositiveButton("确定", (d, w) -> listener.onClick())
                .setNegativeButton("再想想", null).show();
    }

    /**
     * Lists the cancel reasons (the first one picked); submit hands on the picked one.
     */
    public static Dialog showReasonDialog(Context context, OnReasonClick listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_cancel_reason, null);
        Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
        RecyclerView reasons = view.findViewById(R.id.rv_reason);
        reasons.setLayoutManager(new LinearLayoutManager(context));
        // The reasons come from the order_cancel_reasons string array, in resource order.
        OrderCancelReasonAdapter adapter = new OrderCancelReasonAdapter(Arrays.asList(context.getResources().getStringArray(R.array.order_cancel_reasons)));
        // The pick follows item child clicks, which BaseQuickAdapter fires only for the child
        // views the adapter registers.
        adapter.setOnItemChildClickListener((a, v, position) -> adapter.setSelectedPosition(position));
        reasons.setAdapter(adapter);
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dialog.dismiss();
            // Whatever the adapter reports as selected at submit time is handed on.
            listener.onReason(adapter.getSelectedItem());
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows the QR code; save hands on to the caller, who stores the picture.
     */
    public static Dialog showQrCodeDialog(Context context, String qrCode, OnViewClick onSave) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qr_code, null);
        Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // The QR code is loaded from the qrCode string through ImageLoader, and the dialog shows
        // without waiting for the image.
        ImageLoader.getInstance().loadImage(view.findViewById(R.id.iv_qr_code), qrCode);
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            dialog.dismiss();
            onSave.onClick();
        });
        dialog.show();
        return dialog;
    }
}
