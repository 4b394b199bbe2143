/*
 * Supplies ready-made view animations and drives the voice-playback icon through one shared
 * instance. Most methods either build Animation objects for the caller to apply or start property
 * animators on a view at once. startPlayAnim, stopPlayAnim and clear share lastImageView and mAnim
 * with the audio player in MyMediaPlayerUtil. Starting playback on a new view resets the previous
 * one, tapping the playing view again stops it, and audio completion restores the finish image.
 * Get the instance through getInstance so that this state is shared.
 */
package com.client.ytkorean.library_base.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;

/**
 * Description: 各种动画的集合
 */
public class AnimationUtil {
    public static final String TAG = "AnimationUtil";
    /**
     * getInstance creates this lazily, and every caller of getInstance shares its lastImageView
     * and mAnim.
     */
    public static AnimationUtil mSingleton;
    /**
     * This is the view whose voice animation started last; startPlayAnim restores its finish image
     * before playing elsewhere and compares against it to detect a repeated tap.
     */
    public ImageView lastImageView;
    public static final int ACCELERATE = 1;
    public static final int DECELERATE = 2;
    /**
     * Frame animation taken from the voice icon's drawable; it is null when that drawable was
     * absent or after clear.
     */
    public AnimationDrawable mAnim;

    public static AnimationUtil getInstance() {
        // The unsynchronized check avoids locking once the instance exists, and the second check
        // inside the lock stops two threads from both creating one.
        if (mSingleton == null) {
            synchronized (AnimationUtil.class) {
                if (mSingleton == null) {
                    mSingleton = new AnimationUtil();
                }
            }
        }
        return mSingleton;
    }

    /***
     * 删除修改的Image
     */
    public void clear() {
        // The player is released before the saved view and drawable are dropped; resource 0 leaves
        // the ImageView without an image.
        MyMediaPlayerUtil.clearPlayer();
        if (null != lastImageView) {
            lastImageView.setImageResource(0);
        }
        lastImageView = null;
        mAnim = null;
    }

    /**
     * 清除动画
     * @param view
     */
    public void clearAnimation(View view) {
        if (view == null) {
            return;
        }
        if (view.getAnimation() == null) {
            return;
        }
        // The animation is cancelled before it is detached from the view.
        view.getAnimation().cancel();
        view.clearAnimation();
    }

    /***
     * 位移相对自身 - fromYDelta  Below 正数
     * @return
     */
    public TranslateAnimation moveToViewLocation() {
        // Y runs from -1.0 to 0 of the view's own height, so a 200 px tall view starts 200 px
        // above its place and slides in over 100 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(100);
        return mHiddenAction;
    }

