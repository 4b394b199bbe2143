/*
 * Centre-crops its picture, and setImageUrl hands the url to the library_base ImageLoader with 8
 * dp, in pixels, for the rounding.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * A picture from a url, cropped to its view with rounded corners.
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageUrl(String url) {
        // dip2px turns 8 dp into pixels for this screen's density.
        ImageLoader.getInstance().loadRoundImage(this, url, DensityUtil.dip2px(getContext(), 8));
    }
}
