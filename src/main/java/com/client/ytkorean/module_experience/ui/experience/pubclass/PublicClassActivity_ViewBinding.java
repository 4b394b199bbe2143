/*
 * Fills the view fields of a PublicClassActivity from its layout and nulls them again on unbind,
 * so the activity reaches its player, lists, title bars and action texts only between the two
 * calls. Every lookup is required: a missing id or a view of another class throws at bind time,
 * naming the field in the message, rather than leaving a null field. No listeners are attached
 * here.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.ytejapanese.client.module_experience.R;

/**
 * Binds the public-class screen: player, video list, tags, sticky title bar and the share, buy and ask row.
 */
public class PublicClassActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null once unbind has run, which marks the binding as spent.
     */
    public PublicClassActivity target;

    /**
     * Must run on the UI thread after the activity's layout is in place, because each id is
     * searched for in source.
     */
    @UiThread
    public PublicClassActivity_ViewBinding(final PublicClassActivity target, View source) {
        this.target = target;

        // Fields are filled in this order; the first lookup that fails stops the constructor and
        // leaves the later fields unset.
        target.rvPublic = Utils.findRequiredViewAsType(source, R.id.rv_public, "field 'rvPublic'", RecyclerView.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.gifVideoPlay = Utils.findRequiredViewAsType(source, R.id.gif_video_play, "field 'gifVideoPlay'", ImageView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NormalGSYVideoPlayer.class);
        target.rvVideoTag = Utils.findRequiredViewAsType(source, R.id.rv_video_tag, "field 'rvVideoTag'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", FrameLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", View.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
        target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", TextView.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.tvInfoShare = Utils.findRequiredViewAsType(source, R.id.tv_info_share, "field 'tvInfoShare'", TextView.class);
        target.tvInfoBuy = Utils.findRequiredViewAsType(source, R.id.tv_info_buy, "field 'tvInfoBuy'", TextView.class);
        target.tvInfoAsk = Utils.findRequiredViewAsType(source, R.id.tv_info_ask, "field 'tvInfoAsk'", TextView.class);
        target.tvInfoLine = Utils.findRequiredViewAsType(source, R.id.tv_info_line, "field 'tvInfoLine'", TextView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvBuyTag = Utils.findRequiredViewAsType(source, R.id.tv_buy_tag, "field 'tvBuyTag'", TextView.class);
    }

    /**
     * Releases the views so the activity keeps no references to them after teardown; there are no
     * listeners to detach.
     */
    @Override
    @CallSuper
    public void unbind() {
        PublicClassActivity target = this.target;
        // A second call throws, so unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity reads null from every one of these fields, so code
        // running after unbind must not rely on them.
        target.rvPublic = null;
        target.mStickyNestedScrollLayout = null;
        target.gifVideoPlay = null;
        target.videoPlayer = null;
        target.rvVideoTag = null;
        target.tvTitle = null;
        target.llTitle = null;
        target.ivShare = null;
        target.mTopView = null;
        target.ivCancel = null;
        target.tvAdTitle = null;
        target.mCustomSlidingTabLayout = null;
        target.ivAd = null;
        target.tvInfoShare = null;
        target.tvInfoBuy = null;
        target.tvInfoAsk = null;
        target.tvInfoLine = null;
        target.tvVideoTitle = null;
        target.rlTitle = null;
        target.tvBuyTag = null;
    }
}
