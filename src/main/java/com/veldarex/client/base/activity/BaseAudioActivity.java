package com.veldarex.client.base.activity;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;

/**
 * Base of the screens that play audio (letter study, scene learning): leaving the page stops
 * what is playing. exitPage runs on the back key, onLeftClick is the title bar's back button.
 */
public abstract class BaseAudioActivity<T extends MvpPresenter> extends BaseActivity<T> {

    public void onLeftClick() {
        MyMediaPlayerUtil.stopPlayAudio();
    }

    public void exitPage() {
        MyMediaPlayerUtil.stopPlayAudio();
    }

    @Override
    public void onBackPressed() {
        exitPage();
        super.onBackPressed();
    }
}
