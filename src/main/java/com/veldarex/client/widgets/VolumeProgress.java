/*
 * Wraps a SeekBar capped at 100 and turns its change callback into a single-method listener fed
 * only by the user's own drags and taps.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A volume bar from 0 to 100; the listener hears the volume the user chose.
 */
public class VolumeProgress extends AppCompatSeekBar {

    public interface OnVolumeChooseLinstener {
        void onVolumeChoose(int volume);
    }

    public VolumeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setCurrentValue(int volume) {
        setProgress(volume);
    }

    /**
     * Replaces any SeekBar change listener set before, since both use the same slot.
     */
    public void setOnVolumeChooseLinstener(OnVolumeChooseLinstener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made by code, such as setCurrentValue, arrive with fromUser false and
                // stay silent.
                if (fromUser) {
                    listener.onVolumeChoose(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
