/*
 * Overlays a player view with rewind, forward, speed and picture-in-picture buttons and an
 * optional drifting watermark, and it drives the player only through reflection on private fields
 * such as mPlayerView and mVideoView and on methods such as seekTo, playbackRate and isFullscreen.
 * The constructor reads the courseType and ytwatermark query parameters from the video URL, builds
 * one of two button layouts, wires the click handlers and starts a loop on the main thread. That
 * loop runs every 100 ms while the view has a parent. Each pass polls the player's fullscreen
 * flag, the activity's picture-in-picture state and the player's own controller, then re-lays out
 * or shows and hides the buttons when one of them changes. mIsInPipMode and mControlsVisible are
 * the shared state that updateButtonsVisibility combines to pick a visibility, and entering
 * picture-in-picture is a chain of delayed steps on the main handler.
 */
package com.veldarex.client.utils;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldarex.client.R;

import io.dcloud.common.util.DensityUtils;
import io.dcloud.media.video.ijkplayer.VideoPlayerView;
import io.dcloud.media.video.ijkplayer.VideoR;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Random;

/**
 * Children are placed only through FrameLayout gravity and margins, so every later layout change
 * edits the LayoutParams of a child that already exists and then requests a new layout pass.
 */
public class CustomButtonContainer extends FrameLayout {
    private static final String TAG = "CustomButtonContainer";


    /**
     * Bound to the main looper, so the delayed steps (picture-in-picture entry, removal of
     * feedback labels, the monitor loop) run on the UI thread; onDetachedFromWindow drops
     * everything queued here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    // UI控件
    private ImageView mRewindButton;
    private ImageView mForwardButton;
    private TextView mSpeedButton;
    private ImageView mPipButton;

    /**
     * mVideoPlayerView is the object the caller passes in. mIjkPlayerView is either that object's
     * private mPlayerView field, when it is a VideoPlayerView, or the same object. IjkVideoView is
     * the mVideoView field of mIjkPlayerView, and seeking and aspect-ratio lookups go through it.
     * All three are typed Object because they are reached only by reflection.
     */
    private Object mVideoPlayerView;
    private Object IjkVideoView;
    /**
     * Null when neither the context nor the player's mAttachActivity field yields an Activity;
     * picture-in-picture polling then returns early, and entering it only shows a message.
     */
    private Activity mAttachActivity;
    private Object mIjkPlayerView;


    /**
     * Mirrors whether the player's own controller is showing, and syncWithPlayerControls refreshes
     * it on each poll. updateButtonsVisibility maps true to VISIBLE and false to INVISIBLE, so
     * hidden buttons keep their layout space.
     */
    private boolean mControlsVisible = true;
    /**
     * The speed button cycles through these in order. Index 2 holds 1.0f, which matches the
     * initial label text in both layouts, and after 2.0f the cycle wraps back to 0.5f.
     */
    private float[] mSpeedOptions = {0.5f, 0.8f, 1.0f, 1.3f, 1.5f, 2.0f};
    private int mCurrentSpeedIndex = 2;

    /**
     * Starts at COURSE_TYPE_BOUTIQUE and is replaced by the URL's courseType parameter. The layout
     * code only tests for equality with 1, so 2 and any other value share the second layout.
     */
    private int mCourseType = 1;

    // 全屏状态跟踪
    private boolean mLastFullscreenState = false;



    /**
     * Kept because adjustLayoutByCourseType reads the course type again from this path rather than
     * from mCourseType.
     */
    private String currentVideoPath;

    // 监控任务
    private Runnable mFullscreenCheckRunnable;

    // 系统UI状态保存变量
    private int mOriginalSystemUiVisibility = 0;

    // 画中画支持标志
    private boolean mIsPipSupported = false;


    // 课程类型常量
    private static final int COURSE_TYPE_BOUTIQUE = 1; // 精品录播教程
    private static final int COURSE_TYPE_VIDEO = 2;    // 视频播放
    /**
     * Created by initWatermark only when showWatermark is true, so null means no watermark has
     * been shown yet. Each animation tick calls bringToFront so it stays above children added
     * later, such as feedback labels.
     */
    private TextView mWatermarkView;
    private boolean showWatermark = false;
    /**
     * Replaced by the decoded ytwatermark value when the URL has one; setWatermarkText can also
     * replace it.
     */
    private String watermarkText = "请勿录屏传播课程";


    // 画中画状态标志
    private boolean mIsInPipMode = false;


    /**
     * Pixel steps per tick. A bounce only flips the sign, so the speed stays at 2 and 1.4 pixels
     * per tick on the two axes for the life of the view.
     */
    private final float defaultDx = 2f;
    private final float defaultDy = 1.4f;
    /**
     * Checked at the top of every tick, so clearing it ends the loop even when a tick is already
     * queued.
     */
    private boolean watermarkRunning = false;
    // 水印移动相关变量
    private float watermarkX = 0;
    private float watermarkY = 0;
    private float watermarkDx = defaultDx;
    private float watermarkDy = defaultDy;
    /**
     * At 16 ms per tick and 2 px per step, the watermark moves about 125 px per second
     * horizontally and about 87 px per second vertically.
     */
    private int mWayStepSpeed = 16;   // 动画间隔（毫秒）配置移动速度

    /**
     * One animation step, which posts itself again on this view each time. watermarkX and
     * watermarkY are bounded by the rectangle made from the target view's getX, getY, width and
     * height, and the same values are written to the watermark's own X and Y.
     */
    private final Runnable watermarkRunnable = new Runnable() {
        @Override
        public void run() {
            if (!watermarkRunning || mWatermarkView == null) return;

            View targetView = getVideoSurfaceView();
            if (targetView == null) {
                postDelayed(this, 30);
                return;
            }

            float parentX = targetView.getX();
            float parentY = targetView.getY();
            float parentWidth = targetView.getWidth();
            float parentHeight = targetView.getHeight();
            float watermarkWidth = mWatermarkView.getWidth();
            float watermarkHeight = mWatermarkView.getHeight();

            // Widths are zero before the first layout pass, and bouncing against a zero-size box
            // would pin the watermark to one corner. The tick therefore waits 30 ms and retries
            // without moving.
            if (parentWidth == 0 || parentHeight == 0 || watermarkWidth == 0 || watermarkHeight == 0) {
                postDelayed(this, 30);
                return;
            }

            // 更新位置
            watermarkX += watermarkDx;
            watermarkY += watermarkDy;

            // 边界检测和反弹
            float parentRight = parentX + parentWidth;
            float parentBottom = parentY + parentHeight;

            // Bounce example: with a target at x 0 and width 400, a watermark 100 wide and x at
            // 299, the step gives 301. Since 301 + 100 exceeds 400, dx flips to −2 and x is
            // clamped to 300, so the watermark never renders past the edge.
            if (watermarkX < parentX || (watermarkX + watermarkWidth) > parentRight) {
                watermarkDx = -watermarkDx;
                watermarkX = Math.max(parentX, Math.min(watermarkX, parentRight - watermarkWidth));
            }

            if (watermarkY < parentY || (watermarkY + watermarkHeight) > parentBottom) {
                watermarkDy = -watermarkDy;
                watermarkY = Math.max(parentY, Math.min(watermarkY, parentBottom - watermarkHeight));
            }

            mWatermarkView.setX(watermarkX);
            mWatermarkView.setY(watermarkY);
            mWatermarkView.bringToFront();
            postDelayed(this, mWayStepSpeed); // 控制移动速度（毫秒）
        }
    };


