/*
 * Draws a recording waveform: a rounded light background, two white horizontal grid lines, and up
 * to two smoothed curves, orange for the left data and blue for the right. setRecordData and
 * setRightData turn LineListData averages into pixel points using the viewWidth and viewHeight
 * saved by onMeasure, replace the point list, and call invalidate. onDraw then joins each list
 * with cubic segments whose handles come from ControlPoint.getControlPointList. The setters should
 * therefore run after the view has been measured, or every point collapses to the zero size.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.veldarex.client.module.LineListData;
import com.veldarex.client.utils.ControlPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音录制波形view
 */
public class RecordWaveLineView extends View {

    /**
     * Strokes the curve built from leftPoints; bluePaint strokes the one built from rightPoints.
     */
    public Paint orangePaint;
    public Paint bluePaint;
    //网格view 画笔
    public Paint gridPaint;
    //背景画笔
    public Paint backgroundPaint;
    /**
     * Copied from the measure specs in onMeasure and read by the grid drawing and by both setters,
     * which scale every point by them.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Both lists hold points in view pixels and are replaced wholesale by the setters; an empty
     * list makes onDraw skip that curve.
     */
    public List<PointF> leftPoints = new ArrayList<>();
    public List<PointF> rightPoints = new ArrayList<>();


    public RecordWaveLineView(Context context) {
        super(context);
        new ArrayList<>();
        new ArrayList<>();
        initPaints();
    }

