package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * The video player of the community feed and its video pages: sized for a portrait or a
 * landscape video in a feed row, or filling its page; in social mode (a feed that plays by
 * itself) it shows no controls.
 */
public class SoicalGSYVideoPlayer extends NormalGSYVideoPlayer {

    private boolean showSocial;

    public SoicalGSYVideoPlayer(Context context) {
        super(context);
    }

    public SoicalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SoicalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowSocial(boolean showSocial) {
        this.showSocial = showSocial;
        isShowControlView = !showSocial;
        showControls(isShowControlView);
    }

    /** A portrait video in a feed row: 3/5 of the screen wide, 4:3 high. */
    public void initVericalLayout(Context context) {
        int width = DensityUtil.getScreenWidth(context) * 3 / 5;
        resize(width, width * 4 / 3);
    }

    /** A landscape video in a feed row: the row's width less 15dp a side, 16:9. */
    public void initHorizontalLayout(Context context) {
        int width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 30);
        resize(width, width * 9 / 16);
    }

    /** The video page: the player fills its parent. */
    public void initFullLayout(Context context) {
        resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A copy holding what this one plays (url, title, position, social mode), to take the video
     * on in another player.
     */
    public SoicalGSYVideoPlayer saveState() {
        SoicalGSYVideoPlayer copy = new SoicalGSYVideoPlayer(getContext());
        copy.setUp(mUrl, true, mTitle);
        copy.mCurrentPosition = getCurrentPositionWhenPlaying();
        copy.setShowSocial(showSocial);
        return copy;
    }

    /** After the base's own first sizing, which is posted too. */
    private void resize(int width, int height) {
        post(() -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) return;
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        });
    }
}
