/*
 * Carries the material, the subtitle lines and the backing-track path through launch's extras and
 * reads them back in readIntentExtras. initView then mutes the video player through its
 * CustomManager, prepares a MediaPlayer for the backing track, and adds the subtitle and volume
 * fragments with this activity as their listener. A picked line seeks both players and plays its
 * take. Volume changes update peopleVolume and backgroundVolume, which serve both playback and the
 * body sent on commit. onPause silences every player and onDestroy releases them.
 */
package com.veldarex.client.ui.dub.dubfinalpreview;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.veldarex.client.R;
import com.veldarex.client.event.DubCommitWorkSuccEvent;
import com.veldarex.client.module.dub.DubCommitWorkBean;
import com.veldarex.client.module.dub.DubSubtitleBean;
import com.veldarex.client.module.netBody.VideoWorkBody;
import com.veldarex.client.ui.dub.DubVideoInitHelper;
import com.veldarex.client.ui.dub.dubfinalpreview.subtitleshow.SubtitleShowFragment;
import com.veldarex.client.ui.dub.dubfinalpreview.voiceadjust.VoiceAdjustFragment;
import com.veldarex.client.widgets.CustomDubGSYVideoPlayer;
import com.veldarex.client.widgets.CustomManager;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The last step of a dub: the recorded lines over the video (the video muted, its backing track
 * and the takes heard at the chosen volumes), then publishing the work. A published work is
 * announced by DubCommitWorkSuccEvent (the dubbing screen closes, the preview shows and shares it).
 */
