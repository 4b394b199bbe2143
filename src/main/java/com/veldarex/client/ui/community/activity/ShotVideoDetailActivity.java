/*
 * Shows short-video posts as a full-screen vertical pager and plays one at a time through the
 * shared GSYVideoManager. The screen opens with the single post passed to start(), asks the
 * presenter for page 1 and appends each loaded page. Starting the third-from-last post requests
 * the next page. Playback progress arrives on the main thread as VideoProgressEvent; it drives the
 * seek bar and is saved through the presenter when the page changes, a video ends or the user goes
 * back. Presenter results for likes, follows and comments come back through the contract methods,
 * and the comment ones are forwarded to a CommentDialog made on first use.
 */
package com.veldarex.client.ui.community.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.VideoProgressEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.videoview.JZUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.community.CommentReplyBean;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityCommentBean;
import com.veldarex.client.ui.community.adapter.ShotVideoDetailAdapter;
import com.veldarex.client.ui.community.adapter.ShotVideoDetailViewHolder;
import com.veldarex.client.ui.community.contract.ShotVideoDetailContract;
import com.veldarex.client.ui.community.presenter.ShotVideoDetailPresenter;
import com.veldarex.client.ui.community.widgets.CommentDialog;
import com.veldarex.client.ui.community.widgets.RecyclerViewOnTouchListener;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.utils.cache.PreloadManager;
import com.veldarex.client.widgets.VerticalViewPager;
import com.veldarex.client.widgets.like.LikeButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the contract's view, receiving presenter results, and as the adapter's listener,
 * receiving taps and seek-bar changes from each page's controls.
 */
