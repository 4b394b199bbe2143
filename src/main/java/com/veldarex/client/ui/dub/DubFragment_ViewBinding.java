/*
 * Binds DubFragment's view fields to views found by id in the inflated layout, and clears them
 * again on unbind.
 */
package com.veldarex.client.ui.dub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;
import com.veldarex.client.widgets.CustomViewPager;
import com.veldarex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubFragment_ViewBinding implements Unbinder {
    public DubFragment target;

    @UiThread
    public DubFragment_ViewBinding(DubFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sticky_scroll_view_id, "field 'mViewPager'", CustomViewPager.class);
        target.ll_tab_container = Utils.findRequiredViewAsType(source, R.id.sticky_nav_view_id, "field 'll_tab_container'", LinearLayout.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.tvWishPool = Utils.findRequiredViewAsType(source, R.id.tv_wish_pool, "field 'tvWishPool'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.ll_tab_container = null;
        target.mStickyNestedScrollLayout = null;
        target.mPtrClassicFrameLayout = null;
        target.tvWishPool = null;
    }
}
