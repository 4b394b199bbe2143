/*
 * Supplies a guide-view Component with the same white, size-16 tip, ANCHOR_BOTTOM placement and
 * offsets (0, 20) as OneComponent, differing only in the tip's text.
 */
package com.client.ytkorean.netschool.widget.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.widgets.guideview.Component;

/**
 * The guide's tip on my first course in the net school.
 */
public class TwoComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // A fresh TextView is created on every getView call, taking its context from the inflater.
        TextView tip = new TextView(inflater.getContext());
        tip.setText("点这里开始上课");
        tip.setTextColor(0xffffffff);
        tip.setTextSize(16);
        return tip;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 20;
    }
}
