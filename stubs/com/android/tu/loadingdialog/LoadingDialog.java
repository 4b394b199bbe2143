/*
 * Builder keeps the message, its visibility and cancelability until create(), which builds the
 * layout in code: a dark rounded panel with 16 dp padding (48 px at density 3), a ProgressBar, and
 * a message view whose id is the app's tipTextView id, found by name at run time. The dialog never
 * cancels on an outside touch.
 */
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the LoadingDialog library (com.android.tu.loadingdialog, not served by Maven
 * Central): a small dialog with a spinning wheel and a message in the TextView R.id.tipTextView,
 * made by its Builder.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private boolean showMessage = true;
        private boolean cancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(8 * density);
            content.setBackground(background);

            content.addView(new ProgressBar(context));
            TextView tip = new TextView(context);
            // The library's layout names its message view tipTextView; callers look it up by that id.
            tip.setId(context.getResources().getIdentifier("tipTextView", "id", context.getPackageName()));
            tip.setTextColor(Color.WHITE);
            tip.setText(message);
            tip.setVisibility(showMessage ? View.VISIBLE : View.GONE);
            content.addView(tip);

            LoadingDialog dialog = new LoadingDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
