package com.veldarex.client.utils;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The two control points of one cubic segment of a smooth curve through given points: segment i
 * (from point i to point i+1) leaves point i along the line from point i-1 to point i+1 and
 * reaches point i+1 along the line from point i to point i+2 (the ends use themselves).
 */
public class ControlPoint {

    public static final float SMOOTHNESS = 0.2f;

    public final PointF conPoint1;
    public final PointF conPoint2;

    public ControlPoint(PointF conPoint1, PointF conPoint2) {
        this.conPoint1 = conPoint1;
        this.conPoint2 = conPoint2;
    }

    public PointF getConPoint1() {
        return conPoint1;
    }

    public PointF getConPoint2() {
        return conPoint2;
    }

    /**
     * One pair per segment, so one fewer than the points.
     */
    public static List<ControlPoint> getControlPointList(List<PointF> points) {
        List<ControlPoint> list = new ArrayList<>();
        for (int i = 0; i < points.size() - 1; i++) {
            PointF before = points.get(Math.max(0, i - 1));
            PointF from = points.get(i);
            PointF to = points.get(i + 1);
            PointF after = points.get(Math.min(points.size() - 1, i + 2));
            list.add(new ControlPoint(
                    new PointF(from.x + (to.x - before.x) * SMOOTHNESS, from.y + (to.y - before.y) * SMOOTHNESS),
                    new PointF(to.x - (after.x - from.x) * SMOOTHNESS, to.y - (after.y - from.y) * SMOOTHNESS)));
        }
        return list;
    }
}
