package com.veldarex.client.ui.community.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a single tap (with where it was) from a double tap on the view it listens to; the touch
 * still goes on to the view (paging).
 */
public class RecyclerViewOnTouchListener implements View.OnTouchListener {

    public interface OnClickListener {
        void onDoubleClick(MotionEvent motionEvent);

        void onSingleClick(int x, int y);
    }

    public final GestureDetector gestureDetector;

    public RecyclerViewOnTouchListener(Context context, final OnClickListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onSingleClick((int) e.getX(), (int) e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleClick(e);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }
}
