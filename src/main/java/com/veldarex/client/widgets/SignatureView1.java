package com.veldarex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.client.ytkorean.library_base.widgets.SignatureView;
import com.veldarex.client.ui.fiftytones.WordPathData;

import java.util.List;

/**
 * The letter pad: a SignatureView that shows a letter's strokes (WordPathData, 100 by 100 grid).
 * drawWordPath shows the letter written out, setPathData shows it faintly as a guide to trace.
 * Mode 6 only shows; mode 7 lets the user trace: each stroke that starts and ends near the next
 * stroke of the letter is kept (doRight with its index), another is dropped (doEroor).
 */
public class SignatureView1 extends SignatureView {

    public static final int MODE_SHOW = 6;
    public static final int MODE_TRACE = 7;
    /**
     * How far a traced stroke's ends may be from the letter's, as a share of the pad's width.
     */
    public static final float TOLERANCE = 0.2f;

    public interface CommitCallback extends SignatureView.CommitCallback {
        void doEroor(int position);
    }

    public int mode = MODE_SHOW;
    public WordPathData letter;
    public boolean guide;
    public Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float startX, startY;

    public SignatureView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterPaint.setStyle(Paint.Style.STROKE);
        letterPaint.setStrokeCap(Paint.Cap.ROUND);
        letterPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 8);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void drawWordPath(WordPathData data) {
        letter = data;
        guide = false;
        invalidate();
    }

    public void setPathData(WordPathData data) {
        letter = data;
        guide = true;
        invalidate();
    }

    /**
     * The letter's stroke as a path on this pad.
     */
    public Path strokePath(List<float[]> points) {
        Path stroke = new Path();
        for (int i = 0; i < points.size(); i++) {
            float x = points.get(i)[0] * getWidth() / 100f, y = points.get(i)[1] * getHeight() / 100f;
            if (i == 0) {
                stroke.moveTo(x, y);
            } else {
                stroke.lineTo(x, y);
            }
        }
        return stroke;
    }

    public boolean near(float[] point, float x, float y) {
        return Math.hypot(point[0] * getWidth() / 100f - x, point[1] * getHeight() / 100f - y) <= TOLERANCE * getWidth();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (letter != null && letter.getData() != null) {
            letterPaint.setColor(guide ? Color.parseColor("#DDE3F5") : Color.parseColor("#5074FF"));
            for (List<float[]> points : letter.getData()) {
                canvas.drawPath(strokePath(points), letterPaint);
            }
        }
        if (bitmap != null) {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != MODE_TRACE || bitmap == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && letter != null && letter.getData() != null) {
            int index = drawPaths.size();
            List<float[]> want = index < letter.getData().size() ? letter.getData().get(index) : null;
            if (want == null || !near(want.get(0), startX, startY) || !near(want.get(want.size() - 1), event.getX(), event.getY())) {
                path = null;
                invalidate();
                if (callback instanceof CommitCallback) {
                    ((CommitCallback) callback).doEroor(index);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
