/*
 * Fills the detail activity's view fields from its inflated layout and clears them again. The
 * constructor looks up each id under source and assigns the typed view to target. unbind reverses
 * that once, and a second call throws. The activity can rely on these fields only between the two
 * calls.
 */
package com.veldarex.client.ui.dub.dubfailarmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.veldarex.client.R;

/**
 * Assigns the series header, the sticky page with the parts' tabs and pager, and the title bar.
 */
public class DubFailarmyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    public DubFailarmyDetailActivity target;

    @UiThread
    public DubFailarmyDetailActivity_ViewBinding(final DubFailarmyDetailActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws IllegalStateException, naming the quoted
        // field, when the id is missing under source or the view has another type. A layout change
        // that drops or retypes one of these ids therefore fails here at bind time, not later as a
        // null field.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", CustomSlidingTabLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubFailarmyDetailActivity target = this.target;
        // Reading and clearing the held activity first makes unbind a one-shot call. Nulling the
        // fields below leaves the activity holding no views after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvPlayCount = null;
        target.mStickyNestedScrollLayout = null;
        target.mViewPager = null;
        target.mCustomSlidingTabLayout = null;
        target.llTitle = null;
        target.ivCancel = null;
        target.rlTitle = null;
        target.mTopView = null;
    }
}
