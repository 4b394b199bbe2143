/*
 * Draws an animated circular indicator on a Canvas, on top of what ENDownloadView draws itself.
 * onSizeChanged works out the geometry, the animators write progress and invalidate, and onDraw
 * picks one of four drawings by state, moving line and dot endpoints with progress. start() runs
 * one 1500 ms overshoot pass, and its end hands off to startLinearAnimation, which repeats linear
 * passes of duration ms. reset() cancels the animator and returns to the pulling state with
 * progress 0. All shapes are multiples of baseLength, so the drawing scales with the view's width.
 */
package com.client.ytkorean.module_experience.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.ytejapanese.client.module_experience.R;

import moe.codeest.enviews.ENDownloadView;

//自定义加载条  带文字显示的ENDownloadView
public class CustomLoadingBar extends ENDownloadView {

    /**
     * state
     */
    public static final int STATE_PULLING = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FINISH = 2;
    public static final int STATE_ERROR = 3;

    /**
     * download unit
     */
    public static final ENDownloadView.DownloadUnit defaultUnit = ENDownloadView.DownloadUnit.B;

    /**
     * Square around the circle, rebuilt in onSizeChanged; the loading branch of onDraw traces its
     * ring inside it.
     */
    public RectF arcBounds;
    /**
     * The one live animator. start, startLinearAnimation and reset each detach its listeners and
     * cancel it before replacing or dropping it.
     */
    public ValueAnimator animator;
    /**
     * This is the animator's interpolated fraction, normally 0 to 1. The OvershootInterpolator in
     * start() pushes it briefly above 1.
     */
    public float progress;
    public float viewWidth;
    public float viewHeight;
    public float centerX;
    public float centerY;
    //基础长度 = 半径 / 3，绘制图标用
    public float baseLength;
    public float radius;
    public float rippleLength;
    public OnDownloadStateListener stateListener;
    /**
     * Amount shown under the check mark in the finish drawing. During linear passes it is progress
     * times totalCount, e.g. 0.25 × 200 = 50.
     */
    public double downloadCount;
    public double totalCount;
    public Paint foregroundPaint;
    public Paint backgroundPaint;
    public Paint textPaint;
    public int textSize;
    /**
     * One of the STATE_ constants; it selects the branch in onDraw.
     */
    public int state;
    /**
     * Chooses the text suffix; NONE hides the amount in the finish drawing.
     */
    public ENDownloadView.DownloadUnit unit;
    /**
     * Length in ms of each linear pass; the attribute constructor sets 2000.
     */
    public int duration;


    public interface OnDownloadStateListener {
        public void onDownloadFinished();
    }

    public enum DownloadUnit {
        GB, MB, KB, B, NONE
    }

