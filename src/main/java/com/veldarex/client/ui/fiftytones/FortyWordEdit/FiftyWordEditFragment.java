/*
 * Shows one syllable's romanization in brackets, replays previously saved strokes on a
 * SignatureView1 drawing area, and plays the syllable's audio with an animated icon. newInstance
 * packs a type and a detail bean into the arguments, and initView reads them back to fill the
 * views. The view fields are assigned and later nulled by FiftyWordEditFragment_ViewBinding, which
 * also sends clicks into onViewClicked. Audio playback runs through the shared MyMediaPlayerUtil
 * player, and changeEditModel, an EventBus subscriber, switches between the drawing area and the
 * image view.
 */
package com.veldarex.client.ui.fiftytones.FortyWordEdit;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.veldarex.client.R;
import com.veldarex.client.event.ChangeEditEvent;
import com.veldarex.client.module.fifty.FiftyWordDetailBean;
import com.veldarex.client.ui.fiftytones.WordPathData;
import com.veldarex.client.widgets.SignatureView1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FiftyWordEditFragment extends BaseFragment<FiftyWordEditPresenter> implements FiftyWordEditConstract.View {



    public TextView tvCenter;
    public ImageView ivDisplay;
    public SignatureView1 svUsersign;

    public TextView tvShowWord;
    public ImageView ivPlay;



    public FiftyWordDetailBean.DataBean data;

    /**
     * The keys "type" and "data" must match the ones initView reads, since the fragment keeps
     * nothing else from this call.
     */
    public static FiftyWordEditFragment newInstance(int type, FiftyWordDetailBean.DataBean data) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("data", data);
        FiftyWordEditFragment fragment = new FiftyWordEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FiftyWordEditPresenter createPresenter() {
        return new FiftyWordEditPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifty_word_edit;
    }


    @Override
    public void initView(View view) {
        // Reading the bean back from the arguments rather than holding the object passed to
        // newInstance lets it come back when the system recreates the fragment with its saved
        // arguments.
        data = (FiftyWordDetailBean.DataBean) getArguments().getSerializable("data");
        int type = getArguments().getInt("type", 0);
        // For example, a 1080 px wide screen at density 3 gives 1080 - 420 = 660 px of height for
        // the drawing area.
        svUsersign.getLayoutParams().height = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 140.0f);
        // Stroke replay is posted to run 100 ms later, so the svUsersign null check inside guards
        // against unbind having cleared the field in the meantime.
        svUsersign.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (data.getExt() != null && !TextUtils.isEmpty(data.getExt().getEncodedData())) {
                    // The encoded stroke data is a bare JSON value, so wrap it in an object for parsing
                    WordPathData wordPathData = GsonUtil.fromJson("{\"data\":" + data.getExt().getEncodedData() + "}", WordPathData.class);
                    // A null parse result or an empty path list leaves the drawing area untouched.
                    if (wordPathData != null && wordPathData.getData() != null && wordPathData.getData().size() > 0) {
                        if (svUsersign != null) {
                            svUsersign.drawWordPath(wordPathData);
                            svUsersign.setMode(6);
                        }
                    }
                }
            }
        }, 100);
        if (type == 1) {
            tvShowWord.setText("【" + data.getRome() + "】");
        } else {
            tvShowWord.setText("【" + data.getRome() + "】");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared player stops audio from outliving the fragment.
        MyMediaPlayerUtil.clearPlayer();
    }

    /**
     * A tv_center click does nothing here, while an iv_play click plays the audio with the clicked
     * view as the icon to animate.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_center:
                break;
            case R.id.iv_play:
                playAudio(view);
                break;
        }
    }

    /**
     * The binding calls this no-argument overload before the one-argument one on each iv_play
     * click.
     */
    public void onViewClicked() {
    }



    /**
     * Resetting the icon first also stops any audio already playing, so a repeat tap restarts
     * playback instead of overlapping it. When there is no audio string, the method only resets
     * the icon.
     */
    public final void playAudio(View view) {
        resetPlayIcon((ImageView) view);
        if (null != data && null != data.getExt() && !TextUtils.isEmpty(data.getExt().getAudio())) {
            // The first callback starts playback and the animation once the player hands it over,
            // and the second restores the static icon.
            MyMediaPlayerUtil.PlayAudioAsync(data.getExt().getAudio(), 1.0f, mediaPlayer -> {
                mediaPlayer.start();
                startPlayAnimation((ImageView) view);
            }, mediaPlayer -> {
                if (view != null)
                    resetPlayIcon((ImageView) view);
            });
        }
    }

    public void onPlayClick() {
        playAudio(ivPlay);
    }

    /**
     * Holds the current frame animation so resetPlayIcon can stop it; each startPlayAnimation call
     * replaces it.
     */
    public AnimationDrawable animation;

    public final void startPlayAnimation(ImageView ivPlay) {
        ivPlay.setImageResource(R.drawable.anim_word_play_full);
        // The cast relies on anim_word_play_full being an animation-list drawable.
        animation = (AnimationDrawable) ivPlay.getDrawable();
        animation.start();
    }

    /**
     * When view is null, nothing happens: the animation keeps running and the audio is not
     * stopped.
     */
    public final void resetPlayIcon(ImageView view) {
        if (view != null) {
            view.setImageResource(R.drawable.ic_fayin1_0310);
            if (animation != null) {
                animation.stop();
            }
            MyMediaPlayerUtil.stopPlayAudio();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeEditModel(ChangeEditEvent event) {
        if (event.getEditType() == 0) {
            svUsersign.setVisibility(View.GONE);
            svUsersign.clear();
            ivDisplay.setVisibility(View.VISIBLE);
        } else {
            svUsersign.setVisibility(View.VISIBLE);
            ivDisplay.setVisibility(View.GONE);

        }
    }
}
