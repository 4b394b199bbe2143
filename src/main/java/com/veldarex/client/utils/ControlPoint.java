package com.veldarex.client.utils;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The two control points of one cubic Bezier segment between neighbouring points of a smooth
 * curve through all the points.
 */
public class ControlPoint {

    /** How far along the neighbours' direction the control points reach (a Catmull-Rom curve). */
    private static final float SMOOTHNESS = 1f / 6;

    private final PointF conPoint1;
    private final PointF conPoint2;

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
     * One ControlPoint per segment (points.size() - 1 of them): segment i runs from point i to
     * point i + 1, and the curve passes smoothly through every point.
     */
    public static List<ControlPoint> getControlPointList(List<PointF> points) {
        List<ControlPoint> list = new ArrayList<>();
        for (int i = 0; i < points.size() - 1; i++) {
            PointF p0 = points.get(Math.max(i - 1, 0));
            PointF p1 = points.get(i);
            PointF p2 = points.get(i + 1);
            PointF p3 = points.get(Math.min(i + 2, points.size() - 1));
            PointF c1 = new PointF(p1.x + (p2.x - p0.x) * SMOOTHNESS, p1.y + (p2.y - p0.y) * SMOOTHNESS);
            PointF c2 = new PointF(p2.x - (p3.x - p1.x) * SMOOTHNESS, p2.y - (p3.y - p1.y) * SMOOTHNESS);
            list.add(new ControlPoint(c1, c2));
        }
        return list;
    }
}