public class DubFinalPreviewActivity extends BaseActivity<DubFinalPreviewPresenter> implements DubFinalPreviewConstract.View,
        SubtitleShowFragment.OnLinkStatusChangeListener, VoiceAdjustFragment.OnVolumeChangeLinstener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ivv_dub_final_preview)
    public CustomDubGSYVideoPlayer player;
    @BindView(R.id.cb_share_session)
    public CheckBox cbShareSession;
    @BindView(R.id.cb_share_timeline)
    public CheckBox cbShareTimeline;

    public int videoId;
    public int roleId;
    public String videoTitle;
    public String audioPath;
    public String coverUrl;
    public String videoUrl;
    public List<DubSubtitleBean.DataBean> subtitleList;
    /**
     * Percent levels set by onVolumeChange. Each use divides by 100f into the 0 to 1 gain
     * MediaPlayer takes, so 100 plays at full level and 40 at 0.4. Both also go into the published
     * work.
     */
    public int peopleVolume = 100;
    public int backgroundVolume = 100;
    public DubVideoInitHelper videoInitHelper;
    /**
     * Plays the track at audioPath beside the muted video. It is prepared once in initView and
     * released in onDestroy.
     */
    public MediaPlayer backgroundPlayer;

    public static void launch(Context context, int videoId, int roleId, String videoTitle, String audioPath, String coverUrl,
                              String videoUrl, List<DubSubtitleBean.DataBean> subtitleList) {
        Intent intent = new Intent(context, DubFinalPreviewActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("roleId", roleId);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("audioPath", audioPath);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("videoUrl", videoUrl);
        // Copied into an ArrayList because putExtra needs a Serializable. The list must not be
        // null, or the copy throws NullPointerException.
        intent.putExtra("subtitleList", new ArrayList<>(subtitleList));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_final_preview;
    }

    @Override
    public DubFinalPreviewPresenter createPresenter() {
        return new DubFinalPreviewPresenter(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readIntentExtras() {
        Intent intent = getIntent();
        videoId = intent.getIntExtra("videoId", 0);
        roleId = intent.getIntExtra("roleId", 0);
        videoTitle = intent.getStringExtra("videoTitle");
        audioPath = intent.getStringExtra("audioPath");
        coverUrl = intent.getStringExtra("coverUrl");
        videoUrl = intent.getStringExtra("videoUrl");
        Serializable list = intent.getSerializableExtra("subtitleList");
        // A missing list becomes an empty one, so onPositionChanged's range check and the commit
        // loop need no null test. Missing ints read as 0.
        subtitleList = list == null ? new ArrayList<>() : (List<DubSubtitleBean.DataBean>) list;
    }

    @Override
    public void initView() {
        tvTitle.setText(videoTitle);
        videoInitHelper = new DubVideoInitHelper();
        videoInitHelper.setupPlayer(player, this, videoUrl, coverUrl);
        // the work is heard from the backing track and the takes
        CustomManager.getCustomManager(player.getKey()).setNeedMute(true);
        backgroundPlayer = new MediaPlayer();
        try {
            backgroundPlayer.setDataSource(audioPath);
            // prepare runs synchronously. If it or setDataSource fails, only a toast is shown and
            // backgroundPlayer stays unprepared, which onPositionChanged tolerates.
            backgroundPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            showToast(e.getMessage());
        }
        SubtitleShowFragment subtitleFragment = SubtitleShowFragment.newInstance(subtitleList);
        subtitleFragment.setLinkStatusListener(this);
        VoiceAdjustFragment voiceAdjustFragment = VoiceAdjustFragment.newInstance();
        voiceAdjustFragment.setOnVolumeChangeListener(this);
        // The listeners are set before the fragments are added, so their first callbacks already
        // reach this activity.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_dub_subtitle, subtitleFragment)
                .add(R.id.fl_dub_voice_adjust, voiceAdjustFragment)
                .commit();
    }

    /**
     * A line was picked: the video and the backing track go to its start and its take plays.
     */
    @Override
    public void onPositionChanged(int position, boolean updatePlayProgress, boolean forceUpdate) {
        if (position < 0 || position >= subtitleList.size()) {
            return;
        }
        DubSubtitleBean.DataBean line = subtitleList.get(position);
        // Start times are in seconds, so 2.35 becomes 2350 ms, with any fraction of a millisecond
        // cut by the int cast. The same offset moves the video and the backing track so they stay
        // in step.
        int start = (int) (line.getStartTime() * 1000);
        player.seekTo(start);
        player.onVideoResume();
        try {
            backgroundPlayer.seekTo(start);
            backgroundPlayer.start();
        } catch (IllegalStateException e) {
            // no backing track could be prepared
        }
        if (line.isRecordFinish()) {
            // Only lines with a finished take play audio. The first callback applies peopleVolume
            // as gain, e.g. 80 gives 0.8f, and the second stops playback.
            MyMediaPlayerUtil.PlayAudio(line.getRecordFilePath(), mp -> mp.setVolume(peopleVolume / 100f, peopleVolume / 100f), mp -> MyMediaPlayerUtil.stopPlayAudio());
        }
    }

    @Override
    public void onVolumeChange(double vpVolume, double vbVolume) {
        // The int cast truncates, so 72.9 is stored as 72. The new levels apply at once to the
        // backing track and to the shared take player.
        peopleVolume = (int) vpVolume;
        backgroundVolume = (int) vbVolume;
        backgroundPlayer.setVolume(backgroundVolume / 100f, backgroundVolume / 100f);
        MyMediaPlayerUtil.getMediaPlayer().setVolume(peopleVolume / 100f, peopleVolume / 100f);
    }

    @OnClick({R.id.iv_left, R.id.btn_dub_commit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
            return;
        }
        // Only lines with a finished take are sent, each as its id and file path. The two stored
        // volumes go with them, so the work keeps the levels chosen here.
        VideoWorkBody body = new VideoWorkBody(videoId, roleId, videoTitle, peopleVolume, backgroundVolume);
        for (DubSubtitleBean.DataBean line : subtitleList) {
            if (line.isRecordFinish()) {
                body.addRecord(line.getId(), line.getRecordFilePath());
            }
        }
        presenter.commitWork(body);
    }

    @Override
    public void showCommitResult(DubCommitWorkBean bean) {
        // the scenes to share to, in order: a chat, then Moments
        int shareOrder = 0;
        if (cbShareSession.isChecked()) {
            shareOrder = WxShareUtil.SESSION;
        }
        if (cbShareTimeline.isChecked()) {
            // Multiplying by 10 appends the timeline value after the session value. None checked
            // gives 0, one checked gives that constant, and both give SESSION * 10 + TIMELINE.
            shareOrder = shareOrder * 10 + WxShareUtil.TIMELINE;
        }
        showToast("发布成功");
        EventBus.getDefault().post(new DubCommitWorkSuccEvent(bean.getData().getId(), bean.getData().getTitle(), shareOrder));
        finish();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoInitHelper.onPause();
        // The isPlaying check keeps pause from being called in states such as Prepared, where
        // MediaPlayer does not allow it.
        if (backgroundPlayer.isPlaying()) {
            backgroundPlayer.pause();
        }
        MyMediaPlayerUtil.stopPlayAudio();
    }

    @Override
    public void onDestroy() {
        videoInitHelper.release();
        backgroundPlayer.release();
        super.onDestroy();
    }
}
