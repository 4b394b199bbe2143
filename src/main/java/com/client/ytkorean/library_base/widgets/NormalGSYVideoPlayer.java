/*
 * Wraps the standard GSY player with its own control layout, an RTSP-over-TCP option, a sized
 * inline height, 15-second skip buttons, a speed settings sheet and an image ad that slides in
 * once playback passes a set point. init wires every control and registers the view as its own
 * VideoAllCallBack. Through that callback, onPrepared applies the speed saved under
 * DUB_VIDEO_SPEED, which the speed sheet both writes and applies. The ad appears only while
 * iv_video_ad is GONE, the state setAdInfo puts it in. Start-icon clicks and control-bar show/hide
 * changes go to two optional listeners, each checked for null before use.
 */
package com.client.ytkorean.library_base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.RecycleAnimationUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer implements VideoAllCallBack {
    /**
     * Seek bar progress value that playback must pass before the ad appears; 0 turns the ad off.
     */
    public int adShowPosition = 0;
    /**
     * Page opened when the ad is tapped; when it is empty, a tap only hides the ad.
     */
    public String adUrl = "";
    public interface OnClickStartIconListener {
        void onClick();
    }

    public interface onStatusListener {
        void onStatusChanged(boolean isShow);
    }

    /**
     * Optional; left null, start-icon clicks are simply not forwarded.
     */
    public OnClickStartIconListener clickStartIconListener;

    public onStatusListener statusListener;

    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_view_gsymediaplayer_controller_normal;
    }

    @Override
    public void init(Context context) {
        isShowControlView = true;
        super.init(context);
        // rtsp 使用 tcp 传输
        List<VideoOptionModel> list = new ArrayList<>();
        VideoOptionModel videoOptionModel =  new VideoOptionModel(1, "rtsp_transport", "tcp");
        list.add(videoOptionModel);
        // The list goes to the shared GSYVideoManager instance, so the option applies through that
        // manager and not to this view alone.
        GSYVideoManager.instance().setOptionModelList(list);
        // Deferred with post so the width is read on a later main-thread pass instead of during
        // init, before this view has been measured.
        post(() -> {
            if (!mIfCurrentIsFullscreen){
                int width = getMeasuredWidth();
                // Inline height is width times 0.56875, e.g. width 1080 gives 614.25, stored as
                // 614; the comparison caps the height at the width.
                float top = width * 0.56875f;
                int temp = top > width ? width : (int) top;
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = temp;
                layoutParams.width = width + 5;//微调宽度
                setLayoutParams(layoutParams);
            }
            // If backFromWindowFull returns true the click ends there; otherwise the player goes
            // to window fullscreen.
            getFullscreenButton().setOnClickListener(v -> {

                if (GSYVideoManager.backFromWindowFull(context)){
                    return;
                }
                startWindowFullscreen(context, true, true);
            });

        });

        //设置功能
        findViewById(R.id.iv_gsy_more).setOnClickListener(v -> showItemMoreDialog());
        //点击广告事件
        findViewById(R.id.iv_video_ad).setOnClickListener(view -> {
            // Hidden as INVISIBLE, not GONE, so onProgressChanged will not show it again until
            // setAdInfo resets it to GONE.
            findViewById(R.id.iv_video_ad).setVisibility(INVISIBLE);
            if (!TextUtils.isEmpty(adUrl)) {
                MobclickAgent.onEvent(mContext,"Classroom_Home_Public_videopay",adUrl);
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", adUrl);
                bundle.putString("webTitle", "");
                bundle.putBoolean("showTitle", false);
                bundle.putBoolean("showShareBtn", false);
                ARouter.getInstance()
                        .build("/web/Web")
                        .with(bundle).navigation();
            }
        });
        //快进
        findViewById(R.id.mFast).setOnClickListener(v -> {
            // A duration of 0 means there is no end to clamp against, so the skip is not limited.
            if (getDuration() != 0) {
                //快进不超过总时间
                seekTo(Math.min(getCurrentPositionWhenPlaying() + 15 * 1000, getDuration()));
            } else {
                seekTo(getCurrentPositionWhenPlaying() + 15 * 1000);
            }
        });
        //慢退
        findViewById(R.id.mSlow).setOnClickListener(v -> seekTo(Math.max(getCurrentPositionWhenPlaying() - 15 * 1000, 0)));
        // Without this registration, onPrepared and onClickStartIcon here would never receive
        // player events.
        setVideoAllCallBack(this);
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Requests to hide the thumbnail layout are dropped here; only onSurfaceAvailable and
        // onSurfaceUpdated hide it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    /**
     * 监听开始播放的按钮
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {
        if (clickStartIconListener != null) {
            clickStartIconListener.onClick();
        }
    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    // 准备完成后应用保存的播放速度
    @Override
    public void onPrepared(String url, Object... objects) {
        // Falls back to 1x when no speed has been saved; the stored value must be a float for the
        // cast.
        float speed = (float) SharedPreferenceUtil.get(getContext(), "DUB_VIDEO_SPEED", 1f);
        GSYVideoManager.instance().setSpeed(speed, true);
    }

    //在播放的过程中触发广告显示
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // E.g. with adShowPosition 30, progress 31 and the ad GONE, the ad slides in. Because it
        // later becomes INVISIBLE, it shows only once for each setAdInfo call.
        if (adShowPosition != 0 && progress > adShowPosition && findViewById(R.id.iv_video_ad).getVisibility() == GONE) {
            findViewById(R.id.iv_video_ad).setVisibility(VISIBLE);
            findViewById(R.id.iv_video_ad).startAnimation(RecycleAnimationUtil.getAnimationSetFromRight());
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checks visibility first because a tap on the ad may already have hidden it
                    // within the 10 s.
                    if (findViewById(R.id.iv_video_ad).getVisibility() == VISIBLE) {
                        findViewById(R.id.iv_video_ad).setVisibility(INVISIBLE);
                    }
                }
            }, 10000);
        }
    }

    @Override
    public boolean isShowNetConfirm() {
        return false;
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For render type 0, a new surface leaves the thumbnail as it is; onSurfaceUpdated hides
        // it for every render type.
        if (GSYVideoType.getRenderType() != 0) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onUIStatusViewShow(boolean isShow) {
        // Forwards each show or hide of the control views to the listener set via setListener.
        if (statusListener != null) {
            statusListener.onStatusChanged(isShow);
        }
    }

    /**
     * Bottom sheet that shows the saved speed, e.g. "X1.5". Tapping the speed row closes this
     * sheet and opens showSpeedChangeDialog with that speed.
     */
    public final void showItemMoreDialog() {
        Dialog dialog = new Dialog(getContext());
        View contentView = View.inflate(getContext(), R.layout.dialog_dub_failarmy_work_more1, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removing the background and the decor padding lets the content span the full width at
        // the bottom edge.
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        dialog.show();

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        float speed = (float) SharedPreferenceUtil.get(getContext(), "DUB_VIDEO_SPEED", 1f);
        ((TextView) contentView.findViewById(R.id.tv_speed)).setText("X" + speed);
        contentView.findViewById(R.id.ll_speed).setOnClickListener(v -> {
            showSpeedChangeDialog(speed);
            dialog.dismiss();
        });
    }

    public Dialog speedDialog;

    public final void showSpeedChangeDialog(float speed) {
        // Closes any earlier speed sheet so only the newest one stays open and referenced.
        if (speedDialog != null && speedDialog.isShowing()) {
            speedDialog.dismiss();
        }
        speedDialog = new Dialog(getContext());
        View contentView = View.inflate(getContext(), R.layout.dialog_dub_failarmy_work_speed, null);
        speedDialog.setContentView(contentView);
        Window window = speedDialog.getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        speedDialog.show();

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> speedDialog.dismiss());

        // binarySearch needs this array in ascending order. The seek bar's progress is an index
        // into it, e.g. a saved 1.5 puts the thumb at index 3.
        float[] speeds = {0.5f, 0.8f, 1f, 1.5f, 2f};
        int indexOf = Arrays.binarySearch(speeds, speed);
        SeekBar seekBar = (SeekBar) contentView.findViewById(R.id.sb_speed);
        seekBar.setProgress(indexOf);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change is saved and applied at once, so later onPrepared calls restore the
                // same speed.
                SharedPreferenceUtil.put(getContext(), "DUB_VIDEO_SPEED", speeds[progress]);
                GSYVideoManager.instance().setSpeed(speeds[progress], true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 设置广告信息以及广告显示默认位置
     *
     * @param adShowPosition
     * @param adImageUrls
     */
    public void setAdInfo(int adShowPosition, String adImageUrls,String adUrl) {
        // Returning the ad to GONE re-arms the one-time display in onProgressChanged.
        findViewById(R.id.iv_video_ad).setVisibility(GONE);
        // With an empty image URL, no image is loaded and the view keeps whatever image it already
        // had.
        if (!TextUtils.isEmpty(adImageUrls)) {
            ImageLoader.getInstance().loadImage((ImageView) findViewById(R.id.iv_video_ad), adImageUrls);
        }
        this.adShowPosition = adShowPosition;
        this.adUrl = adUrl;
    }


    public void setOnClickStartIconListener(OnClickStartIconListener onClickStartIconListener) {
        this.clickStartIconListener = onClickStartIconListener;
    }

    public void setListener(onStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
