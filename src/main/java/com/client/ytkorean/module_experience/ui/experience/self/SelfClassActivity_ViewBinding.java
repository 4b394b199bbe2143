/*
 * Connects a SelfClassActivity to its layout: it stores the player, filter group, ad and action
 * views, title bar and list in the activity's fields, and sends clicks on the five filter buttons
 * to the activity's single onClick. The constructor keeps each button's view in a field of its own
 * so that unbind can later remove the listener it set. Binding must come before the activity uses
 * these fields, and unbind ends it; a second unbind throws.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.module_experience.widgets.WarpLinearLayout;
import com.ytejapanese.client.module_experience.R;

/**
 * Binds the self-study screen and routes the five skill filters' clicks to onClick.
 */
public class SelfClassActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a repeated unbind is caught.
     */
    public SelfClassActivity target;

    /**
     * The five clickable views, kept apart from the activity's typed fields so unbind can still
     * reach them after those are nulled.
     */
    public View filterBtn1View;
    public View filterBtn2View;
    public View filterBtn3View;
    public View filterBtn4View;
    public View filterBtn5View;

    @UiThread
    public SelfClassActivity_ViewBinding(final SelfClassActivity target, View source) {
        this.target = target;

        // Reused for each button: fetched once as a plain View, then cast to RadioButton and given
        // a listener.
        View view;
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NormalGSYVideoPlayer.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", RadioGroup.class);
        // findRequiredView throws if filter_btn1 is absent, and castView throws if it is not a
        // RadioButton, so a layout change fails at bind time.
        view = Utils.findRequiredView(source, R.id.filter_btn1, "field 'filterBtn1' and method 'onClick'");
        target.filterBtn1 = Utils.castView(view, R.id.filter_btn1, "field 'filterBtn1'", RadioButton.class);
        filterBtn1View = view;
        // DebouncingOnClickListener drops clicks on any debounced view until the main thread runs
        // the re-enable step posted by the accepted click, so a fast double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so while it is set the view keeps the
                // activity reachable; unbind clears it for that reason.
                target.onClick(v);
            }
        });
        // Same pattern as filter_btn1; all five buttons share onClick, which receives the clicked
        // button itself as v.
        view = Utils.findRequiredView(source, R.id.filter_btn2, "field 'filterBtn2' and method 'onClick'");
        target.filterBtn2 = Utils.castView(view, R.id.filter_btn2, "field 'filterBtn2'", RadioButton.class);
        filterBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_btn3, "field 'filterBtn3' and method 'onClick'");
        target.filterBtn3 = Utils.castView(view, R.id.filter_btn3, "field 'filterBtn3'", RadioButton.class);
        filterBtn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_btn4, "field 'filterBtn4' and method 'onClick'");
        target.filterBtn4 = Utils.castView(view, R.id.filter_btn4, "field 'filterBtn4'", RadioButton.class);
        filterBtn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_btn5, "field 'filterBtn5' and method 'onClick'");
        target.filterBtn5 = Utils.castView(view, R.id.filter_btn5, "field 'filterBtn5'", RadioButton.class);
        filterBtn5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views are plain lookups; no listener is set on them here.
        target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", FrameLayout.class);
        target.pop22Rv = Utils.findRequiredViewAsType(source, R.id.pop22_rv, "field 'pop22Rv'", WarpLinearLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.ivSelfAd = Utils.findRequiredViewAsType(source, R.id.iv_self_ad, "field 'ivSelfAd'", ImageView.class);
        target.tvSelfAsk = Utils.findRequiredViewAsType(source, R.id.tv_self_ask, "field 'tvSelfAsk'", TextView.class);
        target.tvSelfBuy = Utils.findRequiredViewAsType(source, R.id.tv_self_buy, "field 'tvSelfBuy'", TextView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", FrameLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", View.class);
    }

    /**
     * Empties every bound field of the activity and detaches the five listeners; run it once the
     * activity's views are no longer needed.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelfClassActivity target = this.target;
        // Guards against a second unbind, when target and the stored views are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.mStickyNestedScrollLayout = null;
        target.mTabLayout = null;
        target.filterBtn1 = null;
        target.filterBtn2 = null;
        target.filterBtn3 = null;
        target.filterBtn4 = null;
        target.filterBtn5 = null;
        target.rlMenu = null;
        target.pop22Rv = null;
        target.ivAd = null;
        target.ivSelfAd = null;
        target.tvSelfAsk = null;
        target.tvSelfBuy = null;
        target.ivCancel = null;
        target.ivShare = null;
        target.llTitle = null;
        target.mRecycle = null;
        target.rlTitle = null;
        target.tvTitle = null;
        target.mTopView = null;

        // Removing the listener breaks the view's reference to target; the stored view is then
        // dropped too, which is safe only because the guard above stops a repeated unbind.
        filterBtn1View.setOnClickListener(null);
        filterBtn1View = null;
        filterBtn2View.setOnClickListener(null);
        filterBtn2View = null;
        filterBtn3View.setOnClickListener(null);
        filterBtn3View = null;
        filterBtn4View.setOnClickListener(null);
        filterBtn4View = null;
        filterBtn5View.setOnClickListener(null);
        filterBtn5View = null;
    }
}
