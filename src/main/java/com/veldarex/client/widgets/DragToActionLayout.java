package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * A row that can be pulled to the left past its end: while dragging it reports how far (rate 0..1
 * of the trigger distance), and a pull past the trigger distance, once let go, does the action
 * (onFinish). setStyle colours the pulled strip.
 */
public class DragToActionLayout extends FrameLayout {

    public OnDragListener onDragListener;
    public float downX;
    public float lastTy;
    public final int trigger;

    public DragToActionLayout(Context context) {
        this(context, null);
    }

    public DragToActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = DensityUtil.dip2px(context, 60);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    public void setStyle(int color) {
        setBackgroundColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastTy = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float ty = Math.max(0, downX - event.getX());
                if (onDragListener != null) {
                    onDragListener.onDrag(Math.min(1f, ty / trigger), ty, lastTy);
                }
                lastTy = ty;
                return true;
            case MotionEvent.ACTION_UP:
                if (downX - event.getX() >= trigger && onDragListener != null) {
                    onDragListener.onFinish();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnDragListener {
        void onDrag(float rate, float ty, float lastTy);

        void onFinish();
    }
}
