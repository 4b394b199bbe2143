package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.client.ytkorean.library_base.manager.ImageLoader;

/**
 * A picture shown from its URL (the pages of the dialogue pictures viewer).
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImageUrl(String url) {
        ImageLoader.getInstance().loadImage(this, url);
    }
}
