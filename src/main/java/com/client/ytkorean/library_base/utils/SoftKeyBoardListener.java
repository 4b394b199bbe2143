/*
 * Detects the soft keyboard opening or closing from the height of the window's visible frame,
 * checked on every global layout pass of the decor view. The constructor registers the layout
 * callback at once, and the callback compares each new height with the last recorded one. Jumps
 * are reported to the listener field, which may be set after construction.
 */
package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change in the window's visible height.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public final View rootView;
    public int visibleHeight;
    public OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout pass only records the baseline and reports nothing. Changes of
                // 200 px or less leave the baseline as it is, so later heights are still compared
                // with the older value.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // A change of more than 200 px is the keyboard; smaller ones are bars.
                if (visibleHeight - height > 200) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    // The baseline moves to the new height. For example, 1920 dropping to 1100
                    // reports keyBoardShow(820), and the later return to 1920 reports
                    // keyBoardHide(820).
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    /**
     * Each call builds a new instance, which registers its own layout callback, and then sets that
     * instance's listener.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
