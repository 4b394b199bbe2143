/*
 * Runs one dubbing session: a video player above a list of subtitle lines, where the user replays
 * a line's video span, records their own voice for lines of their roles, and then builds the dub.
 * initView reads the launch extras and builds the player and list, loadData asks the presenter for
 * subtitles, and onSubtitlesLoaded fills the list and starts playing the first line. Three timers
 * share the activity's state: stopTimer pauses the video at a line's end, playTimer ends a
 * recording after the line's length, and highlightTimer scrolls the list to follow playback. Once
 * every line of the user's roles has a finished recording, the footer button downloads or reuses
 * the role's audio and opens the final preview.
 */
package com.veldarex.client.ui.dub.dubshow;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.veldarex.client.R;
import com.veldarex.client.event.DubCommitWorkSuccEvent;
import com.veldarex.client.module.dub.DubSubtitleBean;
import com.veldarex.client.ui.dub.DubVideoInitHelper;
import com.veldarex.client.ui.dub.dubfinalpreview.DubFinalPreviewActivity;
import com.veldarex.client.utils.FileDownloadUtil;
import com.veldarex.client.utils.MyRecordUitl;
import com.veldarex.client.utils.RecordFileUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.CustomDubGSYVideoPlayer;
import com.veldarex.client.widgets.CustomManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DubShowActivity extends BaseActivity<DubShowPresenter> implements DubShowConstract.View {

    /**
     * The player's key is used to look up its CustomManager, which applyPlayerLock and the
     * prepared listener both change.
     */
    public CustomDubGSYVideoPlayer ivv_dub_video_show;
    public RecyclerView rv_dub_subtitle_pool;

    public String videoUrl;
    public String videoTitle;
    public String coverUrl;
    public String audioUrl;
    public int videoId;
    public int roleId;
    /**
     * When null, only roleId counts as the user's role, both for the adapter's playable roles and
     * for isAllRolesRecorded.
     */
    public ArrayList<Integer> groupRoleIds;

    public SubtitlePoolAdapter subtitleAdapter;
    public List<DubSubtitleBean.DataBean> subtitleList;
    /**
     * Index of the line being recorded, or -1 when none; stopRecording reads it to know which line
     * gets the finished file.
     */
    public int recordingIndex = -1;
    /**
     * Grows by 100 on each playTimer tick, so it holds roughly the milliseconds recorded so far.
     */
    public int playedMillisValue = 0;
    public Timer playTimer;
    // 最近一次跳转播放字幕的时间戳
    public long playedMillis;
    public boolean isRecording = false;
    /**
     * Set by startRecording, then renamed to the line's file or deleted by stopRecording.
     */
    public String recordTempPath;

    /**
     * Polling timer from startPlaybackWatch; it is cancelled before each new jump so only one
     * watch runs.
     */
    public Timer stopTimer;

    public DubVideoInitHelper videoInitHelper;

    // 当前播放和高亮的字幕下标
    public int playingIndex = -1;
    // 用户自己滑动列表后的标记
    public boolean isScrolling = false;
    // 定时器, 定时高亮当前正在播放的字幕区间
    public Timer highlightTimer;
    public DownloadProgressDialog downloadDialog;
    /**
     * Kept so the back key in the dialog and onDestroy can pause the running download.
     */
    public int downloadTaskId;
    /**
     * The last animation started by startPlaybackIcon, so stopPlaybackIcon can stop it.
     */
    public AnimationDrawable animDrawable;
    /**
     * Mirrors the last value passed to applyPlayerLock; it is reapplied when the player is
     * prepared and on each stopTimer tick while true.
     */
    public boolean playerLocked = false;
    // 字幕列表的 Footer, 里面有合成按钮
    public View subtitleFooter;

    @Override
    public void requestSubtitles() {
        // 获取字幕
        presenter.loadSubtitles(videoId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_dubbing_show;
    }

    @Override
    public void loadData() {
        requestSubtitles();
    }


    @Override
    public void initView() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#141315"));
        FileDownloader.setup(this);
        readIntentExtras();
        initVideoPlayer();
        initSubtitlePool();
    }

    public final void initVideoPlayer() {
        videoInitHelper = new DubVideoInitHelper();
        videoInitHelper.setupPlayer(ivv_dub_video_show, this, null, coverUrl);
        // 播放器回调时重新应用当前的状态
        CustomManager.getCustomManager(ivv_dub_video_show.getKey()).setOnPreparedListener(p -> CustomManager.getCustomManager(ivv_dub_video_show.getKey()).setNeedMute(playerLocked));
        ivv_dub_video_show.findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
    }

    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getInt("videoId");
            videoTitle = bundle.getString("videoTitle");
            videoUrl = bundle.getString("videoUrl");
            coverUrl = bundle.getString("coverUrl");
            audioUrl = bundle.getString("audioUrl");
            roleId = bundle.getInt("roleId");
            groupRoleIds = bundle.getIntegerArrayList("groupRoleIds");
        }
    }

    /**
     * The adapter starts empty and gets its lines in onSubtitlesLoaded; the footer is added before
     * the adapter is attached.
     */
    public final void initSubtitlePool() {
        // 字幕列表
        subtitleAdapter = new SubtitlePoolAdapter(new ArrayList<>());
        // A single-role dub wraps roleId in a one-element list so the adapter always gets a list.
        if (groupRoleIds == null) {
            ArrayList<Integer> roles = new ArrayList<>();
            roles.add(roleId);
            subtitleAdapter.setPlayableRoleIds(roles);
        } else {
            subtitleAdapter.setPlayableRoleIds(groupRoleIds);
        }
        // 在字幕列表底部加一个合成按钮
        subtitleAdapter.addFooterView(createSubtitleFooter());
        CustomLayoutManager layoutManager = new CustomLayoutManager(this);
        rv_dub_subtitle_pool.setLayoutManager(layoutManager);
        // 每次滑动只停在一个字幕条目
        DubPagerSnapHelper pagerSnapHelper = new DubPagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rv_dub_subtitle_pool);
        rv_dub_subtitle_pool.setAdapter(subtitleAdapter);
        rv_dub_subtitle_pool.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isFinishing()) return;
                // newState 0: 滚动停止稳定; 1:用户滚动中; 2:正在惯性滑动惯性减速稳定中
                if (newState == 0) {
                    isScrolling = false;
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (playingIndex != position) {
                        playSubtitle(position, false, true);
                    }
                } else {
                    // While true, highlightTimer skips its auto-scroll so it does not fight the
                    // user's drag.
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // 字幕里的按钮点击监听
        subtitleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_dub_content:// 点击条目, 播放该条目的视频
                    // While a recording runs, tapping a line only shows a toast, so playback
                    // cannot jump away from the line being recorded.
                    if (isRecording) {
                        showToast(getString(R.string.dub_toast_amix_current));
                        return;
                    }
                    playSubtitle(position, false, true);
                    break;

                case R.id.ll_dub_record_video:// 点击播放录音文件
                    if (isRecording) {
                        showToast(getString(R.string.dub_toast_amix_current));
                    } else {
                        String path = subtitleList.get(position).getRecordFilePath();
                        String modi_End="initRecyclerView: " + path;
                        MyMediaPlayerUtil.PlayAudio(path, new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                String modi_End="initRecyclerView: "+mp.getDuration();
                                // The play animation starts only once the player is prepared.
                                startPlaybackIcon(position, (ImageView) view.findViewById(R.id.iv_dub_record_video));
                            }
                        }, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // On completion the icon goes back to its still image and the
                                // shared player is stopped.
                                stopPlaybackIcon(position, (ImageView) view.findViewById(R.id.iv_dub_record_video));
                                MyMediaPlayerUtil.stopPlayAudio();
                            }
                        });
                    }
                    break;

                case R.id.iv_dub_record_stop://停止录音
                    stopRecording(true);
                    break;

                case R.id.iv_dub_record://开始录音
                    // isRecording is checked inside the granted callback. The line is replayed
                    // with isRecording true, so startPlaybackWatch keeps the lock on during the
                    // span, and then recording starts.
                    PermissionHelper.runOnPermissionGranted(this, () -> {
                        if (isRecording) {
                            showToast(getString(R.string.dub_toast_amix_current));
                        } else {
                            playSubtitle(position, true, true);
                            startRecording(position);
                        }
                    }, () -> {}, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * Picks the still icon by the role's sex value 0 or 1; any other value leaves the image as it
     * is, but the animation is still stopped.
     */
    public final void stopPlaybackIcon(int position, ImageView view) {
        if (view != null) {
            switch (subtitleList.get(position).getVideoRole().getSex()) {
                case 0:
                    view.setImageResource(R.drawable.paly3_p);
                    break;
                case 1:
                    view.setImageResource(R.drawable.paly3_b);
                    break;
            }
            if (animDrawable != null) {
                animDrawable.stop();
            }
        }
    }

    /**
     * The animation is started only when the chosen drawable really is an AnimationDrawable. It is
     * kept in animDrawable so it can be stopped later.
     */
    public final void startPlaybackIcon(int position, ImageView view) {
        if (view != null) {
            switch (subtitleList.get(position).getVideoRole().getSex()) {
                case 0:
                    view.setImageResource(R.drawable.anim_audio_play_woman);
                    break;
                case 1:
                    view.setImageResource(R.drawable.anim_audio_play_man);
                    break;
            }

            if (view.getDrawable() instanceof AnimationDrawable) {
                animDrawable = (AnimationDrawable) view.getDrawable();
                animDrawable.start();
            }
        }
    }

    /**
     * The footer is kept in a field so onSubtitlesLoaded can resize it after layout.
     */
    public final View createSubtitleFooter() {
        subtitleFooter = LayoutInflater.from(this).inflate(R.layout.layout_dub_show_subtitle_footer, null);
        subtitleFooter.findViewById(R.id.btn_dub_compound).setOnClickListener(v -> {
            if (isAllRolesRecorded()) {
                downloadAndDub();
            } else {
                showToast(getString(R.string.dub_toast_amix_all_first));
            }
        });
        return subtitleFooter;
    }

    /**
     * The audio is cached per role; e.g. roleId 7 maps to cacheDir/dub/audio_7.mp3, so a second
     * build for the same role skips the download.
     */
    public final void downloadAndDub() {
        String musicPath = getCacheDir().getPath() + "/dub/audio_" + roleId + ".mp3";
        if (new File(musicPath).exists()) {// 有缓存的情况就直接使用, 否则先下载再进入配音预览
            openFinalPreview(musicPath);
        } else {
            showDownloadDialog();
            downloadTaskId = FileDownloadUtil.getInstance().startDownLoadFileSingle(audioUrl, musicPath, new FileDownloadUtil.FileDownLoaderCallBack() {
                @Override
                public void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Percent done by integer math; e.g. 512000 of 1024000 bytes gives 51200000 /
                    // 1024000 = 50.
                    downloadDialog.setProgress(soFarBytes * 100 / totalBytes);
                }

                @Override
                public void downLoadCompleted(BaseDownloadTask task) {
                    downloadDialog.dismiss();
                    openFinalPreview(musicPath);
                }

                @Override
                public void downLoadError(BaseDownloadTask task, Throwable e) {
                    ToastUtil.showToastShort(DubShowActivity.this, e.getMessage());
                    downloadDialog.dismiss();
                }
            });
        }
    }

    /**
     * Key code 4 is the back key. It pauses the download by its id, and returning false lets the
     * cancelable dialog close as usual.
     */
    public final void showDownloadDialog() {
        downloadDialog = new DownloadProgressDialog(this);
        downloadDialog.show();
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == 4 && downloadDialog != null && downloadDialog.isShowing()) {
                FileDownloader.getImpl().pause(downloadTaskId);
            }
            return false;
        });
    }

    public final void openFinalPreview(String path) {
        // The list passed on holds each line's record path set by stopRecording.
        DubFinalPreviewActivity.launch(this, videoId, roleId, videoTitle, path, coverUrl, videoUrl, subtitleList);
    }

    @Override
    public void onBackPressed() {
        // When the helper reports that it did not handle back, the exit dialog asks before
        // finishing.
        boolean isLiveBack = videoInitHelper.onBackPressed();
        if (!isLiveBack) {
            showExitDialog();
        }
    }
    /**
     * 配音提交成功后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dubCommitWorkSuccEvent(DubCommitWorkSuccEvent event) {
        // Closes this screen once a commit-success event arrives on the main thread.
        finish();
    }


    /**
     * 所有角色都有了录音
     */
    public final boolean isAllRolesRecorded() {
        // A null or empty list counts as not ready. Lines of other roles are skipped, so with
        // groupRoleIds [3,5] one unrecorded role-5 line gives false. If no line belongs to the
        // user's roles, the result is true.
        if (subtitleList == null || subtitleList.size() == 0) {
            return false;
        } else {
            for (DubSubtitleBean.DataBean subtitle : subtitleList) {
                if (groupRoleIds != null) {
                    if (groupRoleIds.contains(subtitle.getVideoRoleId())) {
                        if (subtitle.isRecordFinish() && !TextUtils.isEmpty(subtitle.getRecordFilePath())) {
                            continue;
                        } else {
                            return false;
                        }
                    }
                } else {
                    if (roleId == subtitle.getVideoRoleId()) {
                        if (subtitle.isRecordFinish() && !TextUtils.isEmpty(subtitle.getRecordFilePath())) {
                            continue;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Ticks every 100 ms on the UI thread; e.g. with duration 2350 the 24th tick reaches 2400 ≥
     * 2350 and finishes the recording.
     */
    public final void startPlayTimer(int duration) {
        playedMillisValue = 0;
        if (playTimer != null) {
            playTimer.cancel();
        }
        playTimer = new Timer();
        playTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    playedMillisValue = playedMillisValue + 100;
                    if (playedMillisValue >= duration) {
                        stopRecording(true);
                    }
                });
            }
        }, 100, 100);
    }

    /**
     * Locks list scrolling and hides the player controls, marks the line with status 1, and
     * records into a fresh temp file for the line's length. E.g. start 1.2 s and end 3.55 s give
     * 3550 − 1200 = 2350 ms.
     */
    public final void startRecording(int position) {
        PermissionHelper.runOnPermissionGranted(this, () -> {
            isRecording = true;
            CustomLayoutManager layoutManager = (CustomLayoutManager) rv_dub_subtitle_pool.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setScrollEnabled(false);
            }
            ivv_dub_video_show.setEnableShowUi(false);
            DubSubtitleBean.DataBean s = subtitleList.get(position);
            s.setRecordStatus(1);
            File tmpFile = new File(createRecordFile("record_temp.aac"));
            recordTempPath = tmpFile.getAbsolutePath();
            int duration = (int) ((long) (s.getEndTime() * 1000) - (long) (s.getStartTime() * 1000));
            MyRecordUitl.startAACRecord(recordTempPath, duration);
            recordingIndex = position;
            subtitleAdapter.notifyItemChanged(position);
            startPlayTimer(duration);
        }, () -> {
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Called with true by the stop button and by playTimer to keep the take, and with false by
     * onPause and onDestroy to drop it. In every case scrolling is unlocked and the player
     * controls come back.
     */
    public final void stopRecording(boolean isFinish) {
        cancelPlayTimer();
        //打开滑动
        CustomLayoutManager layoutManager = (CustomLayoutManager) rv_dub_subtitle_pool.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.setScrollEnabled(true);
        }
        //进行一些UI显示状态的判断并且改版录音文件的名字
        if (recordingIndex != -1) {
            DubSubtitleBean.DataBean subtitleBean = subtitleList.get(recordingIndex);
            subtitleBean.setRecordStatus(0);
            if (isFinish) {
                String tmpPath = recordTempPath;
                File tmpFile = new File(tmpPath);
                File recordFile = new File(getCacheDir().getPath() + "/dub/", "record_" + recordingIndex + ".aac");
                if (recordFile.exists()) {
                    recordFile.delete();
                }
                // 把临时录音文件重命名为该条字幕的录音文件
                tmpFile.renameTo(recordFile);

                subtitleBean.setRecordFinish(true);
                subtitleBean.setRecordFilePath(recordFile.getAbsolutePath());

                // 所有角色都有了录音
                boolean allRolesRecorded = isAllRolesRecorded();
                // The footer button's look is refreshed after each kept take.
                updateCompoundButton(allRolesRecorded);
            } else if (isRecording) { // 录音未完成, 删除临时录音文件
                // The temp file is deleted only while a recording is marked as running.
                deleteTempRecord();
            }
            subtitleAdapter.notifyItemChanged(recordingIndex);
            recordingIndex = -1;
        }

        // A kept take stops the recorder 500 ms later; isRecording stays true until then, so taps
        // in that gap still get the busy toast.
        if (handler != null && isFinish) {
            handler.postDelayed(() -> {
                MyRecordUitl.stopRecord();
                isRecording = false;
            }, 500);
        } else {
            MyRecordUitl.stopRecord();
            isRecording = false;
        }
        ivv_dub_video_show.setEnableShowUi(true);
    }
    /**
     * Only the background changes. The button stays clickable, and its click checks
     * isAllRolesRecorded again.
     */
    public final void updateCompoundButton(boolean enable) {
        Button btn_dub_compound = subtitleAdapter.getFooterLayout().findViewById(R.id.btn_dub_compound);
        if (btn_dub_compound != null) {
            if (enable) {
                btn_dub_compound.setBackgroundResource(R.drawable.hecheng_button190805);
            } else {
                btn_dub_compound.setBackgroundResource(R.drawable.hecheng2_button190805);
            }
        }
    }

    public final void deleteTempRecord() {
        // Nothing to delete when no recording has started yet.
        if (TextUtils.isEmpty(recordTempPath)) return;
        File tmpFile = new File(recordTempPath);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
    }

    public final void cancelPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    public final void cancelStopTimer() {
        if (stopTimer != null) {
            stopTimer.cancel();
            stopTimer = null;
        }
    }

    public final void cancelHighlightTimer() {
        if (highlightTimer != null) {
            highlightTimer.cancel();
            highlightTimer = null;
        }
    }

    /**
     * Makes the dub folder if needed, deletes any old file with this name and creates an empty
     * one. A create failure is only printed, and the path is still returned.
     */
    public final String createRecordFile(String fileName) {
        File f = new File(getCacheDir().getPath() + "/dub/");
        if (!f.exists()) {
            f.mkdirs();
        }
        File recordFile = new File(f, fileName);
        if (RecordFileUtils.isFileExists(recordFile)) {
            recordFile.delete();
        }
        try {
            recordFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return recordFile.getAbsolutePath();
    }

    /**
     * Polls the player every 100 ms. The isRecording parameter hides the field, so the value at
     * call time is used. E.g. for a span of 1200 to 3550 ms and no recording: at pos 1100 the lock
     * stays, at pos 1250 it is lifted, and at pos 3600 the video pauses and the timer stops.
     */
    public final void startPlaybackWatch(int position, boolean isRecording) {

        cancelStopTimer();
        long end = (long) (subtitleList.get(position).getEndTime() * 1000);
        long start = (long) (subtitleList.get(position).getStartTime() * 1000);
        stopTimer = new Timer();
        stopTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (isFinishing()) return;
                    long pos = ivv_dub_video_show.getCurrentPositionWhenPlaying();
                    // Reapplying the lock each tick keeps it on until the start check below lifts
                    // it.
                    if (playerLocked) {
                        applyPlayerLock(true);
                    }
                    if (pos >= start && ! isRecording) {
                        applyPlayerLock(false);
                    }
                    // 播放到字幕结束时间后暂停
                    if (pos > end) {
                        applyPlayerLock(false);
                        ivv_dub_video_show.onVideoPause();
                        cancelStopTimer();
                    }
                });
            }
        }, 0, 100);
    }

    /**
     * Returns early until the list and views exist, and ignores an index past the end.
     * playedMillis is stamped so highlightTimer waits 2 s before moving the highlight.
     */
    public final void playSubtitle(int position, boolean isRecording, boolean isFirst) {
        if (subtitleList == null) return;
        if (ivv_dub_video_show == null) return;
        if (rv_dub_subtitle_pool == null) return;
        if (position > subtitleList.size() - 1) return;

        playingIndex = position;

        playedMillis = System.currentTimeMillis();
        rv_dub_subtitle_pool.smoothScrollToPosition(position);
        cancelStopTimer();
        long start = (long) (subtitleList.get(position).getStartTime() * 1000);

        // The lock is applied before seeking so the seek and resume happen while locked;
        // startPlaybackWatch lifts it once the span starts.
        applyPlayerLock(true);
        ivv_dub_video_show.seekTo(start);

        ivv_dub_video_show.onVideoResume();
        if (isFirst){
            startPlaybackWatch(position,isRecording);
        }
    }

    /**
     * Sets the need-mute flag on the player's manager and records it in playerLocked, so both stay
     * in step.
     */
    public final void applyPlayerLock(boolean isLock) {
        CustomManager.getCustomManager(ivv_dub_video_show.getKey()).setNeedMute(isLock);
        playerLocked = isLock;
    }

    public final void showExitDialog() {
        // Confirming runs finish; canceling keeps the session.
        ShowPopWinowUtil.showDubStopRecord(this, rv_dub_subtitle_pool, "配音还没完成，退出就白费功夫啦~", "取消", "确认", this::finish);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen cancels every timer and discards any take in progress through
     * stopRecording(false).
     */
    @Override
    public void onPause() {
        super.onPause();
        videoInitHelper.onPause();
        cancelStopTimer();
        //停止录音和不播视频
        cancelPlayTimer();
        cancelHighlightTimer();
        stopRecording(false);
    }

    @Override
    public void onDestroy() {
        videoInitHelper.release();
        cancelStopTimer();
        cancelPlayTimer();
        cancelHighlightTimer();
        stopRecording(false);
        FileDownloader.getImpl().pause(downloadTaskId);
        super.onDestroy();
    }

    // 定时器, 定时高亮当前正在播放的字幕区间
    public final void startHighlightTimer() {
        if (highlightTimer != null) {
            highlightTimer.cancel();
        }
        highlightTimer = new Timer();
        highlightTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (isFinishing()) return;

                    long pos = ivv_dub_video_show.getCurrentPositionWhenPlaying();
                    boolean isPlaying = ivv_dub_video_show.isInPlayingState();
                    if (!isPlaying) return;
                    if (isScrolling) return;
                    if (System.currentTimeMillis() - playedMillis < 2000) return;

                    for (int i = 0; i < subtitleList.size(); i++) {
                        if (isFinishing()) return;
                        // 字幕开始后的 500 毫秒内不切换高亮
                        long start = (long) (subtitleList.get(i).getStartTime() * 1000 + 500);
                        long end = (long) (subtitleList.get(i).getEndTime() * 1000);
                        if (pos > start && pos < end) {
                            CustomLayoutManager layoutManager = (CustomLayoutManager) rv_dub_subtitle_pool.getLayoutManager();
                            if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() != i && playingIndex != i) {
                                // playingIndex is set before scrolling, so the scroll listener
                                // sees no change when the scroll settles and does not restart the
                                // line.
                                playingIndex = i;
                                rv_dub_subtitle_pool.smoothScrollToPosition(playingIndex);
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void onSubtitlesLoaded(DubSubtitleBean subtitles) {
        subtitleList = subtitles.getData();
        subtitleAdapter.setNewData(subtitleList);

        ivv_dub_video_show.setUp(videoUrl, true, "");

        playSubtitle(0, false, true);
        // 定时器, 定时高亮当前正在播放的字幕区间
        startHighlightTimer();

        // 把 Footer 的高度设为屏幕高度减去播放器和状态栏的高度
        rv_dub_subtitle_pool.post(new Runnable() {
            @Override
            public void run() {
                CustomLayoutManager layoutManager = (CustomLayoutManager) rv_dub_subtitle_pool.getLayoutManager();
                if (layoutManager == null || layoutManager.getChildCount() <= 0) return;
                // 获取最后一个ItemView的高度
                int lastItemViewHeight = layoutManager.getChildAt(layoutManager.getChildCount() - 1).getHeight();
                ViewGroup.LayoutParams lp = subtitleFooter.getLayoutParams();
                lp.height = DensityUtil.getScreenHeight(getContext()) - ivv_dub_video_show.getHeight() - StatusBarUtil.getStatusBarHeight(getContext());
                subtitleFooter.setLayoutParams(lp);
            }
        });
    }


    @Override
    public DubShowPresenter createPresenter() {
        return new DubShowPresenter(this);
    }

    /**
     * The extra keys here must match those read in readIntentExtras.
     */
    public static void start(Context context, int videoId, String videoTitle, String videoUrl, String coverUrl, String audioUrl, int roleId, ArrayList<Integer> groupRoleIds) {
        Intent intent = new Intent(context, DubShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoId);
        bundle.putString("videoTitle", videoTitle);
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("coverUrl", coverUrl);
        bundle.putString("audioUrl", audioUrl);
        bundle.putInt("roleId", roleId);
        bundle.putIntegerArrayList("groupRoleIds", groupRoleIds);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Lets startRecording and stopRecording switch vertical scrolling off and on, and sends smooth
     * scrolls through TopLinearSmoothScroller.
     */
    public static class CustomLayoutManager extends LinearLayoutManager {
        public Context context;
        public boolean isScrollEnabled = true;

        public CustomLayoutManager(Context context) {
            super(context);
            this.context = context;
        }

        public void setScrollEnabled(boolean scrollEnabled) {
            this.isScrollEnabled = scrollEnabled;
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new TopLinearSmoothScroller(context);
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Scrolls a target line to the top of the list at a fixed speed.
     */
    public static class TopLinearSmoothScroller extends LinearSmoothScroller {
        public TopLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel; e.g. at 480 dpi this gives 0.3125 ms, so 1000 px takes about
            // 312 ms.
            return 150f / displayMetrics.densityDpi;
        }

        @Override
        public int getVerticalSnapPreference() {
            // Aligns the target line's top with the list's top, matching the one-line snapping.
            return SNAP_TO_START;
        }
    }
}
