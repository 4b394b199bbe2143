/*
 * Lays out a path of checkpoint markers over the screen and draws a white dashed line through
 * them. setPoints replaces all children and turns each bean's ratio coordinates into screen
 * pixels. It sets each marker's lock state from the previous point's progress, centers the marker
 * on its point and wires clicks to the shared callback. The callback and selectIndex must be set
 * before setPoints to get the initial selection call.
 */
package com.veldarex.client.widgets.checkpoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.veldarex.client.module.dialogue.PointMapBean;

import java.util.List;

/**
 * 打卡点地图
 */
public class CheckpointMapView extends FrameLayout {
    /**
     * Notified on marker clicks, and once per setPoints call for the marker at selectIndex.
     */
    public ClickItemCallback callback;
    /**
     * Screen size is read once at construction and is the base for all ratio coordinates, not the
     * view's own size.
     */
    public int screenHeight;
    public int screenWidth;
    public int selectIndex = 0;          // 默认选中第几项

    public Paint paint;
    public Path path;

    public CheckpointMapView(@NonNull Context context) {
        super(context);
        screenHeight = DensityUtil.getScreenHeight(getContext());
        screenWidth = DensityUtil.getScreenWidth(getContext());
        // A FrameLayout skips onDraw by default; clearing the flag lets the dashed path be drawn.
        setWillNotDraw(false);
        initPaint();
    }

    public CheckpointMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenHeight = DensityUtil.getScreenHeight(getContext());
        screenWidth = DensityUtil.getScreenWidth(getContext());
        setWillNotDraw(false);
        initPaint();
    }

    public CheckpointMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenHeight = DensityUtil.getScreenHeight(getContext());
        screenWidth = DensityUtil.getScreenWidth(getContext());
        setWillNotDraw(false);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPoints(List<PointMapBean.DataBean.PathsBean> data) {
        // Null or empty data leaves the current markers and path in place.
        if (data == null || data.size() == 0) return;
        removeAllViewsInLayout();
        path = new Path();
        for (int i = 0; i < data.size(); i++) {
            PointMapBean.DataBean.PathsBean model = data.get(i);
            CheckPointView checkPointView = new CheckPointView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // 地点过关item赋数据
            checkPointView.setPointData(data.get(i));
            addView(checkPointView, layoutParams);
            // The first point only starts the path and is always unlocked; ratio 0.5 on a
            // 1080-pixel-wide screen gives x 540.
            if (i == 0) {
                path.moveTo(screenWidth * model.getRatioX(), screenHeight * model.getRatioY());
                checkPointView.setLocked(false);
            } else {
                path.lineTo(screenWidth * model.getRatioX(), screenHeight * model.getRatioY());
                PointMapBean.DataBean.PathsBean pathsBean = data.get(i - 1);
                // A later point unlocks only when the previous one has a nonzero total that is
                // fully done: 3/3 unlocks, while 2/3 and 0/0 stay locked.
                if (pathsBean.getTotal() == 0) {
                    checkPointView.setLocked(true);
                } else if (pathsBean.getTotal() == pathsBean.getDone()) {
                    checkPointView.setLocked(false);
                } else {
                    checkPointView.setLocked(true);
                }

            }
            // Runs before the marker is measured and moved, so the callback sees it at its
            // untranslated position.
            if (callback != null && selectIndex == i) {
                callback.onItemClick(checkPointView, selectIndex);
            }
            // Measuring with no limits gives the marker's natural size, which is used to center it
            // on its point: width 200 at x 540 gives translation 440.
            checkPointView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int measuredHeight = checkPointView.getMeasuredHeight();
            int measuredWidth = checkPointView.getMeasuredWidth();
            checkPointView.setTranslationX(screenWidth * model.getRatioX() - measuredWidth / 2);
            checkPointView.setTranslationY(screenHeight * model.getRatioY() - measuredHeight / 2);
            final int index = i;
            checkPointView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null)
                        callback.onItemClick(checkPointView, index);
                }
            });
        }
        setWillNotDraw(false);
        postInvalidate();
    }

    public void setCallback(ClickItemCallback callback) {
        this.callback = callback;
    }

    public final void initPaint() {
        // 绘制虚线
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Dashes 15 pixels long with 15-pixel gaps, drawn 5 pixels wide with rounded ends.
        paint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
    }

    public interface ClickItemCallback {
        void onItemClick(CheckPointView checkPointView, int index);
    }


}
