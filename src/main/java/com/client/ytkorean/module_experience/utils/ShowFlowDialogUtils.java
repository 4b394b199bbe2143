package com.client.ytkorean.module_experience.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.WxUtil;

/**
 * The live class's dialogs: the follow dialog (after a reservation, or when the reserved class
 * goes live, with its title) asks to follow the official account (the "winType8" window) for the
 * start reminder and copies its id; the invitation (while it is live) enters it.
 */
public class ShowFlowDialogUtils {

    public static void show(Fragment fragment, boolean living, String title) {
        if (fragment.getActivity() != null) {
            showFlowDialog(fragment.getActivity(), living, title);
        }
    }

    public static AlertDialog showFlowDialog(Activity activity, boolean living, String title) {
        AppConfig.DataBean.AllWindowData window = AppConfigUtils.getAllWindowByType("winType8");
        String account = window == null ? "" : window.getWinWeixin();
        return new AlertDialog.Builder(activity)
                .setTitle(living ? "直播已开始" : "预约成功")
                .setMessage((living ? title + " 正在直播" : "开播前将提醒您") + "\n关注公众号 " + account + "，开课提醒不错过")
                .setPositiveButton("复制公众号", (dialog, which) -> WxUtil.copyWxAndOpen(activity, account))
                .setNegativeButton("知道了", null)
                .show();
    }

    public static void showOrderDialog(Context context, boolean cancelable, String title, View.OnClickListener enter) {
        new AlertDialog.Builder(context)
                .setTitle("直播进行中")
                .setMessage(title)
                .setCancelable(cancelable)
                .setPositiveButton("进入直播间", (dialog, which) -> enter.onClick(null))
                .setNegativeButton("稍后", null)
                .show();
    }
}
