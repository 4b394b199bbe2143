package com.veldarex.client.widgets;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * A picture of a scene page (a file of the unpacked scene or an address), faded by its degree
 * (0 opaque .. 1 gone).
 */
public class AlphaBlurView extends AppCompatImageView {

    public AlphaBlurView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImage(String path, float degree) {
        Glide.with(this).load(path).into(this);
        setAlpha(1f - Math.max(0f, Math.min(1f, degree)));
    }
}
