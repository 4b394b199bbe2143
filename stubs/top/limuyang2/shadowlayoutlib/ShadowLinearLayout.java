package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for LShadowLayout's ShadowLinearLayout (not served by Maven Central): a LinearLayout
 * with rounded corners that casts a soft shadow (through its elevation).
 */
public class ShadowLinearLayout extends LinearLayout {

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShadowRelativeLayout.applyShadow(this);
    }
}