    /**
     * playerView may be a VideoPlayerView or the inner player view itself, isFullscreen picks the
     * initial layout, and currentVideoPath supplies courseType and ytwatermark. The order matters:
     * initView reads mCourseType, initWatermark reads showWatermark, and setupButtonListeners uses
     * the buttons that the init methods create.
     */
    public CustomButtonContainer(Context context, Object playerView, boolean isFullscreen, String currentVideoPath) {
        super(context);
        this.mVideoPlayerView = playerView;

        // 检查画中画支持
        mIsPipSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;


        try {
            // An Activity context is used directly. Otherwise the player's private mAttachActivity
            // field is read, and any failure leaves mAttachActivity null.
            if (context instanceof Activity) {
                this.mAttachActivity = (Activity) context;
            } else {
                Field mAttachActivityField = playerView.getClass().getDeclaredField("mAttachActivity");
                mAttachActivityField.setAccessible(true);
                this.mAttachActivity = (Activity) mAttachActivityField.get(playerView);
            }
        } catch (Exception e) {
        }



        Log.e(TAG, "CustomButtonContainer: " + currentVideoPath);

        // A null or empty path keeps course type 1 and leaves the watermark off.
        if (!TextUtils.isEmpty(currentVideoPath)) {
            this.currentVideoPath = currentVideoPath;
            this.mCourseType = extractCourseTypeFromUrl(currentVideoPath);
            extractWatermarkFromUrl(currentVideoPath); // 水印提取
        }

        if (isFullscreen) {
            initFullscreenView();
        } else {
            initView();
        }

        setupButtonListeners();
        startFullscreenMonitor();
    }




