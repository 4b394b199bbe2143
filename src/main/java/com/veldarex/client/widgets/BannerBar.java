/*
 * setPercent stores two shares and redraws, and onDraw splits the width in proportion to their
 * sum, so the shares need not add up to 100.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The result bar of a two-choice vote: the left share in one colour, the right share in another.
 */
public class BannerBar extends View {

    public final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both shares start at 50, so before setPercent the bar is drawn half and half.
     */
    public int leftPercent = 50;
    public int rightPercent = 50;

    public BannerBar(Context context) {
        this(context, null);
    }

    public BannerBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        leftPaint.setColor(Color.parseColor("#5f80ff"));
        rightPaint.setColor(Color.parseColor("#ff6b8b"));
    }

    public void setPercent(int leftPercent, int rightPercent) {
        this.leftPercent = leftPercent;
        this.rightPercent = rightPercent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With both shares zero, or a negative sum, nothing is drawn, which also avoids dividing
        // by zero.
        int total = leftPercent + rightPercent;
        if (total <= 0) {
            return;
        }
        // The float divisor keeps the fraction: width 300 with shares 30 and 70 puts the split at
        // 9000 / 100 = 90 px.
        float split = getWidth() * leftPercent / (float) total;
        canvas.drawRect(0, 0, split, getHeight(), leftPaint);
        canvas.drawRect(split, 0, getWidth(), getHeight(), rightPaint);
    }
}
