/*
 * Adds one title TextView at 16 sp, drawn bold by its paint; setText puts the given text into it.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The material's heading over its roles and works: its title in bold.
 */
public class DubHeadLayout extends LinearLayout {

    public TextView titleView;

    public DubHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Fake bold thickens the glyphs through the paint, so it also works for a font with no
        // bold face.
        titleView.getPaint().setFakeBoldText(true);
        addView(titleView);
    }

    public void setText(String text) {
        titleView.setText(text);
    }
}
