/*
 * Fills the volume fragment's two bars and two mute labels from source, then wires both labels'
 * clicks to the fragment's onClick. unbind, allowed once, nulls the fields and detaches both
 * listeners.
 */
package com.veldarex.client.ui.dub.dubfinalpreview.voiceadjust;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;
import com.veldarex.client.widgets.VolumeProgress;

/**
 * Assigns the two volume bars and the mute buttons, whose clicks go to onClick.
 */
public class VoiceAdjustFragment_ViewBinding implements Unbinder {
    public VoiceAdjustFragment target;
    /**
     * The mute labels are kept again here only so unbind can remove the listeners set on them.
     */
    public View clickView0;
    public View clickView1;

    @UiThread
    public VoiceAdjustFragment_ViewBinding(final VoiceAdjustFragment target, View source) {
        this.target = target;

        target.vpVoiceAdjustPeople = Utils.findRequiredViewAsType(source, R.id.vp_voice_adjust_people, "field 'vpVoiceAdjustPeople'", VolumeProgress.class);
        target.vpVoiceAdjustBackground = Utils.findRequiredViewAsType(source, R.id.vp_voice_adjust_background, "field 'vpVoiceAdjustBackground'", VolumeProgress.class);
        target.tvDubBackgroudMute = Utils.findRequiredViewAsType(source, R.id.tv_dub_backgroud_mute, "field 'tvDubBackgroudMute'", TextView.class);
        target.tvDubPersonMute = Utils.findRequiredViewAsType(source, R.id.tv_dub_person_mute, "field 'tvDubPersonMute'", TextView.class);
        clickView0 = Utils.findRequiredView(source, R.id.tv_dub_backgroud_mute, "method 'onClick'");
        // Butter Knife's DebouncingOnClickListener drops a click that arrives before its posted
        // re-enable runs. That gate is shared by all such listeners, so a quick tap on the other
        // label in the same frame is ignored too.
        clickView0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through unchanged, since one onClick serves both
                // labels.
                target.onClick(v);
            }
        });
        clickView1 = Utils.findRequiredView(source, R.id.tv_dub_person_mute, "method 'onClick'");
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceAdjustFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpVoiceAdjustPeople = null;
        target.vpVoiceAdjustBackground = null;
        target.tvDubBackgroudMute = null;
        target.tvDubPersonMute = null;
        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the fragment after unbinding.
        clickView0.setOnClickListener(null);
        clickView0 = null;
        clickView1.setOnClickListener(null);
        clickView1 = null;
    }
}