    /***
     * 位移相对屏幕底部
     * @return
     */
    public TranslateAnimation moveToViewBottom() {
        // Y moves from 0 to 1.0 of its own height, sliding the view down by its full height in 300
        // ms; without fillAfter it jumps back when done.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }

    /***
     * TranslateAnimation.ABSOLUTE      屏幕坐标（px：像素点）
     * TranslateAnimation.RELATIVE_TO_SELF  自身坐标（float:百分比值 [0,1])
     * TranslateAnimation.RELATIVE_TO_PARENT  父布局坐标（float:百分比值[0,1],可大于1）
     *
     * 加入 setFillAfter(true) 结束位置后不返回。
     * 加入 setRepeatMode(Animation.RESTART) 效果，一般搭配 setRepeatCount 一起使用。
     * setRepeatCount(-1)设置无限循环移动，然后再调用俩次setRepeatMode(Animation.RESTART)或setRepeatMode(Animation.REVERSE)
     * RESTART 从头开始播放，一个结束一个开始，直线横向走一个来回。
     * REVERSE 前面走完了，后面继续反向播放，前面的又开始，也是直线横向走一个来回。
     */
    public TranslateAnimation moveToViewRight() {
        // X runs from -0.5 to 1.0 of its own width, so a 100 px wide view sweeps from -50 px to
        // 100 px each second and restarts forever until cleared.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(1000);
        mHiddenAction.setRepeatMode(Animation.RESTART);
        mHiddenAction.setRepeatCount(Animation.INFINITE);
        return mHiddenAction;
    }
    public TranslateAnimation moveToViewRightIn() {
        // The view moves once from 0.2 to 0.8 of its width in 700 ms, and fillAfter keeps it at
        // the end position.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(700);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setRepeatMode(Animation.RESTART);
        mHiddenAction.setRepeatCount(0);
        return mHiddenAction;
    }
    public TranslateAnimation moveToViewRightOut() {
        // Mirror of moveToViewRightIn: the view moves from 0.8 back to 0.2 of its width and stays
        // there.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(700);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setRepeatMode(Animation.RESTART);
        mHiddenAction.setRepeatCount(0);
        return mHiddenAction;
    }
    /***
     * 隐藏图片
     * @return
     */
    public AlphaAnimation alphaToViewHide() {
        AlphaAnimation outAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        outAlphaAnimation.setDuration(200);
        return outAlphaAnimation;
    }

    /**
     * 显示图片
     * @return
     */
    public AlphaAnimation alphaToViewShow() {
        AlphaAnimation inAplhaAnimation = new AlphaAnimation(0.0f, 1.0f);
        inAplhaAnimation.setDuration(200);
        return inAplhaAnimation;
    }

    /**
     * 播放音频
     * @param baseActivity
     * @param isRight
     */
    public void playRightSound(MvpBaseActivity baseActivity, boolean isRight) {
        AssetFileDescriptor fd;
        // isRight picks the right or the error raw sound; the completion listener is empty, so
        // nothing follows playback.
        if (isRight) {
            fd = baseActivity.getApplicationContext().getResources().openRawResourceFd(
                    R.raw.right);
        } else {
            fd = baseActivity.getApplicationContext().getResources().openRawResourceFd(
                    R.raw.error);
        }
        MyMediaPlayerUtil.getInstance().PlayAudio(fd, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
    }

    /***
     * 旋转动画
     * @param view
     * @param fromDegrees
     * @param toDegrees
     * @param time
     */
    public void startRotateAnimation(View view, float fromDegrees, float toDegrees, int time) {
        // A repeat count of -1 means infinite, and a null interpolator gives linear timing, so the
        // view turns at constant speed; the animator is not returned to the caller.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "rotation", fromDegrees, toDegrees);
        translationX.setDuration(time);
        translationX.setInterpolator(null);
        translationX.setRepeatCount(-1);
        translationX.start();
    }

    /**
     * 透明度动画
     * @param view
     * @param from
     * @param to
     * @param type
     * @param time
     */
    public void startAlphaAnim(View view, float from, float to, int type, int time) {
        if (null == view) {
            return;
        }
        // If the view has a legacy Animation attached, that animation is only cancelled and no
        // fade starts. The fade runs only when getAnimation is null, which ObjectAnimators do not
        // set.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            //  0.0f - 透明   1.0f - 不透明
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "alpha", from, to);
            animatorSet.play(translationX);
            animatorSet.setDuration(time);
            // Any type other than ACCELERATE or DECELERATE keeps the AnimatorSet's default
            // interpolator.
            if (type == ACCELERATE) {
                animatorSet.setInterpolator(new AccelerateInterpolator());
            } else if (type == DECELERATE) {
                animatorSet.setInterpolator(new DecelerateInterpolator());
            }
            animatorSet.start();
        }
    }

    /***
     * X轴平移动画
     * @param view
     * @param fromX
     * @param toX
     * @param time 时长
     */
    public static void startTransXAnimation(View view, int fromX, int toX, int time) {
        // Values are pixel offsets from the layout position, so fromX 0 to toX 100 slides the view
        // 100 px right, easing out.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        AnimatorSet set1 = new AnimatorSet();
        set1.setInterpolator(new DecelerateInterpolator());
        set1.play(translationX);
        set1.setDuration(time);
        set1.start();
    }

