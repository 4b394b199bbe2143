/*
 * Makes radio buttons at any depth act as one group. After inflation, watch walks the child tree,
 * hooks every RadioButton to onButtonChecked and records any button that starts checked.
 * onButtonChecked unchecks the previously checked button, stores the new id and tells the
 * listener. check only sets a button checked and lets that same path run.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit in nested layouts (rows of choices): checking one unchecks
 * the others, and the listener hears the id of the one checked.
 */
public class XRadioGroup extends LinearLayout {

    /**
     * View.NO_ID until a button is checked; getCheckedRadioButtonId returns this cached id instead
     * of scanning.
     */
    public int checkedId = View.NO_ID;
    public OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Set while the old button is being unchecked, so that re-entry through the same listener
     * returns early.
     */
    public boolean changing;

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watch(this);
    }

    /**
     * Depth-first walk; if several buttons start checked, the last one met is kept.
     */
    public final void watch(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(this::onButtonChecked);
                if (((RadioButton) child).isChecked()) {
                    checkedId = child.getId();
                }
            } else if (child instanceof ViewGroup) {
                watch((ViewGroup) child);
            }
        }
    }

    public final void onButtonChecked(CompoundButton button, boolean isChecked) {
        if (changing || !isChecked) {
            return;
        }
        changing = true;
        if (checkedId != View.NO_ID && checkedId != button.getId()) {
            // findViewById searches the whole subtree, so the old button is found however deeply
            // it is nested.
            View old = findViewById(checkedId);
            if (old instanceof RadioButton) {
                ((RadioButton) old).setChecked(false);
            }
        }
        changing = false;
        checkedId = button.getId();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    public void check(int id) {
        View button = findViewById(id);
        if (button instanceof RadioButton) {
            ((RadioButton) button).setChecked(true);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }
}
