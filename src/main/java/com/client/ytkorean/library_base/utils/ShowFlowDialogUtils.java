package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The live class's invitation: its title, and a button that enters it.
 */
public class ShowFlowDialogUtils {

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
