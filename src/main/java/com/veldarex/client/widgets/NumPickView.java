package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of whole numbers in a range; the listener hears each number the wheel stops on.
 */
public class NumPickView extends NumberPicker {

    public OnSelectNumListener onSelectNumListener;

    public NumPickView(Context context) {
        this(context, null);
    }

    public NumPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onSelectNumListener != null) {
                onSelectNumListener.onSelectNum(newVal);
            }
        });
    }

    public void setRange(int min, int max) {
        setMinValue(min);
        setMaxValue(max);
    }

    /** Turns the wheel to the number, which the listener hears as a selection. */
    public void setCurrent(int num) {
        setValue(num);
        if (onSelectNumListener != null) {
            onSelectNumListener.onSelectNum(getValue());
        }
    }

    public int getCurrentPostion() {
        return getValue();
    }

    public void setOnSelectNumListener(OnSelectNumListener listener) {
        onSelectNumListener = listener;
    }

    public interface OnSelectNumListener {
        void onSelectNum(int num);
    }
}
