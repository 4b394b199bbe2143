/*
 * Uses the BaseDialogStyle theme and, when the dialog is created, sets its window to full width at
 * the bottom and asks for the soft keyboard to show.
 */
package com.veldarex.client.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.veldarex.client.R;

/**
 * A comment box along the bottom of the screen, full width, with the keyboard shown.
 */
public class CommentInputDialog extends Dialog {

    public CommentInputDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The attributes are read, changed and written back with setAttributes, since the changes
        // take effect only when set again.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // STATE_VISIBLE shows the keyboard when the window gets focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
