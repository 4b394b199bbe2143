package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The community's video player: a cover with a start button, sized for the feed (a wide video
 * 16:9, a tall one 4:3 of the width) or filling its page. A tap on start is also told to the
 * screen, and saveState keeps the position it was left at.
 */
public class SoicalGSYVideoPlayer extends StandardGSYVideoPlayer {

    public interface OnClickStartIconListener {
        void onClick();
    }

    public OnClickStartIconListener clickStartIconListener;
    public boolean showSocial;
    public long savedPosition;

    public SoicalGSYVideoPlayer(Context context) {
        super(context);
    }

    public SoicalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SoicalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_social;
    }

    public void setOnClickStartIconListener(OnClickStartIconListener listener) {
        clickStartIconListener = listener;
    }

    /**
     * In the social style the bottom bar stays hidden and the player is muted (see
     * NormalVideoInitHelper).
     */
    public void setShowSocial(boolean showSocial) {
        this.showSocial = showSocial;
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(showSocial ? View.GONE : View.VISIBLE);
        }
    }

    public void initHorizontalLayout(Context context) {
        resize(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth(context) * 9 / 16);
    }

    public void initVericalLayout(Context context) {
        resize(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth(context) * 3 / 4);
    }

    public void initFullLayout(Context context) {
        resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final void resize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * Keeps the position and hands back this player, to be started again from there.
     */
    public SoicalGSYVideoPlayer saveState() {
        savedPosition = getCurrentPositionWhenPlaying();
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton && clickStartIconListener != null) {
            clickStartIconListener.onClick();
        }
        super.onClick(v);
    }
}