    /**
     * Builds a text button with a rounded, outlined background. It starts INVISIBLE and only
     * appears when updateButtonsVisibility runs at the end of the init methods.
     */
    private TextView createControlButton(String text, int textSizeSp) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        button.setGravity(Gravity.CENTER);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(6));
        drawable.setColor(Color.parseColor("#66000000"));
        drawable.setStroke(dpToPx(1), Color.parseColor("#44FFFFFF"));

        button.setBackground(drawable);
        int padding = dpToPx(4);
        button.setPadding(padding, padding, padding, padding);
        button.setVisibility(View.INVISIBLE);
        return button;
    }

    /**
     * Image buttons also start INVISIBLE, for the same reason as the text button; their size comes
     * from the LayoutParams the caller sets, and the 5 dp padding shrinks the icon inside that
     * box.
     */
    private ImageView createImageControlButton(int drawableResId) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(drawableResId);
        int padding = dpToPx(5);
        button.setPadding(padding, padding, padding, padding);
        button.setVisibility(View.INVISIBLE);
        return button;
    }

    /**
     * Multiplies by the display density and rounds. For example, at density 2.75, 38 dp is 104.5,
     * which rounds to 105 px.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Does nothing unless showWatermark is already set, so it must run after
     * extractWatermarkFromUrl. The view is added at wrap_content size.
     */
    private void initWatermark() {
        if (!showWatermark) return;

        try {
            mWatermarkView = new TextView(getContext());
            mWatermarkView.setText(watermarkText);

            mWatermarkView.setTextColor(0x38808080);
            mWatermarkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mWatermarkView.setBackgroundColor(Color.TRANSPARENT);
            mWatermarkView.setPadding(dpToPx(10), dpToPx(6), dpToPx(10), dpToPx(6));

            mWatermarkView.setVisibility(VISIBLE);

            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            addView(mWatermarkView, params);

            // Positioning and animation are posted because the watermark has no measured width or
            // height until after its first layout pass.
            mWatermarkView.post(() -> {
                initWatermarkPosition();
                startWatermarkAnimation();
            });

            Log.d(TAG, "Watermark initialized: " + watermarkText);

        } catch (Exception e) {
        }
    }

    /**
     * Picks a random start point where the watermark fits wholly inside the target view. For
     * example, a 1000×560 target at (0,0) with a 200×40 watermark gives x in [0, 800) and y in [0,
     * 520). If a size is still zero, the method returns, and the animation starts from the last
     * stored position, which is (0,0) at first.
     */
    private void initWatermarkPosition() {
        if (mWatermarkView == null) return;

        try {
            View targetView = getVideoSurfaceView();
            if (targetView == null) return;

            float viewWidth = targetView.getWidth();
            float viewHeight = targetView.getHeight();

            if (viewWidth <= 0 || viewHeight <= 0) return;

            float textWidth = mWatermarkView.getWidth();
            float textHeight = mWatermarkView.getHeight();

            if (textWidth <= 0 || textHeight <= 0) return;

            // 在容器范围内随机初始位置

            float maxX = viewWidth - textWidth;
            float maxY = viewHeight - textHeight;

            // A watermark wider or taller than the target gets no random placement; the
            // animation's clamping then decides where it sits.
            if (maxX < 0 || maxY < 0) return;

            Random random = new Random();

            float randomXOffset = random.nextFloat() * maxX;
            float randomYOffset = random.nextFloat() * maxY;

            float parentX = targetView.getX();
            float parentY = targetView.getY();

            watermarkX = parentX + randomXOffset;
            watermarkY = parentY + randomYOffset;



            mWatermarkView.setX(watermarkX);
            mWatermarkView.setY(watermarkY);

            mWatermarkView.bringToFront();

            Log.d(TAG, "Watermark position initialized: (" + watermarkX + ", " + watermarkY + ")");

        } catch (Exception e) {
        }
    }


    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Prefers the inner mVideoView, but only once it has a non-zero size. Otherwise it falls back
     * to the caller's player object when that is a View, and finally to this container, so the
     * result is never null.
     */
    private View getVideoSurfaceView() {
        try {

            if (mIjkPlayerView != null) {
                Field videoViewField = mIjkPlayerView.getClass().getDeclaredField("mVideoView");
                videoViewField.setAccessible(true);
                View videoView = (View) videoViewField.get(mIjkPlayerView);
                if (videoView != null) {
                    if (videoView.getWidth() > 0 && videoView.getHeight() > 0) {
                        return videoView;
                    }
                }
            }

            if (mVideoPlayerView instanceof View) {
                return (View) mVideoPlayerView;
            }

        } catch (Exception e) {
            Log.e(TAG, "Get video surface view failed: " + e.getMessage());
        }


        return this;
    }

    /**
     * Removing queued ticks before posting keeps a single loop running. This matters because
     * updateButtonsVisibility and the video-switch path call this repeatedly, and two loops would
     * move the watermark twice per interval.
     */
    private void startWatermarkAnimation() {
        if (mWatermarkView == null || !showWatermark) return;

        watermarkRunning = true;
        removeCallbacks(watermarkRunnable);
        post(watermarkRunnable);
    }

    /**
     * Stops the loop without changing the watermark's visibility; callers that also want it hidden
     * set GONE themselves.
     */
    private void stopWatermarkAnimation() {
        watermarkRunning = false;
        removeCallbacks(watermarkRunnable);
    }


    // 全屏布局初始化
    private void initFullscreenView() {
        // The reflection chain (mPlayerView, then mVideoView) is resolved before any button
        // exists. An exception there skips the rest of this method, because the whole body shares
        // one catch.
        try {

            if (mVideoPlayerView instanceof VideoPlayerView) {
                Field mPlayerViewField = mVideoPlayerView.getClass().getDeclaredField("mPlayerView");
                mPlayerViewField.setAccessible(true);
                mIjkPlayerView = mPlayerViewField.get(mVideoPlayerView);
            } else {
                mIjkPlayerView = mVideoPlayerView;
            }

            Field mVideoViewField = mIjkPlayerView.getClass().getDeclaredField("mVideoView");
            mVideoViewField.setAccessible(true);
            IjkVideoView = mVideoViewField.get(mIjkPlayerView);

            // 创建控制按钮（全屏布局）
            mRewindButton = createImageControlButton(R.drawable.htsw);
            // Fullscreen placement: rewind sits at left-center and forward at right-center, each
            // 15 dp in. The 64 dp speed button sits 16 dp from the top-right, and PiP sits 90 dp
            // in from the right, leaving a 10 dp gap beside the speed button, which reaches 80 dp.
            FrameLayout.LayoutParams rewindParams = new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38));
            rewindParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            rewindParams.leftMargin = dpToPx(15);
            addView(mRewindButton, rewindParams);

            mForwardButton = createImageControlButton(R.drawable.qjsw);
            FrameLayout.LayoutParams forwardParams = new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38));
            forwardParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            forwardParams.rightMargin = dpToPx(15);
            addView(mForwardButton, forwardParams);



            mSpeedButton = createControlButton("倍速:1.0x", 11);
            FrameLayout.LayoutParams speedParams = new FrameLayout.LayoutParams(dpToPx(64), dpToPx(28));
            speedParams.gravity = Gravity.END | Gravity.TOP;
            speedParams.topMargin = dpToPx(10);
            speedParams.rightMargin = dpToPx(16);
            addView(mSpeedButton, speedParams);

            // 画中画按钮（全屏布局位置调整）
            mPipButton = createImageControlButton(R.drawable.ic_live_bt_pp_mode);
            FrameLayout.LayoutParams pipParams = new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38));
            pipParams.gravity = Gravity.END | Gravity.TOP;
            pipParams.topMargin = DensityUtils.dip2px(getContext(), 7);
            pipParams.rightMargin = dpToPx(90);
            mPipButton.setLayoutParams(pipParams);
            addView(mPipButton, pipParams);


            // 如果不支持画中画，隐藏画中画按钮
            if (!mIsPipSupported) {
                mPipButton.setVisibility(GONE);
            }

            // 初始化水印
            initWatermark();

            // Runs only after every child exists, so the INVISIBLE defaults become VISIBLE while
            // mControlsVisible is still true. It also starts the watermark loop when a watermark
            // was created.
            updateButtonsVisibility();

        } catch (Exception e) {
        }
    }


    // 非全屏布局初始化
    private void initView() {
        // Same reflection chain as the fullscreen layout; only the speed and PiP positions depend
        // on the course type.
        try {
            if (mVideoPlayerView instanceof VideoPlayerView) {
                Field mPlayerViewField = mVideoPlayerView.getClass().getDeclaredField("mPlayerView");
                mPlayerViewField.setAccessible(true);
                mIjkPlayerView = mPlayerViewField.get(mVideoPlayerView);
            } else {
                mIjkPlayerView = mVideoPlayerView;
            }

            Field mVideoViewField = mIjkPlayerView.getClass().getDeclaredField("mVideoView");
            mVideoViewField.setAccessible(true);
            IjkVideoView = mVideoViewField.get(mIjkPlayerView);

            // 创建控制按钮
            mRewindButton = createImageControlButton(R.drawable.htsw);
            FrameLayout.LayoutParams rewindParams = new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38));
            rewindParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            rewindParams.leftMargin = dpToPx(15);
            addView(mRewindButton, rewindParams);

            mForwardButton = createImageControlButton(R.drawable.qjsw);
            FrameLayout.LayoutParams forwardParams = new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38));
            forwardParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            forwardParams.rightMargin = dpToPx(15);
            addView(mForwardButton, forwardParams);

            mSpeedButton = createControlButton("倍速:1.0x", 11);
            FrameLayout.LayoutParams speedParams = new FrameLayout.LayoutParams(dpToPx(64), dpToPx(28));

            mPipButton = createImageControlButton(R.drawable.ic_live_bt_pp_mode);
            FrameLayout.LayoutParams pipParams = new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38));

            // 根据课程类型调整布局
            if (mCourseType == COURSE_TYPE_BOUTIQUE) {
                // Course type 1 puts the speed button 12 dp from the right, reaching 76 dp, with
                // PiP at 82 dp, which leaves a 6 dp gap. Other types shift the speed button to 50
                // dp, reaching 114 dp, and PiP to 115 dp.
                speedParams.gravity = Gravity.END | Gravity.TOP;
                speedParams.topMargin = dpToPx(7);
                speedParams.rightMargin = dpToPx(12);

                pipParams.gravity = Gravity.END | Gravity.TOP;
                pipParams.topMargin = DensityUtils.dip2px(getContext(), 3);
                pipParams.rightMargin = dpToPx(82);
            } else {
                speedParams.gravity = Gravity.END | Gravity.TOP;
                speedParams.topMargin = dpToPx(7);
                speedParams.rightMargin = dpToPx(50);

                pipParams.gravity = Gravity.END | Gravity.TOP;
                pipParams.topMargin = DensityUtils.dip2px(getContext(), 3);
                pipParams.rightMargin = dpToPx(115);
            }

            // Speed and PiP are added after their margins are chosen, so they get no intermediate
            // layout.
            addView(mSpeedButton, speedParams);
            addView(mPipButton, pipParams);


            // 如果不支持画中画，隐藏画中画按钮
            if (!mIsPipSupported) {
                mPipButton.setVisibility(GONE);
            }

            Log.d(TAG, "mIsPipSupported = " + mIsPipSupported);
            Log.d(TAG, "mCourseType = " + mCourseType);

            // 初始化水印
            initWatermark();

            updateButtonsVisibility();

        } catch (Exception e) {
        }
    }


    /**
     * Calls the player's public isFullscreen on each poll and re-lays out only when the value
     * changes. mLastFullscreenState starts false, so if the player reports fullscreen on the first
     * poll, adjustLayoutForFullscreen(true) runs and moves rewind to 35 dp and forward to 25 dp
     * from their edges.
     */
    private void checkFullscreenState() {
        try {
            if (mIjkPlayerView != null) {
                Method isFullscreenMethod = mIjkPlayerView.getClass().getMethod("isFullscreen");
                boolean isFullscreen = (boolean) isFullscreenMethod.invoke(mIjkPlayerView);

                if (isFullscreen != mLastFullscreenState) {
                    mLastFullscreenState = isFullscreen;
                    checkAndAdjustFullscreenLayout(isFullscreen);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Check fullscreen state failed: " + e.getMessage());
        }
    }

    // 检查并调整全屏布局
    private void checkAndAdjustFullscreenLayout(boolean isFullscreen) {
        adjustLayoutForFullscreen(isFullscreen);
    }

    /**
     * Polls the activity rather than waiting for a callback. When the activity's state differs
     * from mIsInPipMode, it calls onPictureInPictureModeChanged, which stores the new value, so
     * each transition is handled once.
     */
    private void checkPictureInPictureMode() {
        if (mAttachActivity == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isInPip = mAttachActivity.isInPictureInPictureMode();
            if (isInPip != mIsInPipMode) {

                Log.d(TAG, "PIP mode changed: " + isInPip);
                onPictureInPictureModeChanged(isInPip);
            }
        }
    }

    /**
     * Clears any padding on the activity's content root and forces a layout pass. It runs after
     * the system bars are restored on leaving picture-in-picture; with no activity, the exception
     * is logged and nothing changes.
     */
    private void adjustContentViewForSystemUI() {
        try {
            View contentView = mAttachActivity.findViewById(android.R.id.content);
            if (contentView != null) {
                contentView.setPadding(0, 0, 0, 0);
                contentView.requestLayout();
                contentView.invalidate();
            }
        } catch (Exception e) {
            Log.e(TAG, "Adjust content view for system UI failed: " + e.getMessage());
        }
    }

    /**
     * Must run after initView or initFullscreenView, since it uses the four buttons they create.
     */
    private void setupButtonListeners() {
        mRewindButton.setOnClickListener(v -> rewind15Seconds());
        mForwardButton.setOnClickListener(v -> forward15Seconds());
        mSpeedButton.setOnClickListener(v -> togglePlaybackSpeed());

        // Hides this overlay's buttons and the player's controller first, then waits 300 ms before
        // requesting picture-in-picture. enterPictureInPictureMode adds a further 200 ms, so the
        // window shrinks about half a second after the tap.
        mPipButton.setOnClickListener(v -> {
            setControlsVisible(false);
            hideControlsView();
            mHandler.postDelayed(() -> enterPictureInPictureMode(), 300);
        });

    }


    /**
     * Works in milliseconds through IjkVideoView's public getCurrentPosition and seekTo(int).
     */
    private void rewind15Seconds() {
        try {
            if (IjkVideoView != null) {
                Method getCurrentPositionMethod = IjkVideoView.getClass().getMethod("getCurrentPosition");
                Method seekToMethod = IjkVideoView.getClass().getMethod("seekTo", int.class);
                int currentPosition = (int) getCurrentPositionMethod.invoke(IjkVideoView);
                // Clamped at 0: from 9,000 ms the seek goes to 0 rather than to −6,000.
                int newPosition = Math.max(0, currentPosition - 15000);
                seekToMethod.invoke(IjkVideoView, newPosition);
                Log.d(TAG, "Rewind 15 seconds to: " + newPosition);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks up all three methods before reading anything, so a missing method skips the seek
     * entirely.
     */
    private void forward15Seconds() {
        try {
            if (IjkVideoView != null) {
                Method getCurrentPositionMethod = IjkVideoView.getClass().getMethod("getCurrentPosition");
                Method getDurationMethod = IjkVideoView.getClass().getMethod("getDuration");
                Method seekToMethod = IjkVideoView.getClass().getMethod("seekTo", int.class);
                int currentPosition = (int) getCurrentPositionMethod.invoke(IjkVideoView);
                int duration = (int) getDurationMethod.invoke(IjkVideoView);
                // Clamped at the duration: at 590,000 ms into a 600,000 ms video, it seeks to
                // 600,000 instead of 605,000.
                int newPosition = Math.min(duration, currentPosition + 15000);
                seekToMethod.invoke(IjkVideoView, newPosition);
                Log.d(TAG, "Forward 15 seconds to: " + newPosition);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The index advances before the player is called, and the label is rewritten only when the
     * reflective playbackRate call succeeds. For example, from index 2 (1.0f) the next tap selects
     * 1.3f and sends "1.3"; from index 5, (5 + 1) % 6 wraps to 0.5f.
     */
    private void togglePlaybackSpeed() {
        try {
            mCurrentSpeedIndex = (mCurrentSpeedIndex + 1) % mSpeedOptions.length;
            float newSpeed = mSpeedOptions[mCurrentSpeedIndex];

            if (mVideoPlayerView != null) {
                Method playbackRateMethod = mVideoPlayerView.getClass().getMethod("playbackRate", String.class);
                playbackRateMethod.invoke(mVideoPlayerView, String.valueOf(newSpeed));
                mSpeedButton.setText(String.format("倍速:%.1fx", newSpeed));
                showTemporaryFeedback("速度 " + newSpeed + "x");
                Log.d(TAG, "Playback speed changed to: " + newSpeed + "x");
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * Picture-in-picture mode overrides the request, so mControlsVisible cannot become true while
     * the window is in that mode.
     */
    private void setControlsVisible(boolean visible) {
        // 如果在画中画模式中，不显示控件
        if (mIsInPipMode) {
            this.mControlsVisible = false;
        } else {
            this.mControlsVisible = visible;
        }
        updateButtonsVisibility();
    }

    /**
     * Uses GONE in picture-in-picture mode and INVISIBLE for normal hiding. The watermark ignores
     * mControlsVisible and stays visible outside picture-in-picture, and every call outside it
     * restarts the watermark loop through startWatermarkAnimation.
     */
    private void updateButtonsVisibility() {
        // 如果在画中画模式中，始终隐藏所有按钮
        final int visibility;
        if (mIsInPipMode) {
            visibility = View.GONE;
        } else {
            visibility = mControlsVisible ? View.VISIBLE : View.INVISIBLE;
        }

        Log.d(TAG, "updateButtonsVisibility: " + visibility + ", PIP mode: " + mIsInPipMode);

        if (mRewindButton != null) {
            mRewindButton.setVisibility(visibility);
        }
        if (mForwardButton != null) {
            mForwardButton.setVisibility(visibility);
        }
        if (mSpeedButton != null) {
            mSpeedButton.setVisibility(visibility);
        }

        // Skipped when picture-in-picture is unsupported, so the GONE state set during init is
        // never overwritten.
        if (mPipButton != null && mIsPipSupported) {
            mPipButton.setVisibility(visibility);
        }

        if (mWatermarkView != null && showWatermark) {
            // 画中画模式下隐藏水印
            if (mIsInPipMode) {
                mWatermarkView.setVisibility(View.GONE);
                stopWatermarkAnimation();
            } else {
                mWatermarkView.setVisibility(View.VISIBLE);
                startWatermarkAnimation();
            }
        }
    }

    /**
     * Applies one visibility directly, without consulting mIsInPipMode or mControlsVisible. It
     * only starts or stops the watermark loop and never changes the watermark's own visibility;
     * INVISIBLE leaves the loop as it is.
     */
    private void setAllButtonsVisibility(int visibility) {
        if (mRewindButton != null) {
            mRewindButton.setVisibility(visibility);
        }
        if (mForwardButton != null) {
            mForwardButton.setVisibility(visibility);
        }
        if (mSpeedButton != null) {
            mSpeedButton.setVisibility(visibility);
        }
        if (mPipButton != null && mIsPipSupported) {
            mPipButton.setVisibility(visibility);
        }

        // 控制水印动画的启停
        if (mWatermarkView != null) {
            if (visibility == View.GONE) {
                stopWatermarkAnimation();
            } else if (showWatermark && visibility == View.VISIBLE) {
                startWatermarkAnimation();
            }
        }
    }

    /**
     * Used when the controller object can't be queried: the visibility of the player's bottom bar
     * stands in for the controller state. It defaults to true when the bar can't be found.
     */
    private boolean checkControlsVisibilityByLayout() {
        try {
            if (mIjkPlayerView instanceof View) {
                View rootView = (View) mIjkPlayerView;
                int bottomLayoutId = getResourceId("ll_bottom_bar");
                View bottomLayout = rootView.findViewById(bottomLayoutId);
                if (bottomLayout != null) {
                    return bottomLayout.getVisibility() == View.VISIBLE;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Check controls by layout failed: " + e.getMessage());
        }
        return true;
    }

    /**
     * Maps a view name to a static int in VideoR by naming convention. For example,
     * "ll_bottom_bar" becomes the field VIDEO_IJK_ID_LL_BOTTOM_BAR; a missing field logs an error
     * and returns 0.
     */
    private int getResourceId(String name) {
        try {
            int num = 0;
            num = VideoR.VIDEO_IJK_LAYOUT_PLAYER_VIEW;
            String fieldName = "VIDEO_IJK_ID_" + name.toUpperCase();
            Class<?> VideoRClz = VideoR.class;
            Field resourceField = VideoRClz.getDeclaredField(fieldName);
            return resourceField.getInt(null);
        } catch (Exception e) {
            Log.e(TAG, "Get resource ID failed: " + e.getMessage());
            return 0;
        }
    }


    /**
     * Calls the player's public setControls(false) so its own controller is hidden along with this
     * overlay before picture-in-picture.
     */
    private void hideControlsView() {
        try {
            if (mIjkPlayerView != null) {
                Method setControlsShowingMethod = mIjkPlayerView.getClass().getMethod("setControls", boolean.class);
                setControlsShowingMethod.invoke(mIjkPlayerView, false);
            }
        } catch (Exception e) {
            Log.e(TAG, "Ensure video playing failed: " + e.getMessage());
        }
    }



    /**
     * Checks support and the activity again, because this also runs from a delayed task. It
     * restarts playback first, then after 200 ms reads the aspect ratio and source rectangle so
     * that they reflect the current layout.
     */
    private void enterPictureInPictureMode() {
        if (!mIsPipSupported || mAttachActivity == null) {

            showTemporaryFeedback("画中画功能不支持");
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ensureVideoPlaying();

                mHandler.postDelayed(() -> {
                    try {
                        Rational aspectRatio = getVideoAspectRatio();
                        Rect sourceRectHint = getVideoSourceRectHint();

                        Log.d(TAG, "PIP Aspect Ratio: " + aspectRatio);
                        Log.d(TAG, "PIP Source Rect: " + (sourceRectHint != null ? sourceRectHint.toString() : "null"));

                        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                        builder.setAspectRatio(aspectRatio);

                        // The source hint is set only when both sides exceed 100 px; smaller or
                        // empty rectangles are left out, and the params carry only the aspect
                        // ratio.
                        if (sourceRectHint != null && !sourceRectHint.isEmpty() &&
                                sourceRectHint.width() > 100 && sourceRectHint.height() > 100) {
                            builder.setSourceRectHint(sourceRectHint);
                        }

                        // The same params are stored on the activity and passed to the enter call.
                        // On any exception, a message is shown and one retry uses a plain 16:9
                        // ratio.
                        mAttachActivity.setPictureInPictureParams(builder.build());
                        mAttachActivity.enterPictureInPictureMode(builder.build());

                        Log.d(TAG, "Entered picture in picture mode with ratio: " + aspectRatio);
                    } catch (Exception e) {
                        showTemporaryFeedback("进入画中画失败");
                        try {
                            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                            builder.setAspectRatio(new Rational(16, 9));
                            mAttachActivity.enterPictureInPictureMode(builder.build());
                        } catch (Exception fallbackException) {
                        }
                    }
                }, 200);
            }
        } catch (Exception e) {
            showTemporaryFeedback("进入画中画失败");
        }
    }






    /**
     * Tries the decoded frame size from mVideoWidth and mVideoHeight first, then the video view's
     * on-screen size, then falls back to 16:9.
     */
    private Rational getVideoAspectRatio() {
        try {
            if (IjkVideoView != null) {
                Field videoWidthField = IjkVideoView.getClass().getDeclaredField("mVideoWidth");
                Field videoHeightField = IjkVideoView.getClass().getDeclaredField("mVideoHeight");
                videoWidthField.setAccessible(true);
                videoHeightField.setAccessible(true);
                int videoWidth = (int) videoWidthField.get(IjkVideoView);
                int videoHeight = (int) videoHeightField.get(IjkVideoView);

                if (videoWidth > 0 && videoHeight > 0) {
                    Log.d(TAG, "Video original resolution: " + videoWidth + "x" + videoHeight);
                    int gcd = gcd(videoWidth, videoHeight);
                    int ratioWidth = videoWidth / gcd;
                    int ratioHeight = videoHeight / gcd;
                    // Each ratio is reduced by its gcd and kept only when both terms are at most
                    // 20. For example, 1920×1080 reduces by 120 to 16:9 and is used, while
                    // 1366×768 reduces by only 2 to 683:384 and is rejected.
                    if (ratioWidth <= 20 && ratioHeight <= 20) {
                        Log.d(TAG, "Using video aspect ratio: " + ratioWidth + ":" + ratioHeight);
                        return new Rational(ratioWidth, ratioHeight);
                    }
                }

                Field mVideoViewField = mIjkPlayerView.getClass().getDeclaredField("mVideoView");
                mVideoViewField.setAccessible(true);
                View videoView = (View) mVideoViewField.get(mIjkPlayerView);
                if (videoView != null) {
                    int viewWidth = videoView.getWidth();
                    int viewHeight = videoView.getHeight();
                    if (viewWidth > 0 && viewHeight > 0) {
                        Log.d(TAG, "Video view display size: " + viewWidth + "x" + viewHeight);
                        int gcd = gcd(viewWidth, viewHeight);
                        int ratioWidth = viewWidth / gcd;
                        int ratioHeight = viewHeight / gcd;
                        if (ratioWidth <= 20 && ratioHeight <= 20) {
                            Log.d(TAG, "Using display aspect ratio: " + ratioWidth + ":" + ratioHeight);
                            return new Rational(ratioWidth, ratioHeight);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Get video aspect ratio failed: " + e.getMessage());
        }
        return new Rational(16, 9);
    }

    /**
     * Euclid's algorithm, and callers pass only positive values, so the result is positive and the
     * divisions are safe. For gcd(1920, 1080), (a, b) goes through (1080, 840), (840, 240), (240,
     * 120) and (120, 0), returning 120.
     */
    private int gcd(int a, int b) {
        while (b != 0) {
            int temp = b;
            b = a % b;
            a = temp;
        }
        return a;
    }

    /**
     * Returns the visible part of the video view in window coordinates when any of it is visible.
     * Otherwise it builds a rectangle from the view's screen location and full size, which is
     * empty when the view has no size yet; it returns null only when the view can't be reached.
     */
    private Rect getVideoSourceRectHint() {
        try {
            if (mIjkPlayerView != null) {
                Field mVideoViewField = mIjkPlayerView.getClass().getDeclaredField("mVideoView");
                mVideoViewField.setAccessible(true);
                View videoView = (View) mVideoViewField.get(mIjkPlayerView);
                if (videoView != null) {
                    Rect globalVisibleRect = new Rect();
                    videoView.getGlobalVisibleRect(globalVisibleRect);
                    Log.d(TAG, "Video global visible rect: " + globalVisibleRect.toString());
                    if (!globalVisibleRect.isEmpty() && globalVisibleRect.width() > 0 && globalVisibleRect.height() > 0) {
                        return globalVisibleRect;
                    }
                    int[] location = new int[2];
                    videoView.getLocationOnScreen(location);
                    Rect sourceRect = new Rect(location[0], location[1], location[0] + videoView.getWidth(), location[1] + videoView.getHeight());
                    Log.d(TAG, "Video location on screen: " + sourceRect.toString());
                    Log.d(TAG, "Video view size: " + videoView.getWidth() + "x" + videoView.getHeight());
                    return sourceRect;
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return null;
    }

    /**
     * Uses the player's public isPlaying and start, and does nothing when playback is already
     * running.
     */
    private void ensureVideoPlaying() {
        try {
            if (mIjkPlayerView != null) {
                Method isPlayingMethod = mIjkPlayerView.getClass().getMethod("isPlaying");
                Method startMethod = mIjkPlayerView.getClass().getMethod("start");
                boolean isPlaying = (boolean) isPlayingMethod.invoke(mIjkPlayerView);
                Log.d(TAG, "ensureVideoPlaying: " + isPlaying);
                if (!isPlaying) {
                    startMethod.invoke(mIjkPlayerView);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Ensure video playing failed: " + e.getMessage());
        }
    }

    // 画中画模式变化回调
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // 保存画中画状态
        mIsInPipMode = isInPictureInPictureMode;

        // Stores the new state first, since updateButtonsVisibility, setControlsVisible and
        // syncWithPlayerControls all read mIsInPipMode during the steps that follow.
        Log.d(TAG, "onPictureInPictureModeChanged: " + isInPictureInPictureMode);

        // On entry, the window goes fullscreen, the action bar is hidden and the system bars are
        // hidden after their previous flags are saved. After 300 ms, playback restarts if it
        // stopped, and both this overlay's buttons and the player's controller are hidden.
        if (isInPictureInPictureMode) {
            // 进入画中画时隐藏所有UI元素
            mAttachActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mAttachActivity.getActionBar() != null) {
                mAttachActivity.getActionBar().hide();
            }

            // 隐藏系统UI
            hideSystemUI();

            // 延迟确保视频继续播放
            postDelayed(() -> {
                ensureVideoPlaying();

                // 隐藏所有控制按钮
                setAllButtonsVisibility(View.GONE);

                // 隐藏播放器的系统控制栏
                hideControlsView();

            }, 300);

        } else {
            // 退出画中画时恢复UI
            mControlsVisible = true;

            // 恢复系统UI
            fullyRestoreSystemUI();

            // On exit, mControlsVisible is forced true and the buttons are shown now and again
            // after 200 ms. The monitor loop's next sync can still hide them if the player's
            // controller is not showing.
            updateButtonsVisibility();

            // 确保所有按钮都显示
            setAllButtonsVisibility(View.VISIBLE);

            // 延迟再次刷新按钮可见性
            mHandler.postDelayed(() -> {
                updateButtonsVisibility();
                requestLayout();
                invalidate();
            }, 200);
        }

        requestLayout();
        invalidate();
    }

    /**
     * Only state 1 starts the watermark loop, and only when the watermark is enabled; states 2 to
     * 4 stop it. Any other value leaves the loop as it is, and the codes come from the caller.
     */
    public void onPlayerStateChanged(int playbackState) {
        // 根据播放器状态控制水印动画
        switch (playbackState) {
            case 1:
                if (showWatermark) {
                    startWatermarkAnimation();
                }
                break;
            case 2:
            case 3:
            case 4:
                stopWatermarkAnimation();
                break;
        }
    }

    /**
     * currentVideoPath is updated before setCourseType, because adjustLayoutByCourseType reads the
     * course type from that path. The watermark flag and text are then refreshed from the same
     * URL.
     */
    public void onVideoUrlChanged(String newUrl) {
        int newCourseType = extractCourseTypeFromUrl(newUrl);
        this.currentVideoPath = newUrl;
        setCourseType(newCourseType);
        extractWatermarkFromUrl(newUrl);
    }

    /**
     * Reads the courseType query parameter. For example, "...?courseType=2" gives 2; a missing
     * parameter or a null URL gives 1; a non-numeric value such as "abc" throws inside the try, is
     * logged, and also gives 1.
     */
    private int extractCourseTypeFromUrl(String url) {
        if (url == null) return COURSE_TYPE_BOUTIQUE;
        try {
            android.net.Uri uri = android.net.Uri.parse(url);
            String courseTypeStr = uri.getQueryParameter("courseType");
            if (courseTypeStr != null) return Integer.parseInt(courseTypeStr);
        } catch (Exception e) {
            Log.e(TAG, "Extract course type from URL failed: " + e.getMessage());
        }
        return COURSE_TYPE_BOUTIQUE;
    }

    private int extractCoursePipModeFromUrl(String url) {
        if (url == null) return 1;
        try {
            android.net.Uri uri = android.net.Uri.parse(url);
            String pip= uri.getQueryParameter("pipMode");
            if (pip != null) return Integer.parseInt(pip);
        } catch (Exception e) {
            Log.e(TAG, "Extract course type from URL failed: " + e.getMessage());
        }
        return 0;
    }


    /**
     * A present, non-empty ytwatermark turns the watermark on with the decoded text; otherwise it
     * is turned off. A malformed escape makes URLDecoder throw, and the outer catch turns the
     * watermark off.
     */
    private void extractWatermarkFromUrl(String url) {
        if (url == null) {
            showWatermark = false;
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String ytWatermark = uri.getQueryParameter("ytwatermark");
            // URLDecoder is applied to the value that getQueryParameter returns, turning '+' into
            // a space and reading %XX escapes as UTF-8.
            if (!TextUtils.isEmpty(ytWatermark)) {
                showWatermark = true;
                try {
                    watermarkText = URLDecoder.decode(ytWatermark, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    watermarkText = URLDecoder.decode(ytWatermark);
                }
                Log.d(TAG, "Extracted watermark: " + watermarkText);
            } else {
                showWatermark = false;
            }

            if (mWatermarkView != null) {
                updateWatermarkDisplay();
            }
        } catch (Exception e) {
            Log.e(TAG, "Extract watermark from URL failed: " + e.getMessage());
            showWatermark = false;
        }
    }

    /**
     * Re-lays out only when the value changes, so repeating the current course type costs nothing.
     */
    public void setCourseType(int courseType) {
        if (this.mCourseType != courseType) {
            this.mCourseType = courseType;
            adjustLayoutByCourseType();
        }
    }

    /**
     * Rewrites the non-fullscreen margins on the existing children. It matches initView except
     * that the PiP top margin is 4 dp instead of 3, and it resets rewind and forward to 15 dp,
     * which undoes the fullscreen offsets of 35 and 25 dp.
     */
    private void adjustLayoutByCourseType() {

        this.mCourseType = extractCourseTypeFromUrl(currentVideoPath);
        try {
            if (mCourseType==1) {

                FrameLayout.LayoutParams speedParams = (FrameLayout.LayoutParams) mSpeedButton.getLayoutParams();
                speedParams.topMargin = dpToPx(7);
                speedParams.rightMargin = dpToPx(12);

                mSpeedButton.setLayoutParams(speedParams);

                if (mPipButton != null && mIsPipSupported) {
                    FrameLayout.LayoutParams pipParams = (FrameLayout.LayoutParams) mPipButton.getLayoutParams();
                    pipParams.topMargin = DensityUtils.dip2px(getContext(), 4);
                    pipParams.rightMargin = dpToPx(82);
                    mPipButton.setLayoutParams(pipParams);
                    mPipButton.setVisibility(VISIBLE);
                }
                FrameLayout.LayoutParams rewindParams = (FrameLayout.LayoutParams) mRewindButton.getLayoutParams();
                rewindParams.leftMargin = dpToPx(15);
                mRewindButton.setLayoutParams(rewindParams);

                FrameLayout.LayoutParams forwardParams = (FrameLayout.LayoutParams) mForwardButton.getLayoutParams();
                forwardParams.rightMargin = dpToPx(15);
                mForwardButton.setLayoutParams(forwardParams);



            } else {
                FrameLayout.LayoutParams speedParams = (FrameLayout.LayoutParams) mSpeedButton.getLayoutParams();
                speedParams.topMargin = dpToPx(7);

                speedParams.rightMargin = dpToPx(50);

                mSpeedButton.setLayoutParams(speedParams);
                if (mPipButton != null && mIsPipSupported) {
                    FrameLayout.LayoutParams pipParams = (FrameLayout.LayoutParams) mPipButton.getLayoutParams();
                    pipParams.topMargin = DensityUtils.dip2px(getContext(), 4);
                    pipParams.rightMargin = dpToPx(115);
                    mPipButton.setLayoutParams(pipParams);
                    mPipButton.setVisibility(VISIBLE);
                }
                FrameLayout.LayoutParams rewindParams = (FrameLayout.LayoutParams) mRewindButton.getLayoutParams();
                rewindParams.leftMargin = dpToPx(15);
                mRewindButton.setLayoutParams(rewindParams);

                FrameLayout.LayoutParams forwardParams = (FrameLayout.LayoutParams) mForwardButton.getLayoutParams();
                forwardParams.rightMargin = dpToPx(15);
                mForwardButton.setLayoutParams(forwardParams);
            }


            requestLayout();
            invalidate();

        } catch (Exception e) {
        }
    }

    // 根据全屏状态调整布局
    private void adjustLayoutForFullscreen(boolean isFullscreen) {
        // Fullscreen margins: the speed button sits 10 dp down and 16 dp from the right, PiP 90 dp
        // from the right, rewind 35 dp from the left and forward 25 dp from the right. Leaving
        // fullscreen hands off to adjustLayoutByCourseType for the normal positions.
        try {
            FrameLayout.LayoutParams speedParams = (FrameLayout.LayoutParams) mSpeedButton.getLayoutParams();

            if (isFullscreen) {
                // 全屏模式：调整按钮边距
                speedParams.topMargin = dpToPx(10);

                speedParams.rightMargin = dpToPx(16);

                mSpeedButton.setLayoutParams(speedParams);

                FrameLayout.LayoutParams rewindParams = (FrameLayout.LayoutParams) mRewindButton.getLayoutParams();
                rewindParams.leftMargin = dpToPx(35);
                mRewindButton.setLayoutParams(rewindParams);

                FrameLayout.LayoutParams forwardParams = (FrameLayout.LayoutParams) mForwardButton.getLayoutParams();
                forwardParams.rightMargin = dpToPx(25);
                mForwardButton.setLayoutParams(forwardParams);

                if (mPipButton != null && mIsPipSupported) {
                    FrameLayout.LayoutParams pipParams = (FrameLayout.LayoutParams) mPipButton.getLayoutParams();
                    pipParams.topMargin = DensityUtils.dip2px(getContext(), 7);
                    pipParams.rightMargin = dpToPx(90);
                    mPipButton.setLayoutParams(pipParams);
                    mPipButton.setVisibility(VISIBLE);
                }


                requestLayout();
                invalidate();
            } else {
                adjustLayoutByCourseType();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds a centered label that removes itself after 2 s through mHandler. Each call adds its own
     * view, so rapid calls overlap at the center.
     */
    private void showTemporaryFeedback(String message) {
        try {
            TextView feedback = new TextView(getContext());
            feedback.setText(message);
            feedback.setTextColor(Color.WHITE);
            feedback.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            feedback.setGravity(Gravity.CENTER);

            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setCornerRadius(dpToPx(8));
            bg.setColor(Color.parseColor("#CC000000"));
            feedback.setBackground(bg);

            int padding = dpToPx(16);
            feedback.setPadding(padding, dpToPx(8), padding, dpToPx(8));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            addView(feedback, params);

            mHandler.postDelayed(() -> {
                // The parent check covers a label that has already been detached, so removal runs
                // only while it is still in a parent.
                if (feedback.getParent() != null) {
                    ((ViewGroup) feedback.getParent()).removeView(feedback);
                }
            }, 2000);

        } catch (Exception e) {
            // 忽略异常
        }
    }

    public boolean isShowWatermark() {
        return showWatermark;
    }

    /**
     * Creates the watermark on first need; otherwise it updates the text, visibility and loop in
     * place, with hiding done through GONE and a stopped loop.
     */
    private void updateWatermarkDisplay() {
        if (mWatermarkView == null) {
            if (showWatermark) {
                initWatermark();
            }
            return;
        }

        if (showWatermark) {
            mWatermarkView.setText(watermarkText);
            mWatermarkView.setVisibility(View.VISIBLE);
            startWatermarkAnimation();
        } else {
            mWatermarkView.setVisibility(View.GONE);
            stopWatermarkAnimation();
        }
    }

    /**
     * Null or empty text is ignored, so the previous watermark text stays in place.
     */
    public void setWatermarkText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.watermarkText = text;
            if (mWatermarkView != null) {
                mWatermarkView.setText(text);
            }
        }
    }

    /**
     * Goes through updateWatermarkDisplay, so turning the watermark on for the first time also
     * creates and positions its view.
     */
    public void setShowWatermark(boolean show) {
        this.showWatermark = show;
        updateWatermarkDisplay();
    }

    // 周期性检查全屏、画中画状态并同步控制栏
    private void startFullscreenMonitor() {
        // Checks fullscreen first, then picture-in-picture, then controller sync, so a
        // picture-in-picture transition seen in the same pass is stored before the sync reads
        // mIsInPipMode.
        mFullscreenCheckRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    checkFullscreenState();
                    // 画中画状态检查
                    checkPictureInPictureMode();
                    syncWithPlayerControls();
                    // Posts itself again only while the view has a parent, so removal from the
                    // hierarchy ends the chain. An exception escaping any check also skips the
                    // repost and stops the loop.
                    if (getParent() != null) {
                        mHandler.postDelayed(this, 100);
                    }
                } catch (Exception e) {
                    // 忽略异常
                }
            }
        };
        mHandler.post(mFullscreenCheckRunnable);
    }

    /**
     * Reads the private mMediaController field and calls its public isShowing. If the field or
     * method is missing, or the controller is null, the answer comes from the bottom-bar layout
     * instead.
     */
    private boolean isPlayerControlsVisible() {
        try {
            if (mIjkPlayerView != null) {
                Field mMediaControllerField = mIjkPlayerView.getClass().getDeclaredField("mMediaController");
                mMediaControllerField.setAccessible(true);
                Object mediaController = mMediaControllerField.get(mIjkPlayerView);
                if (mediaController != null) {
                    Method isShowingMethod = mediaController.getClass().getMethod("isShowing");
                    Log.d(TAG, "isPlayerControlsVisible: " + (boolean) isShowingMethod.invoke(mediaController));
                    return (boolean) isShowingMethod.invoke(mediaController);
                }
            }
        } catch (Exception e) {
            return checkControlsVisibilityByLayout();
        }
        return checkControlsVisibilityByLayout();
    }

    /**
     * Copies the player controller's shown state into mControlsVisible and redraws only on a
     * change. It is skipped in picture-in-picture mode so the GONE state set there is kept.
     */
    private void syncWithPlayerControls() {
        try {
            // 如果在画中画模式中，不同步控制栏
            if (mIsInPipMode) {
                return;
            }

            boolean playerControlsVisible = isPlayerControlsVisible();
            if (playerControlsVisible != mControlsVisible) {
                mControlsVisible = playerControlsVisible;
                updateButtonsVisibility();
            }
        } catch (Exception e) {
            Log.e(TAG, "Sync controls failed: " + e.getMessage());
        }
    }



    /**
     * Clears the picture-in-picture flag and stops the watermark ticks, which live on this view's
     * queue. It then drops every task on mHandler, including the monitor loop, pending
     * picture-in-picture steps and feedback removals.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 清理画中画状态
        mIsInPipMode = false;

        // 停止水印动画
        stopWatermarkAnimation();

        // 清理Handler中的任务
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Saves the current flags before replacing them, so showSystemUI can restore the exact prior
     * state.
     */
    private void hideSystemUI() {
        View decorView = mAttachActivity.getWindow().getDecorView();
        mOriginalSystemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Restores the saved flags when they were non-zero. Because a saved 0 can't be told apart from
     * nothing saved, that case instead clears the four hiding flags and sets LAYOUT_STABLE. Then
     * FLAG_FULLSCREEN is cleared and the decor view re-lays out after 100 ms.
     */
    private void showSystemUI() {
        View decorView = mAttachActivity.getWindow().getDecorView();
        // The saved value is never reset, so a later exit restores the flags from the most recent
        // entry.
        if (mOriginalSystemUiVisibility != 0) {
            decorView.setSystemUiVisibility(mOriginalSystemUiVisibility);
        } else {
            int uiFlags = decorView.getSystemUiVisibility();
            uiFlags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiFlags);
        }
        mAttachActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 延迟确保系统UI完全恢复
        mHandler.postDelayed(() -> {
            // 强制重新布局
            if (decorView != null) {
                decorView.requestLayout();
                decorView.invalidate();
            }
        }, 100);
    }

    /**
     * System bars come back first, then the content root loses its padding and re-lays out; an
     * exception from either step is swallowed.
     */
    private void fullyRestoreSystemUI() {
        try {
            // 1. 显示系统UI
            showSystemUI();

            // 2. 调整内容视图并重新布局
            adjustContentViewForSystemUI();

        } catch (Exception e) {
        }
    }

    // 更新视频引用
    public void updatePlayerReference(Object newVideoPlayerView, boolean isFullScreen) {
        // Resolves the same reflection chain as the init methods for a new player object, then
        // applies the fullscreen or course-type margins and shows the buttons. If the chain fails
        // partway, mVideoPlayerView already points at the new object while the inner references
        // can still be the old ones.
        try {
            Log.d(TAG, "Updating player reference, fullscreen: " + isFullScreen);
            this.mVideoPlayerView = newVideoPlayerView;

            if (mVideoPlayerView instanceof VideoPlayerView) {
                Field mPlayerViewField = mVideoPlayerView.getClass().getDeclaredField("mPlayerView");
                mPlayerViewField.setAccessible(true);
                mIjkPlayerView = mPlayerViewField.get(mVideoPlayerView);
            } else {
                mIjkPlayerView = mVideoPlayerView;
            }

            Field mVideoViewField = mIjkPlayerView.getClass().getDeclaredField("mVideoView");
            mVideoViewField.setAccessible(true);
            IjkVideoView = mVideoViewField.get(mIjkPlayerView);

            adjustLayoutForFullscreen(isFullScreen);

            // 确保按钮显示状态正确
            mControlsVisible = true;
            updateButtonsVisibility();

            Log.d(TAG, "Successfully updated player references for fullscreen: " + isFullScreen);

        } catch (Exception e) {
        }
    }

    /**
     * Restarts the monitor loop that onDetachedFromWindow removed from mHandler, so polling
     * resumes when the view is attached again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFullscreenCheckRunnable != null) {
            mHandler.post(mFullscreenCheckRunnable);
        }
    }

    /**
     * Refreshes URL-derived state, sends the currently selected speed to the player again, and
     * creates or restarts the watermark when the new URL enables it.
     */
    public void onVideoSwitched(String newUrl) {
        onVideoUrlChanged(newUrl);
        applyPlaybackSpeed(mSpeedOptions[mCurrentSpeedIndex]);
        if (showWatermark && mWatermarkView == null) {
            initWatermark();
        } else if (showWatermark && mWatermarkView != null) {
            startWatermarkAnimation();
        }
    }

    /**
     * Sends the speed as a string, so 1.5f becomes "1.5", and leaves both the index and the label
     * unchanged.
     */
    private void applyPlaybackSpeed(float speed) {
        try {
            if (mVideoPlayerView != null) {
                Method playbackRateMethod = mVideoPlayerView.getClass().getMethod("playbackRate", String.class);
                playbackRateMethod.invoke(mVideoPlayerView, String.valueOf(speed));
            }
        } catch (Exception e) {
        }
    }
}
