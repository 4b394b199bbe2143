package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * Stand-in for LShadowLayout's ShadowRelativeLayout (not served by Maven Central): a RelativeLayout
 * with rounded corners that casts a soft shadow (through its elevation).
 */
public class ShadowRelativeLayout extends RelativeLayout {

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyShadow(this);
    }

    /** Rounded outline of 8dp and 3dp of elevation, the look the shadow layouts give their cards. */
    static void applyShadow(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        float radius = 8 * density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setElevation(3 * density);
    }
}
