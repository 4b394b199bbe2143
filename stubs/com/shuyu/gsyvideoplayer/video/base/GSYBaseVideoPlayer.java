package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * Stand-in for GSYVideoPlayer's player view (video engine and renderer, which this host does not
 * have). It inflates the subclass's layout and finds the library's views there by their ids
 * ("thumb" RelativeLayout, "fullscreen" ImageView, "start", "progress" SeekBar, "layout_top",
 * "layout_bottom"), making a thumb layer and a fullscreen button when the layout has none. It
 * keeps the play state (normal, preparing, playing, paused) and the position, reports it through
 * VideoAllCallBack, shows the cover while no frame is drawn, and opens a window fullscreen copy
 * made with the subclass's (Context, Boolean) constructor. Nothing is decoded: the length stays
 * unknown (0) and the position moves only by seeking.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    /** Whether the top and bottom bars show once the player is set up. */
    protected boolean isShowControlView;
    protected String mUrl;
    protected String mTitle;
    protected long mCurrentPosition;
    protected float mSpeed = 1f;
    protected int mDismissControlTime = 2500;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected String mPlayTag = "";
    protected int mPlayPosition;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ImageView mFullscreenButton;
    protected View mStartButton;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected VideoAllCallBack mVideoAllCallBack;

    /** For a fullscreen copy, the player it was made from. */
    private GSYBaseVideoPlayer mOrigin;
    private final Runnable hideControls = () -> showControls(false);

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        View thumb = findLibraryView("thumb");
        if (thumb instanceof RelativeLayout) {
            mThumbImageViewLayout = (RelativeLayout) thumb;
        } else {
            mThumbImageViewLayout = new RelativeLayout(context);
            addView(mThumbImageViewLayout, 0, new LayoutParams(-1, -1));
        }
        View fullscreen = findLibraryView("fullscreen");
        if (fullscreen instanceof ImageView) {
            mFullscreenButton = (ImageView) fullscreen;
        } else {
            mFullscreenButton = new ImageView(context);
            addView(mFullscreenButton, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        }
        mStartButton = findLibraryView("start");
        mTopContainer = findLibraryView("layout_top");
        mBottomContainer = findLibraryView("layout_bottom");
        View progress = findLibraryView("progress");
        if (progress instanceof SeekBar) {
            ((SeekBar) progress).setOnSeekBarChangeListener(this);
        }
        setOnClickListener(this);
        mThumbImageViewLayout.setOnClickListener(this);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                GSYVideoManager.backFromWindowFull(getContext());
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        showControls(isShowControlView);
    }

    private View findLibraryView(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        mCurrentPosition = 0;
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        return true;
    }

    /** Becomes the playing player (the one playing before is stopped), then is prepared. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        GSYBaseVideoPlayer playing = GSYVideoManager.instance().listener();
        if (playing != null && playing != this) {
            playing.onCompletion();
        }
        GSYVideoManager.instance().setListener(this);
        mCurrentState = CURRENT_STATE_PREPAREING;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCurrentState == CURRENT_STATE_PREPAREING) {
                onPrepared();
            }
        });
    }

    public void onPrepared() {
        mCurrentState = CURRENT_STATE_PLAYING;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        showControls(true);
    }

    /** Playback ended or was released: back to the cover, at the start. */
    public void onCompletion() {
        mCurrentState = CURRENT_STATE_NORMAL;
        mCurrentPosition = 0;
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
        }
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.releaseAllVideos();
        }
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    public boolean isInPlayingState() {
        return mCurrentState != CURRENT_STATE_NORMAL;
    }

    /** The video's length in ms; 0 means unknown, as it always is without an engine. */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPositionWhenPlaying() {
        return mCurrentPosition;
    }

    public void seekTo(long position) {
        mCurrentPosition = Math.max(position, 0);
    }

    public void setSpeed(float speed, boolean soundTouch) {
        mSpeed = speed;
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setSpeed(speed, soundTouch);
        }
    }

    public void setLooping(boolean looping) {
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(-1, -1));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        showFullscreenIcon();
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        showFullscreenIcon();
    }

    private void showFullscreenIcon() {
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    // Settings for touch gestures, rotation, the pause frame and the fullscreen animation: the
    // stand-in has no sensor, gesture handling or frames, so they are accepted and have no effect.
    public void setShowPauseCover(boolean showPauseCover) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    /**
     * Shows a copy of this player over the activity's content, in the same state, and makes it
     * the playing one; null when the context has no activity or the class has no (Context,
     * Boolean) constructor.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return null;
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        full.mOrigin = this;
        copyState(this, full);
        full.showFullscreenIcon();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(-1, -1));
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(full);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Closes this fullscreen copy and hands its state back to the player it was made from. */
    public void onBackFullscreen() {
        if (mOrigin == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        copyState(this, mOrigin);
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(mOrigin);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, mOrigin);
        }
    }

    private static void copyState(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCurrentState = from.mCurrentState;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mSpeed = from.mSpeed;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Shows or hides the top and bottom bars; shown bars hide again after the dismiss time while playing. */
    protected void showControls(boolean show) {
        removeCallbacks(hideControls);
        setViewShowState(mTopContainer, show ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, show ? VISIBLE : INVISIBLE);
        onUIStatusViewShow(show);
        if (show && mCurrentState == CURRENT_STATE_PLAYING) {
            postDelayed(hideControls, mDismissControlTime);
        }
    }

    /** Told each time the bars are shown or hidden. */
    protected void onUIStatusViewShow(boolean isShow) {
    }

    /** Whether starting must first ask, as on a mobile network; this host has none. */
    protected boolean isShowNetConfirm() {
        return false;
    }

    /** Called by a renderer when its surface is ready; this host has no renderer. */
    public void onSurfaceAvailable(Surface surface) {
    }

    /** Called by a renderer when a frame is drawn; this host has no renderer. */
    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton || (v == mThumbImageViewLayout && mCurrentState == CURRENT_STATE_NORMAL)) {
            clickStart(v == mStartButton);
        } else {
            boolean show = mTopContainer != null && mTopContainer.getVisibility() != VISIBLE
                    || mBottomContainer != null && mBottomContainer.getVisibility() != VISIBLE;
            showControls(show);
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickBlankFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
                }
            }
        }
    }

    private void clickStart(boolean fromStartIcon) {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_NORMAL) {
            if (TextUtils.isEmpty(mUrl)) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                }
                return;
            }
            if (mVideoAllCallBack != null) {
                if (fromStartIcon) {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStartThumb(mUrl, mTitle, this);
                }
            }
            if (isShowNetConfirm()) {
                new AlertDialog.Builder(getContext())
                        .setMessage("当前为移动网络，是否继续播放？")
                        .setPositiveButton("继续", (dialog, which) -> startPlayLogic())
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                startPlayLogic();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (getDuration() > 0) {
            seekTo(seekBar.getProgress() * getDuration() / seekBar.getMax());
        }
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mUrl, mTitle, this);
            }
        }
    }
}
