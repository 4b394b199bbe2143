/*
 * A download progress dialog built in code, with no layout file: a vertical column holding a tip,
 * a horizontal bar and a percent label. Callers set the tip and push progress values through
 * setProgress or updateProgress.
 */
package com.client.ytkorean.library_base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog for a download: a tip, a bar and the percentage done.
 */
public class DownloadProgressDialog extends Dialog {

    /**
     * These views are public so callers can restyle them directly.
     */
    public final TextView tipView;
    public final ProgressBar progressBar;
    public final TextView percentView;

    public DownloadProgressDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16 dp into pixels. For example, at density 2.0 this gives 32 px of padding on
        // every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        tipView = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With max set to 100, the progress value is the percent itself and needs no scaling.
        progressBar.setMax(100);
        percentView = new TextView(context);
        percentView.setText("0%");
        root.addView(tipView);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(percentView);
        setContentView(root);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /** Percent done, 0 to 100. */
    public void setProgress(int progress) {
        // ProgressBar keeps the bar within 0..100 but the label is not limited, so 150 draws a
        // full bar with the text "150%".
        progressBar.setProgress(progress);
        percentView.setText(progress + "%");
    }

    /**
     * Same as setProgress.
     */
    public void updateProgress(int progress) {
        setProgress(progress);
    }
}
