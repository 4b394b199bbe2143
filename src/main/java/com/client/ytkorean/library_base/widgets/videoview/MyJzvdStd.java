package com.client.ytkorean.library_base.widgets.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The inline player of a list row: its cover (thumbImageView) shows until the row is tapped,
 * which plays the video that setUp gave it; isPlaying tells whether one such player plays.
 */
public class MyJzvdStd extends Jzvd {
    public static boolean isPlaying;
    public final ImageView thumbImageView;
    public String url;

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            play(url);
            thumbImageView.setVisibility(GONE);
            isPlaying = true;
        });
    }

    public void setUp(String url, String title, int screen) {
        this.url = url;
        thumbImageView.setVisibility(VISIBLE);
    }
}
