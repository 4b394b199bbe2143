/*
 * A self-reposting Runnable drives the reveal: startPrint resets the count and posts printNext,
 * which adds one character and reposts itself until the count reaches the text's length.
 * setPrintText and startPrint both remove any pending printNext first, so one chain runs at a
 * time. setPrintText also clears the view and turns null into empty text.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that types itself: setPrintText gives the text, startPrint shows it one character more
 * every PRINT_INTERVAL ms.
 */
public class PrinterTextView extends AppCompatTextView {

    public static final int PRINT_INTERVAL = 60;

    public String printText = "";
    public int printed;
    public final Runnable printNext = new Runnable() {
        @Override
        public void run() {
            // With empty text the chain ends at once and nothing is shown.
            if (printed < printText.length()) {
                printed++;
                setText(printText.substring(0, printed));
                postDelayed(this, PRINT_INTERVAL);
            }
        }
    };

    public PrinterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrintText(String text) {
        removeCallbacks(printNext);
        printText = text == null ? "" : text;
        printed = 0;
        setText("");
    }

    public void startPrint() {
        removeCallbacks(printNext);
        printed = 0;
        post(printNext);
    }
}