    /***
     * Y轴平移动画
     * @param view
     * @param fromY
     * @param toY
     * @param time 时长
     */
    public static void startTransYAnimation(View view, int fromY, int toY, int time) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        AnimatorSet set1 = new AnimatorSet();
        set1.setInterpolator(new DecelerateInterpolator());
        set1.play(translationY);
        set1.setDuration(time);
        set1.start();
    }

    /***
     * 移动动画
     * @param view
     * @param fromX
     * @param toX
     * @param fromY
     * @param toY
     * @param time
     */
    public static void startTransXYAnimation(View view, int fromX, int toX, int fromY, int toY, int time) {
        // Both axes share one set, duration and easing, so the view moves along a straight line.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        AnimatorSet set1 = new AnimatorSet();
        set1.setInterpolator(new DecelerateInterpolator());
        set1.playTogether(translationX, translationY);
        set1.setDuration(time);
        set1.start();
    }

    /**
     * 播放声音动画
     * @param iv_voice
     * @param res
     * @param path
     */
    public void startPlayAnim(final ImageView iv_voice,
                              final int res,
                              final String path,
                              final int finish) {
        // A running animation belongs to lastImageView, so it is stopped and that view gets the
        // finish image. If the same view was tapped again, playback stops and the call returns,
        // which makes a repeated tap a toggle.
        if (mAnim != null && mAnim.isRunning()) {
            mAnim.stop();
            lastImageView.setVisibility(View.VISIBLE);
            lastImageView.setImageResource(finish);
            if (lastImageView == iv_voice) {
                stopPlayAnim(iv_voice, finish);
                return;
            }
        }
        // An empty path plays nothing, but any previous view has already been reset above.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        iv_voice.setImageResource(res);
        // The res drawable is cast to AnimationDrawable; if the view has no drawable, the finish
        // image is shown instead of an animation.
        mAnim = (AnimationDrawable) iv_voice.getDrawable();
        if (mAnim != null) {
            mAnim.start();
        } else {
            iv_voice.setImageResource(finish);
            iv_voice.setVisibility(View.VISIBLE);
        }
        // When the audio finishes, stopPlayAnim restores the same view to its finish image.
        MyMediaPlayerUtil.getInstance().PlayAudio(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayAnim(iv_voice, finish);
            }
        });
        // The view is saved last so the next call can reset or toggle it.
        lastImageView = iv_voice;
    }

    /***
     * 停止播放声音动画
     */
    private void stopPlayAnim(ImageView iv_voice, int mp3_play) {
        // Restores the idle image, stops the frame animation and stops audio; a null view does
        // nothing, not even stopping audio.
        if (null != iv_voice) {
            iv_voice.setVisibility(View.VISIBLE);
            iv_voice.setImageResource(mp3_play);
            if (mAnim != null) {
                mAnim.stop();
            }
            MyMediaPlayerUtil.getInstance().stopPlayAudio();
        }
    }

    /***
     * 震动效果
     * 先缩小  再恢复正常  再放大  再缩回去，停顿时间更长
     */
    public AnimatorSet startScaleAnimation(final View v,
                                              final float start,
                                              final float middle,
                                              final float end,
                                              final int time,
                                              AnimatorListenerAdapter listener) {
        // A null view gets a new AnimatorSet that was never started, so callers still receive a
        // non-null result.
        if (null == v) {
            return new AnimatorSet();
        }
        // Both axes scale from start through middle to end together; for example, 1.0, 0.8, 1.0
        // shrinks the view and then returns it to normal.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(v, "scaleX", start, middle, end);
        ObjectAnimator translationY  = ObjectAnimator.ofFloat(v, "scaleY", start, middle, end);
        final AnimatorSet set1 = new AnimatorSet();
        set1.setInterpolator(new DecelerateInterpolator());
        set1.playTogether(translationX, translationY);
        set1.setDuration(time);
        //延时处理时长，用这种方式，在中间持续停顿时间也会长。
        v.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                set1.start();
            }
        }, 400);

        // The listener is attached before the delayed start, so it still gets the start callback.
        if(listener!=null){
            set1.addListener(listener);
        }
        return set1;
    }
    public AnimatorSet startScaleYAnimation(final View v, final int time) {
        // The scale pulses from 0.9 to 1.0 to 0.9 on both axes and repeats forever.
        float Xmin = 0.9f;
        float Xnormal = 1.0f;
        ObjectAnimator translationX = ObjectAnimator
                .ofFloat(v, "scaleX", Xmin, Xnormal, Xmin);
        ObjectAnimator translationY = ObjectAnimator
                .ofFloat(v, "scaleY", Xmin, Xnormal, Xmin);
        translationX.setRepeatCount(ObjectAnimator.INFINITE);
        translationY.setRepeatCount(ObjectAnimator.INFINITE);
        //进行Y轴上下（和原有的y值进行加减操作）移动操作(单位：px)
        float start = v.getTranslationY();
        float start0 = start -10;
        float start1 = start;
        ObjectAnimator translationY0  = ObjectAnimator.ofFloat(v, "translationY", start, start0, start1);
        //设置成无限次数，不设置的话默认执行一次就完事了
        translationY0.setRepeatCount(ObjectAnimator.INFINITE);
        final AnimatorSet set1 = new AnimatorSet();
        set1.setInterpolator(new DecelerateInterpolator());
        // Every child repeats without end, so the returned set is the handle for cancelling the
        // effect.
        set1.playTogether(translationX, translationY, translationY0);
        set1.setDuration(time);
        set1.start();
        return set1;
    }

    /**
     * 移动图片式-专用
     * @param v
     * @param start
     * @param middle
     * @param end
     * @param time
     * @param isDismiss
     * @param listener
     * @return
     */
    public AnimatorSet startScaleAnimation(final View v,
                                              final float start,
                                              final float middle,
                                              final float end,
                                              final int time,
                                              boolean isDismiss,
                                              AnimatorListenerAdapter listener) {
        // A null view gets a new, unstarted AnimatorSet.
        if (null == v) {
            return new AnimatorSet();
        }
        ObjectAnimator translationX = ObjectAnimator.ofFloat(v, "scaleX", start, middle, end);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(v, "scaleY", start, middle, end);
        AnimatorSet set1 = new AnimatorSet();
        set1.setInterpolator(new DecelerateInterpolator());
        // isDismiss adds a fade of alpha from 0 to 1 alongside the scaling.
        if (isDismiss) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f);
            set1.playTogether(translationX, translationY, alpha);
        } else {
            set1.playTogether(translationX, translationY);
        }
        set1.setDuration(time);
        set1.start();
        // The listener is added after start(), so it gets the end and cancel callbacks but not the
        // start callback.
        if(listener != null){
            set1.addListener(listener);
        }
        return set1;
    }

}
