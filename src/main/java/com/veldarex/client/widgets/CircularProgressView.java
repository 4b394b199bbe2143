/*
 * setProgress clamps the value into 0..max and invalidates. onDraw then draws the full track ring,
 * and over it an arc whose sweep is progress over max of 360 degrees.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, out of the max (100 unless set).
 */
public class CircularProgressView extends View {

    public int progress;
    public int maxProgress = 100;
    public Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 6 dp stroke: 6 times the density, e.g. 18 px at density 3.
        float width = 6 * context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(Color.parseColor("#E6EAF7"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#5074FF"));
    }

    public void setProgress(int progress) {
        // Clamped so the arc never sweeps past a full turn or backwards; if max is below 0, min
        // yields max and then max yields 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // Re-clamps the current progress to the new max, e.g. 80 becomes 50 when max drops to 50.
        setProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the view.
        float inset = backPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // A max of 0 or less draws only the track, with no division by zero; 25 of 100 sweeps 90
        // degrees from -90 (the top) to 0.
        if (maxProgress > 0) {
            canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, progressPaint);
        }
    }
}