public class ShotVideoDetailActivity extends BaseActivity<ShotVideoDetailPresenter> implements ShotVideoDetailContract.View,
        ShotVideoDetailAdapter.OnShotVideoAdapterListener {
    /**
     * Its child views carry the holders that getHolder looks up through their tags.
     */
    private VerticalViewPager viewPager;
    /**
     * Paused and resumed as the pager scrolls, asked for play URLs in startVideo and cleared in
     * onDestroy.
     */
    private PreloadManager preloadManager;
    /**
     * Last page number requested from the presenter; it starts at 1 and only grows, in startVideo.
     */
    private int page = 1;
    private FrameLayout titleBar;
    private ShotVideoDetailAdapter adapter;
    /**
     * Passed to the adapter in initRefresh; new posts are appended here and the adapter is then
     * notified.
     */
    private List<CommunityBean> beans;
    /**
     * Null until the first comment tap; every comment result callback below dereferences it.
     */
    private CommentDialog commentDialog;
    /**
     * Loaded from the application context when the activity object is built, so one drawable
     * instance is reused by every floating heart.
     */
    private Drawable heartDrawable = BaseApplication.getContext().getDrawable(R.drawable.icon_dt);
    /**
     * Intent extra key under which start() stores one CommunityBean and initIntentData() reads it
     * back.
     */
    private static final String EXTRA_BEAN_LIST = "list" + ShotVideoDetailActivity.class.getName();
    private ImageView startIcon;//开始播放按钮
    /**
     * Index in beans of the page being played; it is -1 until playAt first runs, and getHolder
     * returns null for it then.
     */
    private int curPos = -1;
    /**
     * Latest progress from VideoProgressEvent, used as a percentage: 100 means the video ended,
     * and the seek-bar math divides it by 100.
     */
    private int progress;
    /**
     * Latest playback position from VideoProgressEvent; saveAndExit saves only when it is above
     * 3000 and then resets it to 0.
     */
    private long position;
    /**
     * Id of the post whose progress was last sent, so the same post is not saved twice in a row,
     * for example when it replays after ending.
     */
    private int lastSavedId = -1;
    /**
     * Set only by handleBackPress; once it is true, saveAndExit or onVideoProgressSaved ends the
     * activity.
     */
    private boolean exitRequested;
    private RelativeLayout rootLayout; //存放爱心图标的父容器

    @Override
    public void initIntentData() {
        super.initIntentData();
        Bundle bundle = getIntent().getExtras();
        // beans starts with the single post passed to start(); posts fetched later are appended
        // after it in onVideoPageLoaded().
        CommunityBean communityBean = (CommunityBean) bundle.getSerializable(ShotVideoDetailActivity.EXTRA_BEAN_LIST);
        beans = new ArrayList<>();
        if (communityBean != null) {
            beans.add(communityBean);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        preloadManager = PreloadManager.getInstance(ShotVideoDetailActivity.this);
        StatusBarUtil.setImmersionMode(activity);
        titleBar = (FrameLayout) findViewById(R.id.fl_title_bar);
        viewPager = (VerticalViewPager) findViewById(R.id.vp);
        viewPager.setCurrentItem(0);
        startIcon = findViewById(R.id.start);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        // The title bar grows by the status bar height so its content sits below the status bar in
        // immersion mode: with a 72 px status bar at density 3, the height is 72 + 120 = 192 px
        // and the top padding is 72 + 15 = 87 px.
        int height = StatusBarUtil.getStatusBarHeight(activity);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.height = height + DensityUtil.dip2px(getContext(), 40);
        titleBar.setLayoutParams(layoutParams);
        titleBar.setPadding(0, height + DensityUtil.dip2px(getContext(), 5), 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        initExtra();
        // Only the opening post is reported to playVideo, and only when one was passed in.
        if (presenter != null && beans.size() > 0)
            presenter.playVideo(beans.get(0).getId());
        // Page 1 is requested here; its posts arrive in onVideoPageLoaded and are appended after
        // the opening post.
        presenter.loadVideoPage(page);
        // RecyclerViewOnTouchListener splits taps on the pager into double taps, which like the
        // post and draw a heart, and single taps, which toggle pause.
        viewPager.setOnTouchListener(new RecyclerViewOnTouchListener(getContext(), new RecyclerViewOnTouchListener.OnClickListener() {
            @Override
            public void onDoubleClick(MotionEvent motionEvent) {
                // The range check below stops a double tap that comes before the first playAt,
                // while curPos is -1, from indexing beans.
                LogUtil.d(TAG, "onDoubleClick");
                //双击屏幕 如果未点过赞 就点赞 如果点过了就不再发送请求
                if (curPos >= 0 && curPos < beans.size()) {
                    CommunityBean communityBean = beans.get(curPos);
                    // The heart below is drawn on every double tap, whether or not a like request
                    // is sent.
                    if (!communityBean.isZan()) {
                        if (presenter != null) {
                            presenter.likePost(communityBean.getId(), true);
                        }
                    }
                    //获取点击位置，生成红心
                    float curX = motionEvent.getX();
                    float curY = motionEvent.getY();
                    showHeartAt(curX, curY);
                }
            }

            @Override
            public void onSingleClick(int curX, int curY) {
                //单击屏幕 暂停或者开始
                LogUtil.d(TAG, "onSingleClick");
                // startIcon is visible only after a single-tap pause, so its visibility serves as
                // the paused flag; isRestart true resumes the shared player instead of reloading
                // the URL.
                if (startIcon.getVisibility() == View.VISIBLE) {
                    playAt(curPos, true);
                } else {
                    startIcon.setVisibility(View.VISIBLE);
                    pauseAt(curPos, true);
                }
            }
        }));

        // Posted so it runs after initView returns, by which time initRefresh has set the adapter;
        // if no page view carries a holder yet, playAt only sets curPos to 0.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                playAt(0, false);
            }
        });
        initRefresh();//初始化ViewPager
    }

    /**
     * 生成随机的心形
     *
     * @param x 点击位置横坐标
     * @param y 点击位置纵坐标
     */
    private void showHeartAt(float x, float y) {
        //红心在屏幕生成位置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(heartDrawable.getIntrinsicWidth(), heartDrawable.getIntrinsicHeight());
        // Centres the heart horizontally on the tap and puts its bottom edge at the tap: a 100×90
        // drawable tapped at (300, 500) gets a left margin of 250 and a top margin of 410.
        layoutParams.leftMargin = (int) (x - heartDrawable.getIntrinsicWidth() / 2);
        layoutParams.topMargin = (int) (y - heartDrawable.getIntrinsicHeight());

        //生成一个imageview随机旋转一定的角度
        ImageView imageView = new ImageView(getContext());
        // The MATRIX scale type is what makes the rotation matrix set below apply to the drawable.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        // postRotate without a pivot turns the drawable about its top-left corner.
        matrix.postRotate(randomRotation());
        imageView.setImageMatrix(matrix);

        imageView.setImageDrawable(heartDrawable);
        imageView.setLayoutParams(layoutParams);
        rootLayout.addView(imageView);

        //从大到小的变化动画 and fade out 动画
        AnimatorSet animatorSet = createScaleAnimator(imageView);
        // The scale set runs first for 100 ms; its end listener starts this fade set, whose own
        // end listener removes the view, so each heart leaves the layout about 600 ms after the
        // tap.
        final AnimatorSet animatorSet2 = createFadeAnimator(imageView);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);// fade out动画启动
                animatorSet2.start();
            }
        });
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rootLayout.removeView(imageView);//动画结束 将imageView移除
            }
        });
    }

    /**
     * 红心缩放放大动画
     */
    private AnimatorSet createScaleAnimator(ImageView target) {
        // Starts 20% larger and settles to normal size, giving a quick pop over 100 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.2f, 1f);

        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(scaleX, scaleY);
        scaleAnimator.setDuration(100);

        return scaleAnimator;
    }

    /**
     * 红心渐变缩失动画
     */
    private AnimatorSet createFadeAnimator(ImageView target) {
        // Over 500 ms the heart fades to 10% opacity, doubles in size and rises 150 px, all at the
        // same time.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1f, 0.1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 2f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", 0f, -150f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY, translationY);
        animatorSet.setDuration(500);

        return animatorSet;
    }

    /**
     * 红心随机旋转角度（左右10度）
     */
    private float randomRotation() {
        // nextInt(20) yields 0 to 19, so the angle runs from -10 to 9 degrees.
        return new Random().nextInt(20) - 10;
    }

    /**
     * Returns the shared player's duration, or 0 if the call throws; the seek math then turns
     * every position into 0.
     */
    public long getVideoDuration() {
        try {
            return GSYVideoManager.instance().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void initRefresh() {
        // Keeps four pages on each side of the current one alive, so the holders near curPos stay
        // children of the pager for getHolder.
        viewPager.setOffscreenPageLimit(4);
        adapter = new ShotVideoDetailAdapter(beans);
        adapter.setListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private boolean scrollingBack;
            // Holds the page index at the moment a drag began, despite its name; onPageScrolled
            // compares against it.
            private int lastState;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    lastState = viewPager.getCurrentItem();
                }
                // Preloading pauses while the pager is dragging or settling and resumes once it is
                // idle, in both cases around curPos and in the current scroll direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    preloadManager.resumePreload(curPos, scrollingBack);
                } else {
                    preloadManager.pausePreload(curPos, scrollingBack);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // ViewPager reports the left-hand page of the visible pair. Dragging forward from
                // page 5 reports 5 and returns early; dragging back reports 4, which is below 5,
                // so scrollingBack becomes true.
                if (position == lastState) return;
                scrollingBack = position < lastState;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the current page changes nothing.
                if (position == curPos) return;
                // saveAndExit must run before playAt, because playAt overwrites curPos and
                // saveAndExit saves for the post at curPos.
                saveAndExit();//页面变化 说明要移除了 先保存播放记录，退出播放
                playAt(position, false);
            }
        });
    }

    private void saveAndExit() {
        LogUtil.d(TAG, "mCurPos:" + curPos);
        LogUtil.d(TAG, "mCurTime:" + position);
        LogUtil.d(TAG, "mCurSaveId:" + lastSavedId);
        //如果视频播放长度大于3s就添加播放记录
        if (presenter != null && position > 3000 && curPos >= 0 && curPos < beans.size() && lastSavedId != beans.get(curPos).getId()) {
            // Example: leaving post 7 at position 4500 while lastSavedId is -1 saves it and sets
            // lastSavedId to 7; leaving post 7 again later saves nothing. When a save is sent on
            // exit, finishing is left to onVideoProgressSaved.
            lastSavedId = beans.get(curPos).getId();
            presenter.saveVideoProgress(beans.get(curPos).getId(), progress);
        } else {
            // Reached when nothing was saved, so a back press finishes the activity at once.
            if (exitRequested) {
                finish();
            }
        }
        // Reset so the next video's events start from zero and a repeated call can't pass the 3000
        // check with stale values.
        position = 0;
        progress = 0;
    }

    @Override
    public void onVideoPageLoaded(List<CommunityBean> communityBeans) {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        // The post the screen opened with is already its first page: it is not added again.
        for (CommunityBean bean : communityBeans) {
            // Only the opening post's id is checked, and other posts are appended as they come;
            // beans.isEmpty() covers a screen opened without a post.
            if (beans.isEmpty() || bean.getId() != beans.get(0).getId()) {
                beans.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back goes through handleBackPress instead of super, so the activity ends only once the
        // progress save is settled.
        handleBackPress();
    }

    /**
     * Logs an analytics event with the post id, then starts this screen with the post as its only
     * extra.
     */
    public static void start(Context context, CommunityBean bean) {
        MobclickAgent.onEvent(BaseApplication.getContext(), "Community_Video_ID", "视频id：" + bean.getId());
        Intent intent = new Intent(context, ShotVideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BEAN_LIST, bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void initExtra() {
    }

    @Override
    public ShotVideoDetailPresenter createPresenter() {
        return new ShotVideoDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shot_video_detail;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending preloads, releases every GSY player and clears the comment dialog's
        // cached views if a dialog was made.
        preloadManager.removeAllPreloadTask();
        GSYVideoManager.releaseAllVideos();
        if (commentDialog != null) {
            commentDialog.clearViewCache();
        }
    }

    /**
     * 播放进度回调 播放完成后保存播放记录并重新播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoProgressEvent progressEvent) {
        // Progress and position are stored before the holder lookup, so saveAndExit sees them even
        // when no page view is found.
        progress = progressEvent.getProgress();
        position = progressEvent.getPosition();
        ShotVideoDetailViewHolder viewHolder = getHolder(curPos);
        if (viewHolder == null) {
            return;
        }
        if (viewHolder.getSeekBar() != null) {
            viewHolder.getSeekBar().setProgress(progressEvent.getProgress());
        }
        // Looping is turned off in startVideo, so the end is handled here: the play count is
        // raised, progress is saved and the same page is reloaded from the start.
        if (progress == 100) {
            if (presenter != null) {
                presenter.addPlayNum(beans.get(curPos).getId());
            }
            saveAndExit();
            playAt(curPos, false);
        }

    }

    public void playAt(int position, boolean isRestart) {
        LogUtil.d(TAG, "onListPlay");
        // curPos is set before the holder lookup, so it moves to the new page even when that
        // page's view isn't found yet.
        curPos = position;
        ShotVideoDetailViewHolder viewHolder = getHolder(position);
        if (viewHolder == null) {
            return;
        }
        // Hides the paused marker that onSingleClick checks to choose between pausing and
        // resuming.
        startIcon.setVisibility(View.GONE);

        SoicalGSYVideoPlayer videoPlayer = viewHolder.getVideoPlayer();

        if (viewHolder.getBottomLayout() != null) {
            viewHolder.getBottomLayout().setVisibility(View.VISIBLE);
        }
        if (viewHolder.getRightLayout() != null) {
            viewHolder.getRightLayout().setVisibility(View.VISIBLE);
        }
        if (viewHolder.getProgressTxLayout() != null) {
            viewHolder.getProgressTxLayout().setVisibility(View.GONE);
        }
        // isRestart resumes whatever the shared manager has loaded, after a tap pause or a seek;
        // otherwise startVideo loads this page's URL anew.
        if (isRestart) {
            GSYVideoManager.instance().start();
        } else {
            startVideo(position, videoPlayer);
        }
    }

    /**
     * With isPlay true (a tap pause) the side and bottom layouts stay visible and the progress
     * text is hidden; with false (a seek drag) the layouts are hidden and the progress text is
     * shown. The shared player is paused in both cases.
     */
    public void pauseAt(int position, boolean isPlay) {
        LogUtil.d(TAG, "onListPause");
        ShotVideoDetailViewHolder viewHolder = getHolder(position);
        if (viewHolder == null) {
            return;
        }
        if (viewHolder.getBottomLayout() != null) {
            if (isPlay) {
                viewHolder.getBottomLayout().setVisibility(View.VISIBLE);
            } else {
                viewHolder.getBottomLayout().setVisibility(View.GONE);
            }
        }
        if (viewHolder.getRightLayout() != null) {
            if (isPlay) {
                viewHolder.getRightLayout().setVisibility(View.VISIBLE);
            } else {
                viewHolder.getRightLayout().setVisibility(View.GONE);
            }
        }
        if (viewHolder.getProgressTxLayout() != null) {
            if (isPlay) {
                viewHolder.getProgressTxLayout().setVisibility(View.GONE);
            } else {
                viewHolder.getProgressTxLayout().setVisibility(View.VISIBLE);
            }
        }
        GSYVideoManager.onPause();
    }

    private void startVideo(int position, SoicalGSYVideoPlayer soicalGSYVideoPlayer) {
        if (beans.isEmpty()) {
            return;
        }
        if (soicalGSYVideoPlayer == null) return;
        // Looping is off; onMessageEvent replays the video itself once progress reaches 100.
        soicalGSYVideoPlayer.setLooping(false);
        // The next page is requested when the third-from-last post starts: with 10 posts, starting
        // index 7 asks for page 2 if page was 1. This runs before the URL checks, so a post
        // without a video still triggers it.
        if (position == beans.size() - 3) {
            ++page;
            if (presenter != null) {
                presenter.loadVideoPage(page);
            }

        }
        if (beans.get(position).getVideo() == null) return;
        String mLastVideoUrl = beans.get(position).getVideo().getUrl();
        if (TextUtils.isEmpty(mLastVideoUrl)) {
            return;
        }
        LogUtil.d(TAG, "mLastVideoUrl:" + mLastVideoUrl);
        // The player loads the URL that PreloadManager.getPlayUrl returns for the post's video
        // URL, not the raw URL.
        mLastVideoUrl = PreloadManager.getInstance(this).getPlayUrl(beans.get(position).getVideo().getUrl());
        LogUtil.d(TAG, "mLastVideoUrl:" + mLastVideoUrl);
        NormalVideoInitHelper helper = new NormalVideoInitHelper();
        // Portrait or square videos (height at least width, e.g. 720×1280) use SCREEN_TYPE_FULL;
        // landscape ones use SCREEN_TYPE_DEFAULT.
        if (beans.get(position).getVideo().getHeight() >= beans.get(position).getVideo().getWith()) {
            helper.configureStandardPlayer(soicalGSYVideoPlayer, getContext(), false, GSYVideoType.SCREEN_TYPE_FULL);
        } else {
            helper.configureStandardPlayer(soicalGSYVideoPlayer, getContext(), false, GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        soicalGSYVideoPlayer.initFullLayout(getContext());
        soicalGSYVideoPlayer.setUp(mLastVideoUrl, true, "");
        soicalGSYVideoPlayer.startPlayLogic();
    }

    /**
     * 滚动进度条时触发
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtil.d(TAG, "onProgressChanged");
        // Only user drags update the time labels; the setProgress calls made from onMessageEvent
        // arrive with fromUser false.
        if (fromUser) {
            ShotVideoDetailViewHolder viewHolder = getHolder(curPos);
            if (viewHolder == null) {
                return;
            }
            if (viewHolder.getCurrentTimeView() != null) {
                //设置当前视频的播放时长信息
                long duration = getVideoDuration();
                // Progress is a percentage of the duration: 40 on a 30000 ms video shows the time
                // for 12000 ms. The int-times-long product is computed as a long.
                long progress2 = progress * duration / 100;
                viewHolder.getCurrentTimeView().setText(JZUtils.stringForTime(progress2));
            }
            if (viewHolder.getTotalTimeView() != null) {
                //设置当前视频的总长信息
                long duration = getVideoDuration();
                viewHolder.getTotalTimeView().setText(JZUtils.stringForTime(duration));
            }
        }
    }

    /**
     * 按住进度条时触发
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.d(TAG, "onStartTrackingTouch");
        // Pausing with isPlay false hides the overlays and shows the progress text layout while
        // the thumb is held.
        pauseAt(curPos, false);
    }

    /**
     * 松开进度条时触发
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks the shared player to the thumb's share of the duration, e.g. 25 on a 60000 ms
        // video seeks to 15000, then resumes with isRestart true so the loaded video is not
        // reloaded.
        LogUtil.d(TAG, "onStopTrackingTouch");
        //获取当前进度条的进度
        int curProgress = seekBar.getProgress();
        //获取总进度
        long duration = getVideoDuration();
        //设置当前应该的播放位置
        long seekTime = curProgress * duration / 100;
        //快进 or 快退至指定位置
        GSYVideoManager.instance().seekTo(seekTime);
        //播放
        playAt(curPos, true);
    }

    @Override
    public void onLoadReplyListSuccess(List<CommentReplyBean> commentReplyBeans) {
        // This and the other comment callbacks dereference commentDialog, which is assigned only
        // in showCommentDialog.
        commentDialog.onRepliesLoaded(commentReplyBeans);
    }

    @Override
    public void onVideoProgressSaved() {
        // Ends the screen after the save that a back press sent; saves sent on page changes leave
        // it open.
        if (exitRequested) {
            finish();
        }
    }

    @Override
    public void onLoadCommentPageSuccess(List<CommunityCommentBean> beans) {
        commentDialog.onCommentsLoaded(beans);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Players are released whenever the screen pauses, so onResume reloads the video instead
        // of resuming it.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current page through startVideo; while curPos is still -1, getHolder returns
        // null and nothing plays here.
        playAt(curPos, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCommentDeleted(int position) {
        commentDialog.onCommentDeleted(position);
    }

    @Override
    public void onCommentLiked(int position) {
        commentDialog.onCommentLikeChanged(position);
    }

    @Override
    public void onReplyLiked(int position) {
        commentDialog.onReplyLikeChanged(position);
    }

    @Override
    public void onReplyDeleted(int position) {
        commentDialog.onReplyDeleted(position);
    }

    @Override
    public void onFollowClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        //关注
        if (bean.isFollow()) {
            //取消关注 弹出弹窗 二次确认
            ShowPopWinowUtil.showAlrtPopup(getContext(), rootLayout, getString(R.string.follow_dialog_title)
                    , getString(R.string.follow_dialog_tip)
                    , getString(R.string.follow_dialog_bt_1)
                    , getString(R.string.follow_dialog_bt_2)
                    , new ShowPopWinowUtil.OnDialogButtonClickListener() {
                        // Only the cancel button's callback sends followUser; the commit button
                        // does nothing.
                        @Override
                        public void onCancelButtonClick() {
                            if (presenter != null) {
                                presenter.followUser(bean.getUid());
                            }
                        }

                        @Override
                        public void onCommitButtonClick() {

                        }
                    });
        } else {
            //添加关注
            if (presenter != null) {
                // The same followUser call serves both following and unfollowing;
                // onFollowUserSuccess decides which one happened from the current flag.
                presenter.followUser(bean.getUid());
            }
        }
    }

    @Override
    public void onFollowUserSuccess() {
        // Flips the flag of the post at curPos, not of the bean the click came with, and picks the
        // toast from the old value.
        if (curPos >= 0 && curPos < beans.size()) {
            CommunityBean bean = beans.get(curPos);
            if (bean.isFollow()) {
                bean.setIsFollow(0);
                showToast(getString(R.string.follow_un_success_toast));
            } else {
                bean.setIsFollow(1);
                showToast(getString(R.string.follow_success_toast));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The current video's author was followed or unfollowed on their home page: its flag follows.
     */
    public void refreshFollowState() {
        if (curPos >= 0 && curPos < beans.size()) {
            CommunityBean bean = beans.get(curPos);
            // Flips the flag of the post at curPos the same way onFollowUserSuccess does, but
            // shows no toast.
            bean.setIsFollow(bean.isFollow() ? 0 : 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFollowUserFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onLikePostSuccess(boolean isZan) {
        // Only calls with isZan true update the view; false returns without any change.
        if (!isZan) {
            return;
        }
        ShotVideoDetailViewHolder viewHolder = getHolder(curPos);
        if (viewHolder == null) {
            return;
        }
        // getHolder returned non-null, so curPos is within beans here.
        CommunityBean bean = beans.get(curPos);
        // Toggles the flag and the count together: a liked post with a count of 1 becomes unliked
        // with 0.
        if (bean.isZan()) {
            bean.setIsZan(0);
            bean.setZanCount(bean.getZanCount() - 1);
        } else {
            bean.setIsZan(1);
            bean.setZanCount(bean.getZanCount() + 1);
        }
        TextView textView = viewHolder.getZanCountView();
        if (textView != null) {
            // A count of zero or less shows the placeholder string instead of a number.
            if (bean.getZanCount() <= 0) {
                textView.setText(R.string.community_comment_details_zan);
            } else {
                textView.setText(StringUtils.getSimpleCount(bean.getZanCount()));
            }
        }
        LikeButton likeButton = viewHolder.getLikeButton();
        if (likeButton != null) {
            likeButton.setLiked(bean.isZan());
            likeButton.playAnimation();
        }
    }

    @Override
    public void onCommentAdded(CommunityCommentBean communityCommentBean) {
        commentDialog.onCommentPosted(communityCommentBean);
    }

    @Override
    public void onCommentReplied(CommentReplyBean commentReplyBean, int position) {
        commentDialog.onReplyPosted(commentReplyBean, position);
    }

    @Override
    public void onPostReplySuccess(CommentReplyBean commentReplyBean) {
        commentDialog.onDetailReplyPosted(commentReplyBean);
    }

    @Override
    public void onLikePostFail(String info) {
        showToast(info);
    }

    @Override
    public void onAddCommentFail(String info) {
        commentDialog.showCommentPostError(info);
    }

    @Override
    public void onLoadCommentPageFail(String info) {
        commentDialog.showCommentLoadError(info);
    }

    @Override
    public void onReplyToCommentFail(String info) {
        commentDialog.showReplyPostError(info);
    }

    @Override
    public void onLoadReplyListFail(String s) {
        commentDialog.showReplyLoadError(s);
    }

    @Override
    public void onPostReplyFail(String s) {
        commentDialog.showCommentError(s);
    }

    @Override
    public void handleBackPress() {
        // The flag is set before saveAndExit so that either branch there, or the later onVideoProgressSaved()
        // callback, ends the activity.
        exitRequested = true;
        saveAndExit();
    }

    @Override
    public void onDeleteCommentFail(String s) {
        commentDialog.showCommentDeleteError(s);
    }

    @Override
    public void onLikeCommentFail(String s) {
        commentDialog.showLikeError(s);
    }

    @Override
    public void onLikeReplyFail(String s) {
        commentDialog.showReplyLikeError(s);
    }

    @Override
    public void onDeleteReplyFail(String s) {
        commentDialog.showReplyDeleteError(s);
    }

    private ShotVideoDetailViewHolder getHolder(int curPos) {
        // Both range checks use the argument, but the loop matches holders against the field
        // curPos; every caller passes curPos or, in playAt, a value just stored into it.
        if (curPos >= beans.size()) {
            return null;
        }
        if (curPos < 0) {
            return null;
        }
        ShotVideoDetailViewHolder holder = null;
        int viewPagerCount = viewPager.getChildCount();
        for (int index = 0; index < viewPagerCount; index++) {
            View viewPagerChild = viewPager.getChildAt(index);
            if (viewPagerChild != null) {
                // Each child's tag must be a ShotVideoDetailViewHolder, or the cast throws.
                holder = (ShotVideoDetailViewHolder) viewPagerChild.getTag();
                if (holder != null && holder.position == this.curPos) {
                    return holder;
                }
            }
        }
        return null;
    }

    @Override
    public void onLikeClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        //点赞
        if (presenter != null) {
            // Button likes pass false here, while double-tap likes in initView pass true.
            presenter.likePost(bean.getId(), false);
        }
    }

    @Override
    public void onShareClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        trackEvent("Community_video_sharing", "视频id：" + bean.getId());
        // The share title uses the nickname, falling back to the uid and then to an empty string.
        String name = "";
        if (!TextUtils.isEmpty(bean.getNikeName())) {
            name = bean.getNikeName();
        } else if (!TextUtils.isEmpty(bean.getUid())) {
            name = bean.getUid();
        }
        // The share image is the post's first picture; failing that, a still frame requested by a
        // query appended to the video URL; failing that, this fixed image.
        String imageUrl = "http://cdn.example/jp/1572318478372/1572318478372.png";
        if (bean.getListPic() != null && bean.getListPic().size() > 0) {
            imageUrl = bean.getListPic().get(0).getImageUrl();
        } else if (bean.getVideo() != null && !TextUtils.isEmpty(bean.getVideo().getUrl())) {
            String url = bean.getVideo().getUrl();
            imageUrl = url + "?vframe/jpg/offset/1";
        }
        ShowPopWinowUtil.showShareLink(this, Constants.SHARE_DYNAMIC_URL + bean.getId()
                , getString(R.string.community_topic_detail_share, name)
                , !TextUtils.isEmpty(bean.getContent()) ? bean.getContent() : ""
                , imageUrl);
    }

    @Override
    public void onTopicClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        TopicDetailActivity.start(getContext(), bean.getTid());
    }

    @Override
    public void onCommentClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        //评论
        trackEvent("Community_video_review", "视频id：" + bean.getId());
        showCommentDialog(bean);
    }

    @Override
    public void onAvatarClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        PersonalHomepageActivity.launch(getContext(), bean.getUid());
    }

    @Override
    public void onDescClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        CommunityDynamicDetailActivity.launch(getContext(), bean.getId());
    }

    private void showCommentDialog(CommunityBean bean) {
        // A new dialog is made when none exists yet, or when presenter is null.
        if (commentDialog == null || presenter == null) {
            commentDialog = new CommentDialog(ShotVideoDetailActivity.this);
        }
        // The dialog is shown before updateView hands it the post and presenter; because one
        // dialog is reused across posts, each open rebinds it to the tapped post.
        commentDialog.show(getSupportFragmentManager(), "");
        commentDialog.updateView(bean, presenter);
        commentDialog.setCancelable(true);
    }
}
