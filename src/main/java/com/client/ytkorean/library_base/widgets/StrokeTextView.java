/*
 * Draws the text twice in each frame. First the text's own layout is painted as a white stroke one
 * eighth of the text size wide, then the superclass paints the normal fill on top, so only the
 * outer part of the stroke shows as an outline. The shared TextPaint changes to stroke and back
 * inside this one call.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with a white outline, readable over pictures.
 */
public class StrokeTextView extends AppCompatTextView {

    private static final int STROKE_COLOR = 0xffffffff;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            // the outline first, drawn from the text's own layout, then the text over it
            TextPaint paint = getPaint();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            // Width scales with the text: 16px text gives a 2px stroke, of which about half falls
            // outside each glyph edge.
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(STROKE_COLOR);
            canvas.save();
            // Layout coordinates start at the text area's corner, so the canvas shifts by the same
            // padding TextView applies, and restore undoes the shift.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // Puts back fill and the saved colour; otherwise super.onDraw would paint the text as
            // a white stroke.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
