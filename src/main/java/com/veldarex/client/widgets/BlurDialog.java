package com.veldarex.client.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * A dialog over the page; with blur on, the page behind it is dimmed away.
 */
public class BlurDialog extends Dialog {

    public BlurDialog(Context context) {
        super(context);
    }

    public void setBlurEnabled(boolean enabled) {
        if (enabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(0.7f);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