    public RecordWaveLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        new ArrayList<>();
        initPaints();
    }

    public RecordWaveLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        new ArrayList<>();
        initPaints();
    }


    /**
     * Stroke widths are raw pixels, not dp, so the 8 px curves and 2 px grid lines look thinner on
     * denser screens.
     */
    public final void initPaints() {

        orangePaint = new Paint();
        orangePaint.setAntiAlias(true);
        orangePaint.setStyle(Paint.Style.STROKE);
        orangePaint.setStrokeWidth(8);
        orangePaint.setColor(Color.parseColor("#ff6a2b"));
        orangePaint.setStrokeCap(Paint.Cap.ROUND);

        bluePaint = new Paint();
        bluePaint.setAntiAlias(true);
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setStrokeWidth(8);
        bluePaint.setColor(Color.parseColor("#527afe"));
        bluePaint.setStrokeCap(Paint.Cap.ROUND);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(Color.parseColor("#ffffff"));
        gridPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#f0f3ff"));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw background color
        RectF rectF = new RectF(0, 0, DensityUtil.dip2px(getContext(), 280), DensityUtil.dip2px(getContext(), 115));
        // The background is a fixed 280 x 115 dp rectangle with 10 dp corners, whatever size the
        // view was measured at.
        canvas.drawRoundRect(rectF, DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 10), backgroundPaint);

        //draw grid line
        for (int i = 1; i < 3; i++) {
            // Integer division puts the two lines at one and two thirds of the height; with
            // viewHeight 300 they sit at y 100 and 200.
            canvas.drawLine(0, (viewHeight / 3) * i, viewWidth, (viewHeight / 3) * i, gridPaint);
        }

        //draw Bezier Curve
        if (leftPoints.size() > 0) {
            Path leftPath = new Path();
            // Each entry gives the two handles for the segment from point i to point i + 1, so the
            // loop reads leftPoints.get(i + 1) and needs fewer entries than points.
            List<ControlPoint> controlPointList = ControlPoint.getControlPointList(leftPoints);
            for (int i = 0; i < controlPointList.size(); i++) {
                if (i == 0) {
                    // The path starts at the first point, and each cubicTo then continues from the
                    // previous segment's end.
                    leftPath.moveTo(leftPoints.get(i).x, leftPoints.get(i).y);
                }
                leftPath.cubicTo(controlPointList.get(i).getConPoint1().x,
                        controlPointList.get(i).getConPoint1().y,
                        controlPointList.get(i).getConPoint2().x,
                        controlPointList.get(i).getConPoint2().y,
                        leftPoints.get(i + 1).x, leftPoints.get(i + 1).y);
            }
            canvas.drawPath(leftPath, orangePaint);
        }

        //draw Bezier Curve
        if (rightPoints.size() > 0) {
            Path rightPath = new Path();
            // Same construction as the left curve, drawn with bluePaint.
            List<ControlPoint> controlPointList = ControlPoint.getControlPointList(rightPoints);
            for (int i = 0; i < controlPointList.size(); i++) {
                if (i == 0) {
                    rightPath.moveTo(rightPoints.get(i).x, rightPoints.get(i).y);
                }
                rightPath.cubicTo(controlPointList.get(i).getConPoint1().x,
                        controlPointList.get(i).getConPoint1().y,
                        controlPointList.get(i).getConPoint2().x,
                        controlPointList.get(i).getConPoint2().y,
                        rightPoints.get(i + 1).x, rightPoints.get(i + 1).y);
            }
            canvas.drawPath(rightPath, bluePaint);
        }


    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The spec sizes are used whatever the mode, so wrap_content receives the full size the
        // parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }


    /**
     * 接收左边波形图数据
     *
     * @param lineListData 波形数据
     */
    public void setRecordData(LineListData lineListData) {
        if (lineListData.getLineList() != null) {

            // Values map into a band 70% of the height tall: the minimum is pinned to 90% of the
            // height, the maximum to 20%, and the rest to (max - avg) * avgRatio; with height 300,
            // min 0, max 10 and avg 5, avgRatio is 21 and y is 105.
            float displayRationHeight = viewHeight * 0.7f;
            float pointTop = 0;
            float avgRatio = (displayRationHeight / (lineListData.getLineAvgMax() - lineListData.getLineAvgMin()));
            // Integer spacing between points, so the list needs at least two entries or the
            // divisor is zero; width 1000 with 4 entries gives spacing 333 and x values 10, 333,
            // 666, 999.
            int averageSpacing = viewWidth / (lineListData.getLineList().size() - 1);
            leftPoints = new ArrayList<>();

            for (int i = 0; i < lineListData.getLineList().size(); i++) {
                PointF pointF = new PointF();
                if (lineListData.getLineList().get(i).getAvg() == lineListData.getLineAvgMin()) {
                    pointTop = (float) (viewHeight * 0.9);
                    // The pixel value is written back into the caller's entry, so a second call
                    // with the same object maps values that are already pixels.
                    lineListData.getLineList().get(i).setAvg(pointTop);
                } else if (lineListData.getLineList().get(i).getAvg() == lineListData.getLineAvgMax()) {
                    pointTop = (float) (viewHeight * 0.2);
                    lineListData.getLineList().get(i).setAvg(pointTop);
                } else {
                    pointTop = ((lineListData.getLineAvgMax() - lineListData.getLineList().get(i).getAvg()) * avgRatio);
                    lineListData.getLineList().get(i).setAvg(pointTop);
                }
                int width = averageSpacing * i;
                //左边界位置
                if (width == 0) {
                    // Keeps the first point 10 px in from the left edge instead of at x 0.
                    width = 10;
                }
                pointF.x = width;
                // Clamps y so no point rises above 20% of the height; with the numbers above, an
                // avg of 9 maps to 21 and is raised to 60.
                pointF.y = lineListData.getLineList().get(i).getAvg() < (viewHeight * 0.2f) ? (viewHeight * 0.2f) : lineListData.getLineList().get(i).getAvg();
                leftPoints.add(pointF);
            }
            // Schedules onDraw so the new leftPoints are drawn.
            invalidate();
        }
    }

    /**
     * 接收右边波形图数据
     *
     * @param lineListData 波形数据
     */
    public void setRightData(LineListData lineListData) {
        // Mirrors setRecordData step for step, with the same mapping, spacing and clamping, but
        // fills rightPoints for the blue curve.
        if (lineListData.getLineList() != null) {
            float displayRationHeight = viewHeight * 0.7f;
            float pointTop = 0;
            float avgRatio = (displayRationHeight / (lineListData.getLineAvgMax() - lineListData.getLineAvgMin()));
            int averageSpacing = viewWidth / (lineListData.getLineList().size() - 1);
            rightPoints = new ArrayList<>();

            for (int i = 0; i < lineListData.getLineList().size(); i++) {
                PointF pointF = new PointF();

                if (lineListData.getLineList().get(i).getAvg() == lineListData.getLineAvgMin()) {
                    pointTop = (float) (viewHeight * 0.9);
                    lineListData.getLineList().get(i).setAvg(pointTop);
                } else if (lineListData.getLineList().get(i).getAvg() == lineListData.getLineAvgMax()) {
                    pointTop = (float) (viewHeight * 0.2);
                    lineListData.getLineList().get(i).setAvg(pointTop);
                } else {
                    pointTop = ((lineListData.getLineAvgMax() - lineListData.getLineList().get(i).getAvg()) * avgRatio);
                    lineListData.getLineList().get(i).setAvg(pointTop);
                }
                int width = averageSpacing * i;
                //左边界位置
                if (width == 0) {
                    width = 10;
                }
                pointF.x = width;
                pointF.y = lineListData.getLineList().get(i).getAvg() < (viewHeight * 0.2f) ? (viewHeight * 0.2f) : lineListData.getLineList().get(i).getAvg();
                rightPoints.add(pointF);
            }
            invalidate();
        }
    }
}
