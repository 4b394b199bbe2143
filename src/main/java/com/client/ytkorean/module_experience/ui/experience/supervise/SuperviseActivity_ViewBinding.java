/*
 * Wires the supervised class screen's views into the activity's fields and releases them again.
 * The constructor looks up each id under source and stores the cast view on target, so it must run
 * after the activity's layout exists. unbind then nulls the same fields and the binding's own
 * reference. A binding is meant to be unbound once: a second call finds target already null and
 * throws.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.ytejapanese.client.module_experience.R;

/**
 * Binds the supervised class screen: player, sticky title bar, tabs, pager and the ad and buy row.
 */
public class SuperviseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind; its being null is how unbind
     * detects a repeat call.
     */
    public SuperviseActivity target;

    @UiThread
    public SuperviseActivity_ViewBinding(final SuperviseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent from source or
        // the view is not of the given class, so a layout change that drops or retypes any of
        // these views breaks the screen at binding time.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NormalGSYVideoPlayer.class);
        target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", FrameLayout.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.tvSelfBuy = Utils.findRequiredViewAsType(source, R.id.tv_self_buy, "field 'tvSelfBuy'", TextView.class);
        target.ivSelfAd = Utils.findRequiredViewAsType(source, R.id.iv_self_ad, "field 'ivSelfAd'", ImageView.class);
        target.tvSelfAsk = Utils.findRequiredViewAsType(source, R.id.tv_self_ask, "field 'tvSelfAsk'", TextView.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", View.class);
        target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", FrameLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperviseActivity target = this.target;
        // Reading target and clearing it first means a second unbind throws instead of quietly
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here so the views can be released with the
        // layout; a field added above needs a matching line here.
        target.rlTitle = null;
        target.videoPlayer = null;
        target.mCustomSlidingTabLayout = null;
        target.mViewPager = null;
        target.ivAd = null;
        target.llTitle = null;
        target.ivCancel = null;
        target.tvSelfBuy = null;
        target.ivSelfAd = null;
        target.tvSelfAsk = null;
        target.mStickyNestedScrollLayout = null;
        target.tvTitle = null;
        target.mTopView = null;
        target.rlMenu = null;
        target.ivShare = null;
    }
}