    @Override
    public int getCurrentState() {
        // Returns the state field this class keeps itself.
        return state;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The parent draws first, so everything below lies on top of it.
        super.onDraw(canvas);
        // Pulling: a down arrow turns into a dot that rises to the rim while the wings flatten
        // into a bar. From 0 to 0.4 the shaft shrinks, and at 0.4 both of its ends meet at centerY
        // - 0.3·baseLength, exactly where the next phase draws the dot.
        if (state == STATE_PULLING) {
            if (progress <= 0.4) {
                canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
                canvas.drawLine(centerX - baseLength, centerY, centerX, centerY + baseLength, foregroundPaint);
                canvas.drawLine(centerX, centerY + baseLength, centerX + baseLength, centerY, foregroundPaint);
                canvas.drawLine(centerX, centerY + baseLength - baseLength * 1.3F / 0.4F * progress,
                        centerX, centerY - 1.6F * baseLength + baseLength * 1.3F / 0.4F * progress, foregroundPaint);
            } else if (progress <= 0.6) {
                // From 0.4 to 0.6 the wing ends spread from ±baseLength to ±2.2·baseLength and the
                // tip rises to centerY. At 0.6 the wings form the same straight bar that the later
                // phases draw.
                canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
                canvas.drawCircle(centerX, centerY - baseLength * 0.3F, 2.0F, foregroundPaint);
                canvas.drawLine(centerX - baseLength - baseLength * 1.2F / 0.2F * (progress - 0.4F), centerY,
                        centerX, centerY + baseLength - baseLength / 0.2F * (progress - 0.4F), foregroundPaint);
                canvas.drawLine(centerX, centerY + baseLength - baseLength / 0.2F * (progress - 0.4F),
                        centerX + baseLength + baseLength * 1.2F / 0.2F * (progress - 0.4F), centerY, foregroundPaint);
            } else if (progress <= 1.0F) {
                canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
                // From 0.6 to 1 the dot climbs from centerY - 0.3·baseLength to centerY - radius,
                // the rim.
                canvas.drawCircle(centerX,
                        centerY - baseLength * 0.3F - (radius - baseLength * 0.3F) / 0.4F * (progress - 0.6F),
                        2.0F, foregroundPaint);
                canvas.drawLine(centerX - baseLength * 2.2F, centerY, centerX + baseLength * 2.2F, centerY, foregroundPaint);
            } else {
                canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
                // Above 1, which the overshoot produces, the dot keeps rising by 3·baseLength per
                // unit of overshoot and is drawn slightly larger.
                canvas.drawCircle(centerX, centerY - radius - baseLength * 3.0F * (progress - 1.0F), 3.0F, foregroundPaint);
                canvas.drawLine(centerX - baseLength * 2.2F, centerY, centerX + baseLength * 2.2F, centerY, foregroundPaint);
            }
        } else if (state == STATE_LOADING) {
            // Loading: the text size grows linearly from 0 to textSize over the first fifth of
            // progress, e.g. 0.1 gives half of textSize. This branch sets the size but draws no
            // text.
            if (progress <= 0.2) {
                textPaint.setTextSize(textSize / 0.2F * progress);
            }
            canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
            // The sweep starts at -90°, the top, and grows clockwise with progress until it is
            // nearly a full ring at 1.
            canvas.drawArc(arcBounds, -90.0F, progress * 359.99F, false, foregroundPaint);
            canvas.save();
            canvas.restore();
        } else if (state == STATE_FINISH) {
            // Finish: the ring is drawn in the foreground paint instead of the background one.
            canvas.drawCircle(centerX, centerY, radius, foregroundPaint);
            if (progress <= 0.5) {
                textPaint.setTextSize(textSize - textSize / 0.2F * progress);
            } else {
                textPaint.setTextSize(0.0F);
            }
            // The amount shows only with a real unit and a positive count, e.g. 3.5 with KB reads
            // "3.50 kb", centred 1.4·baseLength below the centre.
            if (unit != ENDownloadView.DownloadUnit.NONE && downloadCount > 0.0) {
                canvas.drawText(String.format("%.2f", downloadCount) + getUnitSuffix(unit),
                        centerX, centerY + baseLength * 1.4F, textPaint);
            }
            // At progress 0 both strokes lie on the bar y = centerY from -2.2 to +2.2 baseLength,
            // where the pulling drawing ended. By 1 they bend into a check mark with its corner at
            // (centerX - 0.5·baseLength, centerY + 0.65·baseLength).
            canvas.drawLine(centerX - baseLength * 2.2F + 1.2F * baseLength * progress, centerY,
                    centerX - baseLength * 0.5F, centerY + baseLength * 0.5F * progress * 1.3F, foregroundPaint);
            canvas.drawLine(centerX - baseLength * 0.5F, centerY + 0.5F * baseLength * progress * 1.3F,
                    centerX + 2.2F * baseLength - baseLength * progress, centerY - baseLength * progress * 1.3F,
                    foregroundPaint);
        } else if (state == STATE_ERROR) {
            // Error runs the morph backwards. At 0 the first two strokes form the finish check
            // mark at its end state, and at 1 the three strokes form the pulling arrow at 0, with
            // the shaft running from centerY + baseLength up to centerY - 1.6·baseLength.
            canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
            canvas.drawLine(centerX - baseLength, centerY,
                    baseLength * 0.5F * progress + (centerX - baseLength * 0.5F),
                    baseLength * 0.65F + centerY + baseLength * 0.35F * progress, foregroundPaint);
            canvas.drawLine(centerX - baseLength * 0.5F + baseLength * 0.5F * progress,
                    baseLength * 0.65F + centerY + baseLength * 0.35F * progress,
                    centerX + 1.2F * baseLength - 0.2F * baseLength * progress,
                    centerY - baseLength * 1.3F + baseLength * 1.3F * progress, foregroundPaint);
            canvas.drawLine(centerX - baseLength * 0.5F + baseLength * 0.5F * progress,
                    baseLength * 0.65F + centerY + 0.35F * baseLength * progress,
                    centerX - baseLength * 0.5F + 0.5F * baseLength * progress,
                    centerY + 0.65F * baseLength - baseLength * 2.25F * progress, foregroundPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example for a 120 px wide view: centerX 60, radius 50, baseLength about 16.67,
        // rippleLength about 6.11, and arcBounds spans 10 to 110 horizontally. The radius depends
        // on the width alone.
        viewWidth = w;
        viewHeight = h;
        centerX = viewWidth / 2.0F;
        centerY = viewHeight / 2.0F;
        radius = viewWidth * 5.0F / 12.0F;
        baseLength = radius / 3.0F;
        rippleLength = baseLength * 4.4F / 12.0F;
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        new RectF(centerX - rippleLength * 6.0F, 0.0F, centerX + rippleLength * 6.0F, viewHeight);
    }


    @Override
    public void reset() {
        // Progress 0 in the pulling state draws the full down arrow.
        this.progress = 0;
        this.state = STATE_PULLING;
        // Listeners are removed before cancel because cancelling fires onAnimationEnd, whose
        // handler would otherwise start a new linear pass.
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
    }

    @Override
    public void start() {
        // This is the same teardown as in reset, so the end handler of an earlier run cannot start
        // a second loop beside this one.
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
        this.state = STATE_LOADING;
        // Only getAnimatedFraction is read, so the 1 to 100 value range does not change the
        // drawing. The overshoot takes the fraction briefly past 1 before it settles.
        animator = ValueAnimator.ofFloat(1, 100);
        animator.setDuration(1500);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = valueAnimator.getAnimatedFraction();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each end starts the next run, so loading repeats until reset() clears the listeners
                // or state leaves LOADING.
                state = STATE_LOADING;
                startLinearAnimation();
            }
        });
        animator.start();
    }


    public CustomLoadingBar(Context context) {
        super(context);
    }

    public CustomLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes come from the download styleable. Widths and text size are read as plain
        // integers and used as pixel values, with defaults of 9 and 14.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.download);
        int foregroundColor = typedArray.getColor(R.styleable.download_download_line_color, Color.WHITE);
        int backgroundColor = typedArray.getColor(R.styleable.download_download_bg_line_color, 0xFF3A3F45);
        int textColor = typedArray.getColor(R.styleable.download_download_text_color, Color.WHITE);
        int foregroundWidth = typedArray.getInteger(R.styleable.download_download_line_width, 9);
        int backgroundWidth = typedArray.getInteger(R.styleable.download_download_bg_line_width, 9);
        int textSize = typedArray.getInteger(R.styleable.download_download_text_size, 14);
        // All values are read before the TypedArray is released.
        typedArray.recycle();

        // Round caps give the arrow, bar and check strokes rounded ends. Both line paints use
        // STROKE, so their circles are drawn as outlines.
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setStrokeWidth(foregroundWidth);
        foregroundPaint.setColor(foregroundColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(backgroundWidth);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Centre alignment makes the x passed to drawText the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
        new Path();
        this.textSize = textSize;
        this.state = STATE_PULLING;
        this.unit = defaultUnit;
        this.duration = 2000;
    }

    public void setOnDownloadStateListener(OnDownloadStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Replaces any animator with one linear pass over duration ms, but only while loading. Its end
     * handler calls this method again, so passes repeat until the listeners are removed or the
     * state changes. Each update also moves downloadCount in step with progress when a unit and a
     * positive totalCount are set.
     */
    private void startLinearAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
        // Any state other than loading ends the loop here without creating a new animator.
        if (state != STATE_LOADING) {
            return;
        }
        animator = ValueAnimator.ofFloat(1, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = valueAnimator.getAnimatedFraction();
                if (unit != ENDownloadView.DownloadUnit.NONE && totalCount > 0) {
                    downloadCount = progress * totalCount;
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_LOADING;
                startLinearAnimation();
            }
        });
        animator.start();
    }

    /**
     * NONE would fall to the default " b" like B, but the only caller skips NONE because it hides
     * the amount.
     */
    private String getUnitSuffix(ENDownloadView.DownloadUnit unit) {
        switch (unit) {
            case KB:
                return " kb";
            case MB:
                return " mb";
            case GB:
                return " gb";
            default:
                return " b";
        }
    }
}
