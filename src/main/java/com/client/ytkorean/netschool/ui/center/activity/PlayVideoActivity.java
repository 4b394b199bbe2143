/*
 * Reads a title and a video address from the intent, shows the title and starts the VideoView on
 * that address as soon as initData runs; the back icon closes the screen.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.R;

/**
 * Plays one video (a teacher's introduction, a trial lesson) with its title.
 */
public class PlayVideoActivity extends BaseActivity<BasePresenter> {
    public static final String TITLE_KEY = "title";
    public static final String URL_KEY = "videoUrl";
    /**
     * KEY_TITLE and KEY_VIDEO_URL equal TITLE_KEY and URL_KEY, so the bundle keys
     * CourseDetailAdapter writes are the ones read here.
     */
    public static final String KEY_TITLE = TITLE_KEY;
    public static final String KEY_VIDEO_URL = URL_KEY;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(TITLE_KEY));
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        VideoView video = findViewById(R.id.video_view);
        // The URL extra must be present, since its value goes straight to Uri.parse.
        video.setVideoURI(Uri.parse(getIntent().getStringExtra(URL_KEY)));
        video.start();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
