/*
 * Keeps the voice and background volume levels and their mute flags for the dubbing preview, and
 * reports the effective pair to one listener. The sliders write the stored levels in initView, and
 * the mute labels flip the flags in onClick. Both routes end in notifyVolumeChange, which reports
 * zero for a muted channel.
 */
package com.veldarex.client.ui.dub.dubfinalpreview.voiceadjust;

import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.veldarex.client.R;
import com.veldarex.client.widgets.VolumeProgress;

public class VoiceAdjustFragment extends BaseFragment<VoiceAdjustPresenter> implements VoiceAdjustConstract.View {
    public VolumeProgress vpVoiceAdjustPeople, vpVoiceAdjustBackground;
    public TextView tvDubBackgroudMute, tvDubPersonMute;
    /**
     * Both flags start false and only onClick flips them; a flag hides the stored level without
     * changing it.
     */
    public boolean peopleMuted = false, backgroundMuted = false;
    /**
     * Levels start at 100, and initView pushes them into the sliders, so a value set before
     * initView becomes the slider's starting position.
     */
    public int peopleVolume = 100, backgroundVolume = 100;
    public OnVolumeChangeLinstener onVolumeChangeListener;

    public static VoiceAdjustFragment newInstance() {
        return new VoiceAdjustFragment();
    }


    /**
     * Nothing is sent while no listener is set. Example: peopleVolume 80 with peopleMuted true and
     * backgroundVolume 100 unmuted reports (0.0, 100.0).
     */
    public final void notifyVolumeChange() {
        if (onVolumeChangeListener != null) {
            double vpVolume, vbVolume;
            vpVolume = peopleMuted ? 0 : peopleVolume;
            vbVolume = backgroundMuted ? 0 : backgroundVolume;
            onVolumeChangeListener.onVolumeChange(vpVolume, vbVolume);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View contentView) {
        vpVoiceAdjustPeople.setCurrentValue(peopleVolume);
        vpVoiceAdjustBackground.setCurrentValue(backgroundVolume);
        // The level is stored even while the channel is muted but is not reported, so a later
        // unmute reports the last slider value.
        vpVoiceAdjustPeople.setOnVolumeChooseLinstener(volume -> {
            peopleVolume = volume;
            if (!peopleMuted) {
                notifyVolumeChange();
            }
        });
        vpVoiceAdjustBackground.setOnVolumeChooseLinstener(volume -> {
            backgroundVolume = volume;
            if (!backgroundMuted) {
                notifyVolumeChange();
            }
        });
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dub_backgroud_mute:
                // The drawable is picked from the state before the flip: going from unmuted to
                // muted sets jingyin2_190805, and going from muted to unmuted sets jingyin_190805.
                if (backgroundMuted) {
                    tvDubBackgroudMute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jingyin_190805), null, null);
                } else {
                    tvDubBackgroudMute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jingyin2_190805), null, null);
                }
                backgroundMuted = !backgroundMuted;
                notifyVolumeChange();
                break;
            case R.id.tv_dub_person_mute:
                if (peopleMuted) {
                    tvDubPersonMute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jingyin_190805), null, null);
                } else {
                    tvDubPersonMute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jingyin2_190805), null, null);
                }
                peopleMuted = !peopleMuted;
                notifyVolumeChange();
                break;
        }
    }

    @Override
    public VoiceAdjustPresenter createPresenter() {
        return new VoiceAdjustPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dub_finalpreview_audio_adjust;
    }

    /**
     * Only one listener is kept, so a later call replaces it, and passing null stops
     * notifications.
     */
    public void setOnVolumeChangeListener(OnVolumeChangeLinstener onVolumeChangeListener) {
        this.onVolumeChangeListener = onVolumeChangeListener;
    }

    public interface OnVolumeChangeLinstener {
        void onVolumeChange(double vpVolume, double vbVolume);
    }

}
