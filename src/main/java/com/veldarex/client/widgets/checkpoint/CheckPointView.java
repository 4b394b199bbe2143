/*
 * A map checkpoint marker that inflates its layout into itself, starts collapsed with the point
 * image at 0.58 scale and the name and progress labels hidden, and animates between that state and
 * full size. setPointData fills the labels from a path bean. setLocked switches to the lock look
 * and makes expand and collapse show the lock dialog instead of animating. The expanded and locked
 * fields hold the state between calls, and CheckpointMapView creates, locks and positions these
 * markers.
 */
package com.veldarex.client.widgets.checkpoint;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.StrokeTextView;
import com.veldarex.client.R;
import com.veldarex.client.module.dialogue.PointMapBean;
import com.veldarex.client.utils.ShowDialogUtils;

/**
 * 地点过关条目
 */
public class CheckPointView extends FrameLayout {
    public TextView tvAdressName;
    public StrokeTextView tvAdress;
    public ImageView ivPoint;
    public StrokeTextView tvPointNum;
    public TextView tvPointIndex;
    public LinearLayout rlBottomAdress;
    public boolean expanded = false;
    public boolean locked = false;
    public RelativeLayout rlMapItem;
    public ImageView ivLock;

    public CheckPointView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CheckPointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CheckPointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must run before any other method, since every child reference used later is assigned here;
     * the 0.58 scale and zero alphas match the start value of expand, so the marker first shows
     * collapsed.
     */
    public final void initViews() {
        View inflate = inflate(getContext(), R.layout.checkpoint_item, this);
        tvAdress = inflate.findViewById(R.id.tv_adress);
        ivPoint = inflate.findViewById(R.id.iv_point);
        tvPointNum = inflate.findViewById(R.id.tv_point_num);
        tvPointIndex = inflate.findViewById(R.id.tv_point_index);
        tvAdressName = inflate.findViewById(R.id.tv_adress_name);
        rlBottomAdress = inflate.findViewById(R.id.rl_bottom_adress);
        ivLock = inflate.findViewById(R.id.iv_lock);
        ivPoint.setScaleY(0.58f);
        ivPoint.setScaleX(0.58f);
        tvAdress.setAlpha(0f);
        tvPointNum.setAlpha(0f);
    }


    /**
     * Grows the point from 0.58 to 1.0 over 500 ms. The labels fade with alpha value*2-1, so they
     * jump to 0.16 at the start and reach 1 at the end, while the bottom name row fades from 0.84
     * to 0. A locked marker shows the lock dialog and keeps its state.
     */
    public void expand() {
        if (locked) {
            ShowDialogUtils.showPointLock(getContext());
            return;
        }
        expanded = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.58f, 1.0f);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ivPoint.setScaleY(value);
                ivPoint.setScaleX(value);
                tvAdress.setAlpha(value * 2 - 1);
                tvPointNum.setAlpha(value * 2 - 1);
                rlBottomAdress.setAlpha(1 - (value * 2 - 1));
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Reverses expand over 300 ms. The formula only brings the labels down to 0.16, so when the
     * animated value equals the 0.58 end point, the labels are hidden fully and the bottom row is
     * shown fully.
     */
    public void collapse() {
        if (locked) {
            ShowDialogUtils.showPointLock(getContext());
            return;
        }
        expanded = false;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.58f);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ivPoint.setScaleY(value);
                ivPoint.setScaleX(value);
                if (value == 0.58f) {
                    tvAdress.setAlpha(0f);
                    tvPointNum.setAlpha(0f);
                    rlBottomAdress.setAlpha(1);
                } else {
                    tvAdress.setAlpha(value * 2 - 1);
                    tvPointNum.setAlpha(value * 2 - 1);
                    rlBottomAdress.setAlpha(1 - (value * 2 - 1));
                }
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPointData(PointMapBean.DataBean.PathsBean bean) {
        ImageLoader.getInstance().loadImage(ivPoint, bean.getImg());
        ivPoint.setImageResource(R.drawable.transparant_0402);
        tvAdress.setText(" " + bean.getName() + " ");
        tvAdressName.setText(""+bean.getName());
        tvPointIndex.setText(""+bean.getNumber());
        // Each label is padded with a space on both sides; the progress label reads " 2/5 " for
        // done 2 of total 5.
        tvPointNum.setText(" " + bean.getDone() + "/" + bean.getTotal() + " ");
    }

    /**
     * Locking fixes the point at 38dp square, crop-scaled at scale 1, and shows the lock icon.
     * Unlocking only hides the icon and returns to matrix scaling, leaving size and scale as they
     * were. The flag is stored last, so expand and collapse see it from then on.
     */
    public void setLocked(boolean locked) {
        if (locked) {
            ivPoint.getLayoutParams().height = DensityUtil.dip2px(getContext(),38);
            ivPoint.getLayoutParams().width = DensityUtil.dip2px(getContext(),38);
            ivPoint.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivPoint.setScaleY(1.0f);
            ivPoint.setScaleX(1.0f);
            ivLock.setVisibility(View.VISIBLE);
        } else {
            ivLock.setVisibility(View.GONE);
            ivPoint.setScaleType(ImageView.ScaleType.MATRIX);
        }
        this.locked = locked;
    }

}
