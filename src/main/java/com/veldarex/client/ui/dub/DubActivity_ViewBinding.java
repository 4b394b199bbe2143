/*
 * Fills six DubActivity view fields from the source view, all of them required, and forwards the
 * back button's debounced clicks to onViewClicked; unbind reverses this once and throws if called
 * again.
 */
package com.veldarex.client.ui.dub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Assigns DubActivity's view fields from fragment_dub (the tab row and pager under the ids that
 * DubFragment's binding uses too) and routes the back button to onViewClicked.
 */
public class DubActivity_ViewBinding implements Unbinder {
    public DubActivity target;
    /**
     * Only the back button is kept here, since it is the one view with a listener to remove; the
     * activity has no field for it.
     */
    public View backView;

    @UiThread
    public DubActivity_ViewBinding(final DubActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.tvWishPool = Utils.findRequiredViewAsType(source, R.id.tv_wish_pool, "field 'tvWishPool'", TextView.class);
        // The tab container and the pager are looked up under the ids sticky_nav_view_id and
        // sticky_scroll_view_id, not under ids named after their fields.
        target.ll_tab_container = Utils.findRequiredViewAsType(source, R.id.sticky_nav_view_id, "field 'll_tab_container'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sticky_scroll_view_id, "field 'mViewPager'", CustomViewPager.class);
        // The description names only the method, because no activity field receives this view.
        backView = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DubActivity target = this.target;
        // target becomes null below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mPtrClassicFrameLayout = null;
        target.mStickyNestedScrollLayout = null;
        target.tvWishPool = null;
        target.ll_tab_container = null;
        target.mViewPager = null;
        // The listener is removed before the reference is dropped, so the view stops calling into
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
