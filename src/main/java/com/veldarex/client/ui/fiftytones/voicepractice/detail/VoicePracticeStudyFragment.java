/*
 * Shows one study item, its knowledge text and pronunciation, passed in as a serialized bean, and
 * plays its audio when the play icon is tapped. newInstance packs the bean into the arguments,
 * initView unpacks it into studyData and fills the two text views, and playAudio reads the audio
 * field from that same object. The animationDrawable field links startPlayAnimation with
 * resetPlayView, so whichever of the two ran last decides whether the speaker icon is animating.
 */
package com.veldarex.client.ui.fiftytones.voicepractice.detail;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.fifty.VoicePracticeStudyBean;

import butterknife.BindView;
import butterknife.OnClick;

public class VoicePracticeStudyFragment extends BaseFragment<VoicePracticeStudyPresenter> implements VoicePracticeStudyConstract.View {

    /**
     * Set by startPlayAnimation and stopped by resetPlayView; stays null until the first playback
     * has been prepared.
     */
    public AnimationDrawable animationDrawable;

    /**
     * Filled in initView from the "data" argument; while it is null or its audio is empty, a tap
     * only resets the icon.
     */
    public VoicePracticeStudyBean.DataBean studyData;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    public TextView tvCenter;
    @BindView(R.id.tv_knowledge)
    public TextView tvKnowledge;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * The bean must be Serializable to go into the Bundle; position is stored under "type", but
     * initView reads only "data".
     */
    public static VoicePracticeStudyFragment newInstance(int position, VoicePracticeStudyBean.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        bundle.putSerializable("data", data);
        VoicePracticeStudyFragment fragment = new VoicePracticeStudyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // Resets the play button and stops the audio
    public void stopPlayback() {
        resetPlayView(ivPlay);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_voice_practice_study;
    }

    /**
     * Swaps back to the static icon, stops the running animation and stops the shared player; with
     * a null view none of these happen.
     */
    public final void resetPlayView(ImageView iv) {
        if (iv != null) {
            iv.setImageResource(R.drawable.ic_fayin1_0310);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            MyMediaPlayerUtil.stopPlayAudio();
        }
    }

    /**
     * The cast needs the drawable from anim_word_play_full to be an AnimationDrawable; keeping it
     * in the field lets resetPlayView stop it later.
     */
    public final void startPlayAnimation(ImageView iv) {
        iv.setImageResource(R.drawable.anim_word_play_full);
        animationDrawable = (AnimationDrawable) iv.getDrawable();
        animationDrawable.start();
    }

    @Override
    public VoicePracticeStudyPresenter createPresenter() {
        return new VoicePracticeStudyPresenter(this);
    }

    @Override
    public void initView(View view) {
        // Needs arguments set as newInstance sets them, since getArguments() is dereferenced
        // directly.
        studyData = (VoicePracticeStudyBean.DataBean) getArguments().getSerializable("data");
        if (studyData != null) {
            // TextUtils.isEmpty covers both null and "", so either one shows as blank text.
            tvKnowledge.setText(TextUtils.isEmpty(studyData.getKnowledge()) ? "" : studyData.getKnowledge());
            tvContent.setText(TextUtils.isEmpty(studyData.getPronunciation()) ? "" : studyData.getPronunciation());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPracticeDataSuccess(BaseData data) {

    }

    @Override
    public void onStudyDataSuccess(VoicePracticeStudyBean data) {

    }

    @Override
    public void onStudyDataFail(String data) {

    }

    @Override
    public void onPracticeDataFail(String data) {

    }

    public final void playAudio(View view) {
        // Resetting first means a tap during playback stops the current sound and animation, and
        // the new request starts from a still icon.
        resetPlayView((ImageView) view);
        if (studyData != null && !TextUtils.isEmpty(studyData.getAudio())) {
            MyMediaPlayerUtil.PlayAudioAsync(studyData.getAudio(), 1.0f, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The animation starts only once the player is prepared, so the icon stays
                    // still while the audio loads.
                    mp.start();
                    startPlayAnimation((ImageView) view);
                }
            }, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (view != null) {
                        // When playback ends, the icon goes back to the static image.
                        resetPlayView((ImageView) view);
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_play)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                //播放音频
                playAudio(view);
                break;
        }
    }
}
